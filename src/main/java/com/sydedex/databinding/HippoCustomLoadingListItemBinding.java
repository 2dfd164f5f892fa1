/*
 * Binds the hippo_custom_loading_list_item layout, giving typed references to its ProgressWheel
 * and loading text. inflate hands the inflated root to bind. bind finds both children, or throws a
 * NullPointerException that names the first missing resource.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class HippoCustomLoadingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private HippoCustomLoadingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel progressWheel, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCustomLoadingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root layout params are not applied until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCustomLoadingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView call below does it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_custom_loading_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoCustomLoadingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress wheel is looked up first, so if both views are missing the message names
      // progress_wheel rather than tv_loading_text.
      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException at this cast.
      return new HippoCustomLoadingListItemBinding((LinearLayout) rootView, progressWheel,
          tvLoadingText);
    }
    // id holds the last ID tried, which after a break is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
