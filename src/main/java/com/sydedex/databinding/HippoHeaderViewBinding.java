/*
 * Binds R.layout.hippo_header_view, whose root must be a HippoHeaderView holding two TextViews,
 * last_seen and name. inflate builds the tree and passes it to bind. bind finds both children in
 * that order and returns the binding, or throws an exception naming the first id it could not
 * find.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.hippoHeaderBehavior.HippoHeaderView;

/**
 * Available only through bind, so lastSeen and name are always set.
 */
public final class HippoHeaderViewBinding implements ViewBinding {
  @NonNull
  private final HippoHeaderView rootView;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final TextView name;

  private HippoHeaderViewBinding(@NonNull HippoHeaderView rootView, @NonNull TextView lastSeen,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.lastSeen = lastSeen;
    this.name = name;
  }

  @Override
  @NonNull
  public HippoHeaderView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root receives no layout params from a container.
   */
  @NonNull
  public static HippoHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static HippoHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the HippoHeaderView root, not parent.
    View root = inflater.inflate(R.layout.hippo_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup; if
    // last_seen is missing, name is never searched.
    missingId: {
      id = R.id.last_seen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to HippoHeaderView, so a root of another type throws ClassCastException.
      return new HippoHeaderViewBinding((HippoHeaderView) rootView, lastSeen, name);
    }
    // getResourceName makes the message name the view, for example R.id.name's resource name,
    // rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
