/*
 * Binds the hippo_custom_call_notification layout, which exposes only its LinearLayout root and no
 * child views. The inflate overloads inflate the layout, optionally attach it, and pass the root
 * to bind, which just checks and casts it.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydedex.R;

public final class HippoCustomCallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HippoCustomCallNotificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCustomCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCustomCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippo_custom_call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With no child lookups, bind can only fail on a null root or a root that is not a
    // LinearLayout.
    return bind(root);
  }

  @NonNull
  public static HippoCustomCallNotificationBinding bind(@NonNull View rootView) {
    // Without child lookups nothing else would dereference rootView, so this check rejects null
    // with the message "rootView" instead of building a binding around it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root to LinearLayout; a root of any other type throws a ClassCastException.
    return new HippoCustomCallNotificationBinding((LinearLayout) rootView);
  }
}
