/*
 * Wraps the hippo_item_suggestion layout, whose root is itself a TextView, so bind does no child
 * lookup and only casts the given view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydedex.R;

public final class HippoItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private HippoItemSuggestionBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippo_item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemSuggestionBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView hold the same TextView; a root of another class fails here with
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new HippoItemSuggestionBinding((TextView) rootView, text);
  }
}
