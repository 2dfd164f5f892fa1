/*
 * Binds the fugu_support_fragment layout, a RelativeLayout root with an included toolbar, a
 * progress bar, a RecyclerView and two text views. inflate produces the tree and hands it to bind.
 * bind fetches each child by id in order and throws with the name of the first missing id. rlRoot
 * is never looked up: it is the root itself, so rlRoot and getRoot return the same object.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguSupportFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuguLayoutToolbarCenterBinding myToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView; bind casts the root rather than searching for an rlRoot
   * id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvPoweredBy;

  private FuguSupportFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FuguLayoutToolbarCenterBinding myToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvNoDataFound, @NonNull TextView tvPoweredBy) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.tvNoDataFound = tvNoDataFound;
    this.tvPoweredBy = tvPoweredBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguSupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguSupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the RelativeLayout root that bind
    // expects.
    View root = inflater.inflate(R.layout.fugu_support_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguSupportFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_toolbar;
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after it is found, before progress_bar and the later views
      // are checked.
      FuguLayoutToolbarCenterBinding binding_myToolbar = FuguLayoutToolbarCenterBinding.bind(myToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs before the tvNoDataFound lookup. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tvNoDataFound;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      return new FuguSupportFragmentBinding((RelativeLayout) rootView, binding_myToolbar,
          progressBar, recyclerView, rootRelativeLayout, tvNoDataFound, tvPoweredBy);
    }
    // id is whatever was assigned last before the break. For example, it is R.id.tvPoweredBy when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
