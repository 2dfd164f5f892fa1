/*
 * Binds the expanded notification layout: title and info texts, an ImageView and a txtClear text
 * inside a LinearLayout root. Both inflate methods hand the new layout to bind, and bind also
 * accepts a view inflated elsewhere. Each searched child must exist; the root doubles as
 * llExpanded, and the first missing child raises an exception.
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

public final class HippoNotificationExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedNotificationInfo;

  @NonNull
  public final TextView expandedNotificationTitle;

  @NonNull
  public final ImageView imageViewExpanded;

  @NonNull
  public final LinearLayout llExpanded;

  @NonNull
  public final TextView txtClear;

  private HippoNotificationExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandedNotificationInfo, @NonNull TextView expandedNotificationTitle,
      @NonNull ImageView imageViewExpanded, @NonNull LinearLayout llExpanded,
      @NonNull TextView txtClear) {
    this.rootView = rootView;
    this.expandedNotificationInfo = expandedNotificationInfo;
    this.expandedNotificationTitle = expandedNotificationTitle;
    this.imageViewExpanded = imageViewExpanded;
    this.llExpanded = llExpanded;
    this.txtClear = txtClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoNotificationExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind sees its own root; the parent only provides layout
    // params. The optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_notification_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoNotificationExpandedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the failure path can report it. If
    // expanded_notification_title is absent, for instance, the info text is found first, the break
    // leaves id = R.id.expanded_notification_title, and the image and txtClear lookups never run.
    missingId: {
      id = R.id.expanded_notification_info;
      TextView expandedNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationInfo == null) {
        break missingId;
      }

      id = R.id.expanded_notification_title;
      TextView expandedNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedNotificationTitle == null) {
        break missingId;
      }

      id = R.id.image_view_expanded;
      ImageView imageViewExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpanded == null) {
        break missingId;
      }

      // llExpanded is the root itself rather than a found child, so it and rootView are the same
      // object. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llExpanded = (LinearLayout) rootView;

      id = R.id.txtClear;
      TextView txtClear = ViewBindings.findChildViewById(rootView, id);
      if (txtClear == null) {
        break missingId;
      }

      return new HippoNotificationExpandedBinding((LinearLayout) rootView, expandedNotificationInfo,
          expandedNotificationTitle, imageViewExpanded, llExpanded, txtClear);
    }
    // Only reached after a break, so id is the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
