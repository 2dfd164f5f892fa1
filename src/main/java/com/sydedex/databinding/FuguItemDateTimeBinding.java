/*
 * Binds the fugu_item_date_time layout to eighteen typed fields: plain views, plus
 * layoutCustomAction, which is itself a HippoLayoutCustomActionBinding over an included
 * sub-layout. inflate builds the view tree and passes its root to bind. bind searches for every
 * child by id in a fixed order, wraps the included view in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. The root RelativeLayout is kept only in
 * rootView; no field aliases it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

public final class FuguItemDateTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final TableRow driverLayout;

  /**
   * Holds a binding object rather than a View. Reach the included views through its fields, and
   * the included root through its getRoot().
   */
  @NonNull
  public final HippoLayoutCustomActionBinding layoutCustomAction;

  @NonNull
  public final LinearLayout llMessageBg;

  @NonNull
  public final LinearLayout llMessageSendBg;

  /**
   * Looked up by id like the other children, so unlike rootView it is a descendant of the root,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  @NonNull
  public final ChatRelativeLayout rlMessages;

  @NonNull
  public final ChatRelativeLayout rlMessagesSend;

  @NonNull
  public final LinearLayout sentll;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final TextView tvMsgSend;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  /**
   * Private; bind is the only caller, and it passes each view only after that view's null check
   * succeeded, with the included layout already wrapped in its binding.
   */
  private FuguItemDateTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clayout, @NonNull TableRow driverLayout,
      @NonNull HippoLayoutCustomActionBinding layoutCustomAction, @NonNull LinearLayout llMessageBg,
      @NonNull LinearLayout llMessageSendBg, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTime, @NonNull AppCompatImageView messageSourceType,
      @NonNull AppCompatImageView messageSourceType1, @NonNull ChatRelativeLayout rlMessages,
      @NonNull ChatRelativeLayout rlMessagesSend, @NonNull LinearLayout sentll,
      @NonNull AppCompatTextView tvMsg, @NonNull TextView tvMsgSend, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.driverLayout = driverLayout;
    this.layoutCustomAction = layoutCustomAction;
    this.llMessageBg = llMessageBg;
    this.llMessageSendBg = llMessageSendBg;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.rlMessages = rlMessages;
    this.rlMessagesSend = rlMessagesSend;
    this.sentll = sentll;
    this.tvMsg = tvMsg;
    this.tvMsgSend = tvMsgSend;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching is done by hand below,
    // so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fugu_item_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemDateTimeBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // The block exits early through break, leaving id set to the lookup that failed. This single
    // exit replaces a separate throw after each of the eighteen checks.
    missingId: {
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

      id = R.id.layoutCustomAction;
      // Fetched as a plain View because it is only handed to HippoLayoutCustomActionBinding.bind,
      // which takes a View.
      View layoutCustomAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomAction == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. It binds the
      // included view's own children, separately from the lookups that follow here.
      HippoLayoutCustomActionBinding binding_layoutCustomAction = HippoLayoutCustomActionBinding.bind(layoutCustomAction);

      id = R.id.llMessageBg;
      LinearLayout llMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBg == null) {
        break missingId;
      }

      id = R.id.llMessageSendBg;
      LinearLayout llMessageSendBg = ViewBindings.findChildViewById(rootView, id);
      if (llMessageSendBg == null) {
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

      // message_source_type and message_source_type1 are distinct ids, each with its own check, so
      // either one alone can trigger the missing-view error.
      id = R.id.message_source_type;
      AppCompatImageView messageSourceType = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType == null) {
        break missingId;
      }

      id = R.id.message_source_type1;
      AppCompatImageView messageSourceType1 = ViewBindings.findChildViewById(rootView, id);
      if (messageSourceType1 == null) {
        break missingId;
      }

      // rlMessages and rlMessagesSend are both ChatRelativeLayout; the lookup returns whatever
      // view has the id, so a different view class under that id would fail at runtime, not here.
      id = R.id.rlMessages;
      ChatRelativeLayout rlMessages = ViewBindings.findChildViewById(rootView, id);
      if (rlMessages == null) {
        break missingId;
      }

      id = R.id.rlMessagesSend;
      ChatRelativeLayout rlMessagesSend = ViewBindings.findChildViewById(rootView, id);
      if (rlMessagesSend == null) {
        break missingId;
      }

      id = R.id.sentll;
      LinearLayout sentll = ViewBindings.findChildViewById(rootView, id);
      if (sentll == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgSend;
      TextView tvMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSend == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // Every local here has passed its null check. rootView is cast to RelativeLayout only at
      // this point, after all lookups.
      return new FuguItemDateTimeBinding((RelativeLayout) rootView, clayout, driverLayout,
          binding_layoutCustomAction, llMessageBg, llMessageSendBg, llRoot, llTime, messageSourceType,
          messageSourceType1, rlMessages, rlMessagesSend, sentll, tvMsg, tvMsgSend, tvName, tvTime,
          tvUserName, userImage);
    }
    // Example: if every view up to tvMsg is found but tvMsgSend is missing, id is R.id.tvMsgSend.
    // The message then ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
