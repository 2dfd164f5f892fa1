/*
 * Binds the hippo_layout_custom_action layout, whose root is a RelativeLayout, into an object
 * holding its seven required child views as public final fields. inflate builds the tree and
 * passes its root to bind. bind looks up each child by ID in a fixed order and either constructs
 * the binding or throws, naming the first ID it could not find.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.SelectableRoundedImageView;

public final class HippoLayoutCustomActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRoundedImageView ivActionImage;

  @NonNull
  public final LinearLayout llTextualContent;

  @NonNull
  public final RecyclerView rvActionButtons;

  @NonNull
  public final RecyclerView rvActionDescription;

  @NonNull
  public final TextView tvActionDescription;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final View vwActionButtonDivider;

  private HippoLayoutCustomActionBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRoundedImageView ivActionImage, @NonNull LinearLayout llTextualContent,
      @NonNull RecyclerView rvActionButtons, @NonNull RecyclerView rvActionDescription,
      @NonNull TextView tvActionDescription, @NonNull TextView tvActionTitle,
      @NonNull View vwActionButtonDivider) {
    this.rootView = rootView;
    this.ivActionImage = ivActionImage;
    this.llTextualContent = llTextualContent;
    this.rvActionButtons = rvActionButtons;
    this.rvActionDescription = rvActionDescription;
    this.tvActionDescription = tvActionDescription;
    this.tvActionTitle = tvActionTitle;
    this.vwActionButtonDivider = vwActionButtonDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoLayoutCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoLayoutCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the new root. Attaching, when asked for, is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hippo_layout_custom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoLayoutCustomActionBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id left at the ID that failed. For example, if only
    // tvActionTitle is missing, the first five lookups succeed and the message names
    // tvActionTitle.
    missingId: {
      id = R.id.ivActionImage;
      SelectableRoundedImageView ivActionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActionImage == null) {
        break missingId;
      }

      id = R.id.llTextualContent;
      LinearLayout llTextualContent = ViewBindings.findChildViewById(rootView, id);
      if (llTextualContent == null) {
        break missingId;
      }

      id = R.id.rvActionButtons;
      RecyclerView rvActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvActionButtons == null) {
        break missingId;
      }

      id = R.id.rvActionDescription;
      RecyclerView rvActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvActionDescription == null) {
        break missingId;
      }

      id = R.id.tvActionDescription;
      TextView tvActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDescription == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.vwActionButtonDivider;
      View vwActionButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwActionButtonDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      // That happens only after all seven lookups have passed.
      return new HippoLayoutCustomActionBinding((RelativeLayout) rootView, ivActionImage,
          llTextualContent, rvActionButtons, rvActionDescription, tvActionDescription, tvActionTitle,
          vwActionButtonDivider);
    }
    // Resolves the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
