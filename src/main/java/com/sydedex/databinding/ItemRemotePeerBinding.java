/*
 * Wraps the FrameLayout root of the item_remote_peer layout; no child views are bound by id.
 * Callers either inflate the layout, optionally adding it to a parent, or bind a view they already
 * have. Both inflate overloads end in bind, which only null-checks and casts the root.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydedex.R;

public final class ItemRemotePeerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRemotePeerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemotePeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemotePeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_remote_peer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemotePeerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRemotePeerBinding((FrameLayout) rootView);
  }
}
