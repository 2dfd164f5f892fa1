/*
 * Binds the fugu_text_item layout, a chat message row with a LinearLayout root. inflate builds the
 * row, and bind fills thirteen typed fields by looking up twelve views by id and reusing the root
 * itself as llRoot. Lookups run in a fixed order, and the first one that returns null ends the
 * search, so the thrown message names exactly one id even when several are missing. A successful
 * bind therefore guarantees that every field is non-null, so callers can use them without checks.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.customLayout.ChatRelativeLayout;

public final class FuguTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clayout;

  @NonNull
  public final TableRow driverLayout;

  @NonNull
  public final LinearLayout llChatLeft;

  /**
   * This is the root view itself, so llRoot equals getRoot(); no id lookup backs it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSourceType;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatImageView messageSourceType;

  @NonNull
  public final AppCompatImageView messageSourceType1;

  /**
   * Typed as ChatRelativeLayout, so the view found under rlMessages must be of that class, or the
   * assignment inside bind fails with ClassCastException.
   */
  @NonNull
  public final ChatRelativeLayout rlMessages;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  private FuguTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clayout, @NonNull TableRow driverLayout,
      @NonNull LinearLayout llChatLeft, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSourceType, @NonNull LinearLayout llTime,
      @NonNull AppCompatImageView messageSourceType,
      @NonNull AppCompatImageView messageSourceType1, @NonNull ChatRelativeLayout rlMessages,
      @NonNull TextView tvMsg, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.driverLayout = driverLayout;
    this.llChatLeft = llChatLeft;
    this.llRoot = llRoot;
    this.llSourceType = llSourceType;
    this.llTime = llTime;
    this.messageSourceType = messageSourceType;
    this.messageSourceType1 = messageSourceType1;
    this.rlMessages = rlMessages;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root even when parent is given; parent
    // then supplies only layout params.
    View root = inflater.inflate(R.layout.fugu_text_item, parent, false);
    // With attachToParent true, parent must be non-null, because the view is added with addView
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If clayout is present but both
      // llChatLeft and tvTime are missing, id is R.id.llChatLeft at the break.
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

      id = R.id.llChatLeft;
      LinearLayout llChatLeft = ViewBindings.findChildViewById(rootView, id);
      if (llChatLeft == null) {
        break missingId;
      }

      // The root is taken by cast between lookups. A root that is not a LinearLayout fails here
      // with ClassCastException once clayout, driver_layout and llChatLeft have been found.
      LinearLayout llRootLinearLayout = (LinearLayout) rootView;

      id = R.id.ll_source_type;
      LinearLayout llSourceType = ViewBindings.findChildViewById(rootView, id);
      if (llSourceType == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // messageSourceType and messageSourceType1 are separate views with distinct ids, and both
      // are required.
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

      id = R.id.rlMessages;
      ChatRelativeLayout rlMessages = ViewBindings.findChildViewById(rootView, id);
      if (rlMessages == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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

      // The root appears twice in this call, as rootView and as llRoot.
      return new FuguTextItemBinding((LinearLayout) rootView, clayout, driverLayout, llChatLeft,
          llRootLinearLayout, llSourceType, llTime, messageSourceType, messageSourceType1,
          rlMessages, tvMsg, tvTime, tvUserName, userImage);
    }
    // This is reached only through a break, so id always refers to a view that was searched for
    // and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
