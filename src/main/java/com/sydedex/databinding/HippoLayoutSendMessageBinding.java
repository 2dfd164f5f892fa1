/*
 * Binds the hippo_layout_send_message layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The single inflate overload adds
 * the layout's contents to parent and then runs bind on parent itself, so the binding's root is
 * that parent. bind finds ten required children by ID and throws, naming the first one absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.record.RecordButton;
import com.sydedex.record.RecordView;

public final class HippoLayoutSendMessageBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind. After inflate it is the
   * parent container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final ImageView ivCancelBtn;

  @NonNull
  public final ImageView ivSendBtn;

  @NonNull
  public final RelativeLayout llMessageLayout;

  @NonNull
  public final ProgressBar pbSendingImage;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final RecordView recordView;

  private HippoLayoutSendMessageBinding(@NonNull View rootView,
      @NonNull RelativeLayout containerLayout, @NonNull EditText etMsg,
      @NonNull ImageView ivAttachment, @NonNull ImageView ivCalender,
      @NonNull ImageView ivCancelBtn, @NonNull ImageView ivSendBtn,
      @NonNull RelativeLayout llMessageLayout, @NonNull ProgressBar pbSendingImage,
      @NonNull RecordButton recordButton, @NonNull RecordView recordView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.etMsg = etMsg;
    this.ivAttachment = ivAttachment;
    this.ivCalender = ivCalender;
    this.ivCancelBtn = ivCancelBtn;
    this.ivSendBtn = ivSendBtn;
    this.llMessageLayout = llMessageLayout;
    this.pbSendingImage = pbSendingImage;
    this.recordButton = recordButton;
    this.recordView = recordView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, so the binding has no separate root view of its
    // own.
    return rootView;
  }

  @NonNull
  public static HippoLayoutSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected explicitly
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views are added into
    // parent directly. That is why this class has no overload without a parent.
    inflater.inflate(R.layout.hippo_layout_send_message, parent);
    // When it attaches, the inflater returns parent, so binding parent is the same as binding the
    // view that call returns.
    return bind(parent);
  }

  @NonNull
  public static HippoLayoutSendMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.etMsg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.iv_calender;
      ImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.iv_cancel_btn;
      ImageView ivCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBtn == null) {
        break missingId;
      }

      id = R.id.ivSendBtn;
      ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSendBtn == null) {
        break missingId;
      }

      id = R.id.llMessageLayout;
      RelativeLayout llMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMessageLayout == null) {
        break missingId;
      }

      id = R.id.pbSendingImage;
      ProgressBar pbSendingImage = ViewBindings.findChildViewById(rootView, id);
      if (pbSendingImage == null) {
        break missingId;
      }

      id = R.id.record_button;
      // RecordButton and RecordView come from the app's record package. Both assignments cast to
      // those classes, so another view type under these IDs throws ClassCastException.
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      return new HippoLayoutSendMessageBinding(rootView, containerLayout, etMsg, ivAttachment,
          ivCalender, ivCancelBtn, ivSendBtn, llMessageLayout, pbSendingImage, recordButton,
          recordView);
    }
    // id holds the first of the ten IDs that returned null. For example, it is R.id.etMsg when
    // containerLayout was found but etMsg was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
