/*
 * Wraps the file-details layout so callers reach its views through typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree from the layout resource and pass
 * it to bind. bind casts the root, finds the two text views by id and passes everything to the
 * private constructor. bind can also be called on a tree that is already inflated; each binding
 * keeps the views of the one tree it was built from.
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

/**
 * A view binding implementation for {@link R.layout#fugu_layout_file_details}.
 *
 * <p>You should not instantiate this class directly - instead use {@link #inflate(LayoutInflater)}
 * or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to create an instance of this class.
 */
public final class FuguLayoutFileDetailsBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree, returned by getRoot; llFileDetails holds the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: the layout's root carries this id, so this field and rootView are one
   * object.
   */
  @NonNull
  public final LinearLayout llFileDetails;

  @NonNull
  public final TextView tvExtension;

  @NonNull
  public final TextView tvFileSize;

  private FuguLayoutFileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFileDetails, @NonNull TextView tvExtension,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.llFileDetails = llFileDetails;
    this.tvExtension = tvExtension;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguLayoutFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: with no parent, the inflater builds no parent layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguLayoutFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params;
    // attaching happens below and only on request. A true attachToParent needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.fugu_layout_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguLayoutFileDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself has this id, so it is cast rather than searched for; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llFileDetails = (LinearLayout) rootView;

      id = R.id.tvExtension;
      TextView tvExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvExtension == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new FuguLayoutFileDetailsBinding((LinearLayout) rootView, llFileDetails, tvExtension,
          tvFileSize);
    }
    // Reached only through a break. For example, if tvExtension is found but tvFileSize is not, id
    // still holds R.id.tvFileSize, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
