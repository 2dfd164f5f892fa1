/*
 * Binds the views of the hippo_user_concent layout, whose root is a LinearLayout, to typed final
 * fields so callers reach each child without their own lookups. Either inflate method builds the
 * view tree from the layout resource and hands its root to bind. bind finds each required child by
 * id in a fixed order and stops at the first one absent. Only when all are found does it call the
 * private constructor, which stores every view once; the fields never change afterwards. A missing
 * child ends in a NullPointerException that names that view's resource id.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

/**
 * A view binding class for the layout resource
 * {@code R.layout.hippo_user_concent} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class HippoUserConcentBinding implements ViewBinding {
  /**
   * Holds the object that bind received, cast to LinearLayout; getRoot returns it, and the public
   * mainRoot field refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final TableRow driverLayout;

  @NonNull
  public final ImageView ivMessageState;

  @NonNull
  public final RelativeLayout leftrootview;

  @NonNull
  public final LinearLayout llChatLeft;

  @NonNull
  public final LinearLayout llMessageBgRight;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeLeft;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot() always return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ChatRelativeLayout rlMessagesLeft;

  @NonNull
  public final ChatRelativeLayout rlMessagesRight;

  @NonNull
  public final RelativeLayout rootRight;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so instances come only from bind, and only after each looked-up argument has been
   * checked non-null; the fields are assigned one to one in parameter order.
   */
  private HippoUserConcentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clayout,
      @NonNull TableRow driverLayout, @NonNull ImageView ivMessageState,
      @NonNull RelativeLayout leftrootview, @NonNull LinearLayout llChatLeft,
      @NonNull LinearLayout llMessageBgRight, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTimeLeft,
      @NonNull LinearLayout mainRoot, @NonNull RecyclerView recyclerView,
      @NonNull ChatRelativeLayout rlMessagesLeft, @NonNull ChatRelativeLayout rlMessagesRight,
      @NonNull RelativeLayout rootRight, @NonNull TextView tvMsg, @NonNull TextView tvMsgLeft,
      @NonNull TextView tvName, @NonNull TextView tvTagTime, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.driverLayout = driverLayout;
    this.ivMessageState = ivMessageState;
    this.leftrootview = leftrootview;
    this.llChatLeft = llChatLeft;
    this.llMessageBgRight = llMessageBgRight;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.llTimeLeft = llTimeLeft;
    this.mainRoot = mainRoot;
    this.recyclerView = recyclerView;
    this.rlMessagesLeft = rlMessagesLeft;
    this.rlMessagesRight = rlMessagesRight;
    this.rootRight = rootRight;
    this.tvMsg = tvMsg;
    this.tvMsgLeft = tvMsgLeft;
    this.tvName = tvName;
    this.tvTagTime = tvTagTime;
    this.tvTime = tvTime;
    this.tvTimeLeft = tvTimeLeft;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout rather than View, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and takes no layout params from a
   * container; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static HippoUserConcentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoUserConcentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root rather than
    // the parent; a non-null parent still lets it build the root's layout params from the parent's
    // type.
    View root = inflater.inflate(R.layout.hippo_user_concent, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView cannot
      // be called on it.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static HippoUserConcentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // Labeled block: any break leaves it at once and falls through to the throw, while success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Each id is stored before its lookup so that a break reports the right one;
      // ViewBindings.findChildViewById returns null when it finds no view with that id under the
      // root.
      id = R.id.clayout;
      ConstraintLayout clayout = ViewBindings.findChildViewById(rootView, id);
      if (clayout == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      TableRow driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.ivMessageState;
      ImageView ivMessageState = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageState == null) {
        break missingId;
      }

      id = R.id.leftrootview;
      RelativeLayout leftrootview = ViewBindings.findChildViewById(rootView, id);
      if (leftrootview == null) {
        break missingId;
      }

      id = R.id.llChatLeft;
      LinearLayout llChatLeft = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeft == null) {
        break missingId;
      }

      id = R.id.llMessageBgRight;
      LinearLayout llMessageBgRight = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBgRight == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeLeft;
      LinearLayout llTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLeft == null) {
        break missingId;
      }

      // The root itself, reached by a cast rather than a lookup; a root that is not a LinearLayout
      // throws ClassCastException here instead of taking the missing-id path.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlMessagesLeft;
      ChatRelativeLayout rlMessagesLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagesLeft == null) {
        break missingId;
      }

      id = R.id.rlMessagesRight;
      ChatRelativeLayout rlMessagesRight = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagesRight == null) {
        break missingId;
      }

      id = R.id.root_right;
      RelativeLayout rootRight = ViewBindings.findChildViewById(rootView, id);
      if (rootRight == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgLeft;
      TextView tvMsgLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLeft == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTagTime;
      TextView tvTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; rootView is passed twice, once as the private
      // root and once as mainRoot, matching the constructor's parameter order.
      return new HippoUserConcentBinding((LinearLayout) rootView, clayout, driverLayout,
          ivMessageState, leftrootview, llChatLeft, llMessageBgRight, llRoot, llTime, llTimeLeft,
          mainRoot, recyclerView, rlMessagesLeft, rlMessagesRight, rootRight, tvMsg, tvMsgLeft,
          tvName, tvTagTime, tvTime, tvTimeLeft, tvUserName, userImage);
    }
    // Turns the failing id into its full resource name in package:type/entry form; for example, if
    // every view through leftrootview is found but llChatLeft is not, id still holds
    // R.id.llChatLeft and the name ends in id/llChatLeft.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's NonNull return always holds; only the first
    // missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
