/*
 * Binds the hippo_layout_loaddata layout, a LinearLayout root containing a ProgressBar and a
 * RelativeLayout, so callers can reach both through public fields. inflate creates the tree, and
 * bind checks that both children exist before constructing the binding. Otherwise bind throws,
 * naming the missing ID.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoLayoutLoaddataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform ProgressBar, so the view under progress_wheel must be a ProgressBar or a
   * subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressWheel;

  @NonNull
  public final RelativeLayout rlMainLayout;

  private HippoLayoutLoaddataBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressWheel, @NonNull RelativeLayout rlMainLayout) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.rlMainLayout = rlMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoLayoutLoaddataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoLayoutLoaddataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippo_layout_loaddata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoLayoutLoaddataBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order. If progress_wheel is absent the break happens at once, so a
    // missing rlMainLayout is reported only when progress_wheel was found.
    missingId: {
      id = R.id.progress_wheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.rlMainLayout;
      RelativeLayout rlMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLayout == null) {
        break missingId;
      }

      return new HippoLayoutLoaddataBinding((LinearLayout) rootView, progressWheel, rlMainLayout);
    }
    // Converts the last attempted ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
