/*
 * Holds the collapsed notification layout's views: title and info texts, an ImageView, a txtClear
 * text and the LinearLayout root. Each inflate method creates the layout and passes it to bind.
 * bind looks up the four children by id, treats the root itself as llCollapsed, and throws, naming
 * the first id it could not find.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoNotificationCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapsedNotificationInfo;

  @NonNull
  public final TextView collapsedNotificationTitle;

  @NonNull
  public final ImageView imageViewCollapsed;

  @NonNull
  public final LinearLayout llCollapsed;

  @NonNull
  public final TextView txtClear;

  private HippoNotificationCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collapsedNotificationInfo, @NonNull TextView collapsedNotificationTitle,
      @NonNull ImageView imageViewCollapsed, @NonNull LinearLayout llCollapsed,
      @NonNull TextView txtClear) {
    this.rootView = rootView;
    this.collapsedNotificationInfo = collapsedNotificationInfo;
    this.collapsedNotificationTitle = collapsedNotificationTitle;
    this.imageViewCollapsed = imageViewCollapsed;
    this.llCollapsed = llCollapsed;
    this.txtClear = txtClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoNotificationCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's root. Attaching is
    // done by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_notification_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoNotificationCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // The four searched children are checked in a fixed order, and the first null ends the block
    // with id still set to it. Example: if both notification texts exist but image_view_collapsed
    // does not, id stays R.id.image_view_collapsed and txtClear is never checked.
    missingId: {
      id = R.id.collapsed_notification_info;
      TextView collapsedNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationInfo == null) {
        break missingId;
      }

      id = R.id.collapsed_notification_title;
      TextView collapsedNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedNotificationTitle == null) {
        break missingId;
      }

      id = R.id.image_view_collapsed;
      ImageView imageViewCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCollapsed == null) {
        break missingId;
      }

      // llCollapsed needs no lookup because it is the root view itself, so it is always the same
      // object as rootView. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llCollapsed = (LinearLayout) rootView;

      id = R.id.txtClear;
      TextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      return new HippoNotificationCollapsedBinding((LinearLayout) rootView,
          collapsedNotificationInfo, collapsedNotificationTitle, imageViewCollapsed, llCollapsed,
          txtClear);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
