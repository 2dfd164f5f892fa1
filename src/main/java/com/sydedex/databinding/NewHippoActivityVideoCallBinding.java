/*
 * Wraps an inflated video-call screen so callers reach its views through typed final fields
 * instead of repeated id lookups. Control enters through one of the two inflate methods or
 * directly through bind. inflate builds the tree from R.layout.new_hippo_activity_video_call,
 * attaches it to a parent if asked, and then hands the root to bind. bind looks up each required
 * child id in a fixed order, stops at the first absent one and throws; otherwise it passes every
 * found view to the private constructor, which only stores them. A binding stays tied to the one
 * tree it was built from, so a new tree needs a new bind or inflate call.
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
 * Holds one reference per required view of the layout. Every field is set once in the constructor,
 * and bind refuses to build an instance when any lookup returns null, so no field of a constructed
 * binding is null.
 */
public final class NewHippoActivityVideoCallBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the root to RelativeLayout,
   * so a layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout answerRoot;

  /**
   * Distinct from tvCallTimer: this view is found by R.id.call_timer and the other by
   * R.id.tvCallTimer, so setting text on one leaves the other unchanged.
   */
  @NonNull
  public final AppCompatTextView callTimer;

  @NonNull
  public final LinearLayout customView;

  @NonNull
  public final RelativeLayout incomingCallLayout;

  @NonNull
  public final AppCompatImageView ivAnswerCall;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBluetooth;

  /**
   * Declared as CircleImageView, like ivIncomingPersonImage but unlike ivIncomingPersonImageBig.
   * The generic lookup in bind casts at the assignment, so if the layout uses another class under
   * this id, bind throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final CircleImageView ivCalledPersonImage;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final CircleImageView ivIncomingPersonImage;

  @NonNull
  public final AppCompatImageView ivIncomingPersonImageBig;

  @NonNull
  public final AppCompatImageView ivMuteAudio;

  @NonNull
  public final AppCompatImageView ivMuteIcon;

  @NonNull
  public final AppCompatImageView ivMuteVideo;

  @NonNull
  public final AppCompatImageView ivRejectCall;

  @NonNull
  public final AppCompatImageView ivReplyCall;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivVideoIcon;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llConnectivityIssues;

  @NonNull
  public final RelativeLayout llDialingCallActions;

  @NonNull
  public final RelativeLayout llLocalView;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final LinearLayout lowerCallOptions;

  /**
   * Not a separate child: bind assigns it the root view itself, so mainRoot, rootView and
   * getRoot() all refer to the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout mainRoot;

  @NonNull
  public final RelativeLayout outgoingCallLayout;

  /**
   * The arrow fields form three sets of four (pick, reject, reply). Each has its own id and none
   * is optional, so removing a single arrow from the layout makes bind throw for the whole screen.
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

  @NonNull
  public final RelativeLayout rlLocalView;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvCallAction;

  @NonNull
  public final AppCompatTextView tvCallTimer;

  @NonNull
  public final AppCompatTextView tvCallType;

  @NonNull
  public final AppCompatTextView tvCallTypeIncoming;

  @NonNull
  public final AppCompatTextView tvCalledPersonName;

  @NonNull
  public final AppCompatTextView tvConnecting;

  @NonNull
  public final AppCompatTextView tvIncomingPersonName;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvReply;

  /**
   * Private, so instances come only from bind, which has already ensured that every argument is
   * non-null. It only assigns fields and does no lookups or checks of its own. Many parameters
   * share a type, so a swapped argument in the call from bind would still compile; the order there
   * must match this list exactly.
   */
  private NewHippoActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout answerRoot, @NonNull AppCompatTextView callTimer,
      @NonNull LinearLayout customView, @NonNull RelativeLayout incomingCallLayout,
      @NonNull AppCompatImageView ivAnswerCall, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBluetooth, @NonNull CircleImageView ivCalledPersonImage,
      @NonNull AppCompatImageView ivHangUp, @NonNull CircleImageView ivIncomingPersonImage,
      @NonNull AppCompatImageView ivIncomingPersonImageBig,
      @NonNull AppCompatImageView ivMuteAudio, @NonNull AppCompatImageView ivMuteIcon,
      @NonNull AppCompatImageView ivMuteVideo, @NonNull AppCompatImageView ivRejectCall,
      @NonNull AppCompatImageView ivReplyCall, @NonNull AppCompatImageView ivSpeaker,
      @NonNull AppCompatImageView ivSwitchCamera, @NonNull AppCompatImageView ivVideoIcon,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llConnectivityIssues,
      @NonNull RelativeLayout llDialingCallActions, @NonNull RelativeLayout llLocalView,
      @NonNull LinearLayout llReject, @NonNull LinearLayout llReply,
      @NonNull LinearLayout llVideoCall, @NonNull LinearLayout lowerCallOptions,
      @NonNull RelativeLayout mainRoot, @NonNull RelativeLayout outgoingCallLayout,
      @NonNull AppCompatImageView pickCallArrowUpFour,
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
      @NonNull AppCompatImageView replyCallArrowUpTwo,
      @NonNull RelativeLayout rlCallingButtons, @NonNull RelativeLayout rlLocalView,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvCallAction,
      @NonNull AppCompatTextView tvCallTimer, @NonNull AppCompatTextView tvCallType,
      @NonNull AppCompatTextView tvCallTypeIncoming,
      @NonNull AppCompatTextView tvCalledPersonName, @NonNull AppCompatTextView tvConnecting,
      @NonNull AppCompatTextView tvIncomingPersonName, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvReply) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.callTimer = callTimer;
    this.customView = customView;
    this.incomingCallLayout = incomingCallLayout;
    this.ivAnswerCall = ivAnswerCall;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivCalledPersonImage = ivCalledPersonImage;
    this.ivHangUp = ivHangUp;
    this.ivIncomingPersonImage = ivIncomingPersonImage;
    this.ivIncomingPersonImageBig = ivIncomingPersonImageBig;
    this.ivMuteAudio = ivMuteAudio;
    this.ivMuteIcon = ivMuteIcon;
    this.ivMuteVideo = ivMuteVideo;
    this.ivRejectCall = ivRejectCall;
    this.ivReplyCall = ivReplyCall;
    this.ivSpeaker = ivSpeaker;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivVideoIcon = ivVideoIcon;
    this.llAnswer = llAnswer;
    this.llConnectivityIssues = llConnectivityIssues;
    this.llDialingCallActions = llDialingCallActions;
    this.llLocalView = llLocalView;
    this.llReject = llReject;
    this.llReply = llReply;
    this.llVideoCall = llVideoCall;
    this.lowerCallOptions = lowerCallOptions;
    this.mainRoot = mainRoot;
    this.outgoingCallLayout = outgoingCallLayout;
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
    this.rlLocalView = rlLocalView;
    this.tvAnswer = tvAnswer;
    this.tvCallAction = tvCallAction;
    this.tvCallTimer = tvCallTimer;
    this.tvCallType = tvCallType;
    this.tvCallTypeIncoming = tvCallTypeIncoming;
    this.tvCalledPersonName = tvCalledPersonName;
    this.tvConnecting = tvConnecting;
    this.tvIncomingPersonName = tvIncomingPersonName;
    this.tvReject = tvReject;
    this.tvReply = tvReply;
  }

  /**
   * Returns the object the binding was built from. After inflate with attachToParent true, this
   * root is already a child of the given parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers without a container: it passes a null parent and false, so the tree is
   * created detached and the root's layout_ attributes have no parent to build layout parameters
   * from.
   */
  @NonNull
  public static NewHippoActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHippoActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root, while
    // attachToRoot is always false. With attaching, LayoutInflater returns the parent instead of
    // the new root, and bind needs the new root; attachment, when requested, is done by hand
    // below.
    View root = inflater.inflate(R.layout.new_hippo_activity_video_call, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if an id is missing, the exception is thrown while the new
    // tree is already inside parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout holding
   * every required id. Lookups run in field order, and only the first absent id is reported: if
   * both ivBack and tvReply were missing, the exception names ivBack's id, because the block is
   * left at that check.
   */
  @NonNull
  public static NewHippoActivityVideoCallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, and the error message can name it.
    int id;
    // Each failed check breaks out of this block, skipping the return at its end and falling
    // through to the throw below. Reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.answerRoot;
      // findChildViewById searches the children of rootView and their subtrees. If an id occurs
      // more than once, the first match in child order is bound. The result is cast to the
      // declared type at this assignment.
      LinearLayout answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase. Renaming the id in the layout removes
      // the R.id.call_timer constant, so this line would stop compiling until it is updated.
      id = R.id.call_timer;
      AppCompatTextView callTimer = ViewBindings.findChildViewById(rootView, id);
      if (callTimer == null) {
        break missingId;
      }

      id = R.id.custom_view;
      LinearLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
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

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      AppCompatImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivCalledPersonImage;
      CircleImageView ivCalledPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCalledPersonImage == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      AppCompatImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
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

      id = R.id.ivMuteAudio;
      AppCompatImageView ivMuteAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteAudio == null) {
        break missingId;
      }

      id = R.id.ivMuteIcon;
      AppCompatImageView ivMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      id = R.id.ivMuteVideo;
      AppCompatImageView ivMuteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteVideo == null) {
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

      id = R.id.ivSpeaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ivSwitchCamera;
      AppCompatImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      AppCompatImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.llConnectivityIssues;
      LinearLayout llConnectivityIssues = ViewBindings.findChildViewById(rootView, id);
      if (llConnectivityIssues == null) {
        break missingId;
      }

      id = R.id.llDialingCallActions;
      RelativeLayout llDialingCallActions = ViewBindings.findChildViewById(rootView, id);
      if (llDialingCallActions == null) {
        break missingId;
      }

      id = R.id.llLocalView;
      RelativeLayout llLocalView = ViewBindings.findChildViewById(rootView, id);
      if (llLocalView == null) {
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

      id = R.id.llVideoCall;
      LinearLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R.id.lowerCallOptions;
      LinearLayout lowerCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (lowerCallOptions == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast here, which throws ClassCastException if it is
      // not a RelativeLayout. The cast comes after the first twenty-seven lookups, so a missing
      // earlier id is reported before a wrong root class.
      RelativeLayout mainRoot = (RelativeLayout) rootView;

      id = R.id.outgoingCallLayout;
      RelativeLayout outgoingCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (outgoingCallLayout == null) {
        break missingId;
      }

      // Lookup order follows the field names rather than the arrow sequence, so
      // pick_call_arrow_up_four is checked before pick_call_arrow_up_one. When several arrows are
      // missing, the first one in this order decides which id the error names.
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

      id = R.id.rlLocalView;
      RelativeLayout rlLocalView = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalView == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvCallAction;
      AppCompatTextView tvCallAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAction == null) {
        break missingId;
      }

      id = R.id.tvCallTimer;
      AppCompatTextView tvCallTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTimer == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      AppCompatTextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvCallTypeIncoming;
      AppCompatTextView tvCallTypeIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTypeIncoming == null) {
        break missingId;
      }

      id = R.id.tvCalledPersonName;
      AppCompatTextView tvCalledPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalledPersonName == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      AppCompatTextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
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

      // Reached only when every lookup has succeeded. The root is cast again for the constructor's
      // first parameter, and mainRoot from the cast above is the same object. Arguments must stay
      // in the constructor's parameter order.
      return new NewHippoActivityVideoCallBinding((RelativeLayout) rootView, answerRoot, callTimer,
          customView, incomingCallLayout, ivAnswerCall, ivBack, ivBluetooth, ivCalledPersonImage,
          ivHangUp, ivIncomingPersonImage, ivIncomingPersonImageBig, ivMuteAudio, ivMuteIcon,
          ivMuteVideo, ivRejectCall, ivReplyCall, ivSpeaker, ivSwitchCamera, ivVideoIcon, llAnswer,
          llConnectivityIssues, llDialingCallActions, llLocalView, llReject, llReply, llVideoCall,
          lowerCallOptions, mainRoot, outgoingCallLayout, pickCallArrowUpFour, pickCallArrowUpOne,
          pickCallArrowUpThree, pickCallArrowUpTwo, rejectCallArrowUpFour, rejectCallArrowUpOne,
          rejectCallArrowUpThree, rejectCallArrowUpTwo, replyCallArrowUpFour, replyCallArrowUpOne,
          replyCallArrowUpThree, replyCallArrowUpTwo, rlCallingButtons, rlLocalView, tvAnswer,
          tvCallAction, tvCallTimer, tvCallType, tvCallTypeIncoming, tvCalledPersonName,
          tvConnecting, tvIncomingPersonName, tvReject, tvReply);
    }
    // Turns the failing int id into its full resource name, of the form package:id/entry, so a
    // missing call_timer is reported by that entry name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view that the layout lacks. No binding is returned on this path, so
    // callers never receive an instance with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
