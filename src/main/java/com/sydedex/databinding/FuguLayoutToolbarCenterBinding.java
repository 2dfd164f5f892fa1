/*
 * Binds a toolbar layout whose root is an AppCompat Toolbar holding one title text view. inflate
 * builds the tree from the layout resource, optionally adds it to a parent and hands it to bind.
 * bind needs only one lookup, so it checks the result inline and throws, naming the id, if the
 * title view is missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding implementation for {@link R.layout#fugu_layout_toolbar_center}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutToolbarCenterBinding implements ViewBinding {
  /**
   * The inflated Toolbar, returned by getRoot and also exposed as myToolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView tvToolbarName;

  private FuguLayoutToolbarCenterBinding(@NonNull Toolbar rootView, @NonNull Toolbar myToolbar,
      @NonNull TextView tvToolbarName) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.tvToolbarName = tvToolbarName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutToolbarCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutToolbarCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided only by attachToParent below; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fugu_layout_toolbar_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutToolbarCenterBinding bind(@NonNull View rootView) {
    // The root has the myToolbar id, so it is cast instead of looked up; a root that is not an
    // AppCompat Toolbar throws ClassCastException here, before the title lookup.
    Toolbar myToolbar = (Toolbar) rootView;

    int id = R.id.tv_toolbar_name;
    // The id is tv_toolbar_name while the field is tvToolbarName; the missing-view message uses
    // the id's resource name.
    TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
    if (tvToolbarName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FuguLayoutToolbarCenterBinding((Toolbar) rootView, myToolbar, tvToolbarName);
  }
}
