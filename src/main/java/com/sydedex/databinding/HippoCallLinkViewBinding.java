/*
 * Binds the hippo_call_link_view layout, a LinearLayout holding a header and a business-name
 * TextView, to typed final fields. callLinkView is the root itself, while bind looks up header and
 * businessNameTV by id and throws if either is missing. The inflate overloads create the tree and
 * end in bind.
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

public final class HippoCallLinkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessNameTV;

  @NonNull
  public final LinearLayout callLinkView;

  @NonNull
  public final TextView header;

  /**
   * callLinkView is the same object as rootView, because bind passes the root for both.
   */
  private HippoCallLinkViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessNameTV, @NonNull LinearLayout callLinkView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.businessNameTV = businessNameTV;
    this.callLinkView = callLinkView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCallLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCallLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.hippo_call_link_view, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoCallLinkViewBinding bind(@NonNull View rootView) {
    // Records the id under lookup for the exception message after the labelled block.
    int id;
    missingId: {
      // Looked up first; if it is missing, bind throws before the root cast or the header lookup
      // runs.
      id = R.id.businessNameTV;
      TextView businessNameTV = ViewBindings.findChildViewById(rootView, id);
      if (businessNameTV == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If businessNameTV is found but the root is not a
      // LinearLayout, ClassCastException is thrown and header is never searched.
      LinearLayout callLinkView = (LinearLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new HippoCallLinkViewBinding((LinearLayout) rootView, businessNameTV, callLinkView,
          header);
    }
    // Example: a layout without a header view yields a message ending in the full resource name of
    // R.id.header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
