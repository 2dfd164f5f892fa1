/*
 * Gives typed access to the views of the activity_incoming_jitsi_call layout, so callers need no
 * id lookups of their own. Either inflate method builds the view tree from that layout and passes
 * its root to bind. bind finds every required child by id in a fixed order and hands them all to
 * the private constructor. Callers that already have an inflated tree call bind directly. All
 * fields are final once built, and getRoot returns the same LinearLayout that bind received.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * non-null once an instance exists, since bind throws before construction if any lookup fails.
 */
public final class ActivityIncomingJitsiCallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to LinearLayout, so a layout
   * whose top element is another type fails in bind with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the descendants of the root by R.id.answerRoot, so it is a different view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout answerRoot;

  @NonNull
  public final RelativeLayout incomingCallLayout;

  @NonNull
  public final AppCompatImageView ivAnswerCall;

  /**
   * The only CircleImageView in this binding. bind assigns the lookup result to a CircleImageView
   * local, so the layout element with this id must be that class or a subclass, or the assignment
   * throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivIncomingPersonImage;

  @NonNull
  public final AppCompatImageView ivIncomingPersonImageBig;

  @NonNull
  public final AppCompatImageView ivRejectCall;

  @NonNull
  public final AppCompatImageView ivReplyCall;

  /**
   * llAnswer, llReject and llReply are each looked up on their own, so the layout must define all
   * three ids; removing any one makes bind fail.
   */
  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llReply;

  /**
   * The twelve arrow images form three groups of four (pick, reject, reply). Fields, constructor
   * parameters and bind all list each group as four, one, three, two, which is alphabetical rather
   * than numeric order. A missing arrow is therefore reported only after every lookup before it in
   * that order has succeeded.
   */
  @NonNull
  public final AppCompatImageView pickCallArrowUpFour;

  @NonNull
  public final AppCompatImageView pickCallArrowUpOne;

  @NonNull
  public final AppCompatImageView pickCallArrowUpThree;

  @NonNull
  public final AppCompatImageView pickCallArrowUpTwo;

  @NonNull
  public final AppCompatImageView rejectCallArrowUpFour;

  @NonNull
  public final AppCompatImageView rejectCallArrowUpOne;

  @NonNull
  public final AppCompatImageView rejectCallArrowUpThree;

  @NonNull
  public final AppCompatImageView rejectCallArrowUpTwo;

  @NonNull
  public final AppCompatImageView replyCallArrowUpFour;

  @NonNull
  public final AppCompatImageView replyCallArrowUpOne;

  @NonNull
  public final AppCompatImageView replyCallArrowUpThree;

  @NonNull
  public final AppCompatImageView replyCallArrowUpTwo;

  @NonNull
  public final RelativeLayout rlCallingButtons;

  /**
   * All six text views are declared as AppCompatTextView, so the layout elements with these ids
   * must be AppCompatTextView or a subclass for bind's typed assignments to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvCallStatus;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvIncomingPersonName;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvReply;

  /**
   * Parameters follow the field declaration order, and bind passes its locals in that same order.
   * Many parameters share the type AppCompatImageView, so swapping two of them would still compile
   * but would bind fields to the wrong views.
   */
  private ActivityIncomingJitsiCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerRoot, @NonNull RelativeLayout incomingCallLayout,
      @NonNull AppCompatImageView ivAnswerCall, @NonNull CircleImageView ivIncomingPersonImage,
      @NonNull AppCompatImageView ivIncomingPersonImageBig,
      @NonNull AppCompatImageView ivRejectCall, @NonNull AppCompatImageView ivReplyCall,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llReject,
      @NonNull LinearLayout llReply, @NonNull AppCompatImageView pickCallArrowUpFour,
      @NonNull AppCompatImageView pickCallArrowUpOne,
      @NonNull AppCompatImageView pickCallArrowUpThree,
      @NonNull AppCompatImageView pickCallArrowUpTwo,
      @NonNull AppCompatImageView rejectCallArrowUpFour,
      @NonNull AppCompatImageView rejectCallArrowUpOne,
      @NonNull AppCompatImageView rejectCallArrowUpThree,
      @NonNull AppCompatImageView rejectCallArrowUpTwo,
      @NonNull AppCompatImageView replyCallArrowUpFour,
      @NonNull AppCompatImageView replyCallArrowUpOne,
      @NonNull AppCompatImageView replyCallArrowUpThree,
      @NonNull AppCompatImageView replyCallArrowUpTwo, @NonNull RelativeLayout rlCallingButtons,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvCallStatus,
      @NonNull AppCompatTextView tvCallType, @NonNull AppCompatTextView tvIncomingPersonName,
      @NonNull AppCompatTextView tvReject, @NonNull AppCompatTextView tvReply) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.incomingCallLayout = incomingCallLayout;
    this.ivAnswerCall = ivAnswerCall;
    this.ivIncomingPersonImage = ivIncomingPersonImage;
    this.ivIncomingPersonImageBig = ivIncomingPersonImageBig;
    this.ivRejectCall = ivRejectCall;
    this.ivReplyCall = ivReplyCall;
    this.llAnswer = llAnswer;
    this.llReject = llReject;
    this.llReply = llReply;
    this.pickCallArrowUpFour = pickCallArrowUpFour;
    this.pickCallArrowUpOne = pickCallArrowUpOne;
    this.pickCallArrowUpThree = pickCallArrowUpThree;
    this.pickCallArrowUpTwo = pickCallArrowUpTwo;
    this.rejectCallArrowUpFour = rejectCallArrowUpFour;
    this.rejectCallArrowUpOne = rejectCallArrowUpOne;
    this.rejectCallArrowUpThree = rejectCallArrowUpThree;
    this.rejectCallArrowUpTwo = rejectCallArrowUpTwo;
    this.replyCallArrowUpFour = replyCallArrowUpFour;
    this.replyCallArrowUpOne = replyCallArrowUpOne;
    this.replyCallArrowUpThree = replyCallArrowUpThree;
    this.replyCallArrowUpTwo = replyCallArrowUpTwo;
    this.rlCallingButtons = rlCallingButtons;
    this.tvAnswer = tvAnswer;
    this.tvCallStatus = tvCallStatus;
    this.tvCallType = tvCallType;
    this.tvIncomingPersonName = tvIncomingPersonName;
    this.tvReject = tvReject;
    this.tvReply = tvReply;
  }

  /**
   * Returns the LinearLayout given to bind. After inflate with attachToParent true, it is also the
   * child that was added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout parameters from the XML are not resolved
   * against any parent and nothing is attached.
   */
  @NonNull
  public static ActivityIncomingJitsiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityIncomingJitsiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters suited
    // to the parent while leaving attachment to the check below. The returned view is therefore
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_incoming_jitsi_call, parent, false);
    // Attachment happens before bind, so the parent keeps the new view even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 29 required children with ViewBindings.findChildViewById, which searches beneath
   * rootView and returns null when no descendant has the id. It builds the binding only if every
   * lookup succeeds.
   */
  @NonNull
  public static ActivityIncomingJitsiCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null check breaks out of this labeled block. The block's last statement returns, so the
    // code after the block runs only when some view was missing.
    missingId: {
      // id is reassigned before each lookup, so at any break it still holds the id that just
      // failed.
      id = R.id.answerRoot;
      LinearLayout answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      id = R.id.incomingCallLayout;
      RelativeLayout incomingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallLayout == null) {
        break missingId;
      }

      id = R.id.ivAnswerCall;
      AppCompatImageView ivAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerCall == null) {
        break missingId;
      }

      id = R.id.ivIncomingPersonImage;
      CircleImageView ivIncomingPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingPersonImage == null) {
        break missingId;
      }

      id = R.id.ivIncomingPersonImageBig;
      AppCompatImageView ivIncomingPersonImageBig = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingPersonImageBig == null) {
        break missingId;
      }

      id = R.id.ivRejectCall;
      AppCompatImageView ivRejectCall = ViewBindings.findChildViewById(rootView, id);
      if (ivRejectCall == null) {
        break missingId;
      }

      id = R.id.ivReplyCall;
      AppCompatImageView ivReplyCall = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyCall == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.llReply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      // The arrow ids in the layout use underscores, and the field names are their camelCase
      // forms.
      id = R.id.pick_call_arrow_up_four;
      AppCompatImageView pickCallArrowUpFour = ViewBindings.findChildViewById(rootView, id);
      if (pickCallArrowUpFour == null) {
        break missingId;
      }

      id = R.id.pick_call_arrow_up_one;
      AppCompatImageView pickCallArrowUpOne = ViewBindings.findChildViewById(rootView, id);
      if (pickCallArrowUpOne == null) {
        break missingId;
      }

      id = R.id.pick_call_arrow_up_three;
      AppCompatImageView pickCallArrowUpThree = ViewBindings.findChildViewById(rootView, id);
      if (pickCallArrowUpThree == null) {
        break missingId;
      }

      id = R.id.pick_call_arrow_up_two;
      AppCompatImageView pickCallArrowUpTwo = ViewBindings.findChildViewById(rootView, id);
      if (pickCallArrowUpTwo == null) {
        break missingId;
      }

      id = R.id.reject_call_arrow_up_four;
      AppCompatImageView rejectCallArrowUpFour = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallArrowUpFour == null) {
        break missingId;
      }

      id = R.id.reject_call_arrow_up_one;
      AppCompatImageView rejectCallArrowUpOne = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallArrowUpOne == null) {
        break missingId;
      }

      id = R.id.reject_call_arrow_up_three;
      AppCompatImageView rejectCallArrowUpThree = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallArrowUpThree == null) {
        break missingId;
      }

      id = R.id.reject_call_arrow_up_two;
      AppCompatImageView rejectCallArrowUpTwo = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallArrowUpTwo == null) {
        break missingId;
      }

      id = R.id.reply_call_arrow_up_four;
      AppCompatImageView replyCallArrowUpFour = ViewBindings.findChildViewById(rootView, id);
      if (replyCallArrowUpFour == null) {
        break missingId;
      }

      id = R.id.reply_call_arrow_up_one;
      AppCompatImageView replyCallArrowUpOne = ViewBindings.findChildViewById(rootView, id);
      if (replyCallArrowUpOne == null) {
        break missingId;
      }

      id = R.id.reply_call_arrow_up_three;
      AppCompatImageView replyCallArrowUpThree = ViewBindings.findChildViewById(rootView, id);
      if (replyCallArrowUpThree == null) {
        break missingId;
      }

      id = R.id.reply_call_arrow_up_two;
      AppCompatImageView replyCallArrowUpTwo = ViewBindings.findChildViewById(rootView, id);
      if (replyCallArrowUpTwo == null) {
        break missingId;
      }

      id = R.id.rlCallingButtons;
      RelativeLayout rlCallingButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlCallingButtons == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvCallStatus;
      AppCompatTextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      AppCompatTextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvIncomingPersonName;
      AppCompatTextView tvIncomingPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingPersonName == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvReply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityIncomingJitsiCallBinding((LinearLayout) rootView, answerRoot,
          incomingCallLayout, ivAnswerCall, ivIncomingPersonImage, ivIncomingPersonImageBig,
          ivRejectCall, ivReplyCall, llAnswer, llReject, llReply, pickCallArrowUpFour,
          pickCallArrowUpOne, pickCallArrowUpThree, pickCallArrowUpTwo, rejectCallArrowUpFour,
          rejectCallArrowUpOne, rejectCallArrowUpThree, rejectCallArrowUpTwo, replyCallArrowUpFour,
          replyCallArrowUpOne, replyCallArrowUpThree, replyCallArrowUpTwo, rlCallingButtons,
          tvAnswer, tvCallStatus, tvCallType, tvIncomingPersonName, tvReject, tvReply);
    }
    // Example: if the layout lacked llReply, the nine lookups before it succeed, id is left at
    // R.id.llReply, and getResourceName yields a name of the form package:id/llReply for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
