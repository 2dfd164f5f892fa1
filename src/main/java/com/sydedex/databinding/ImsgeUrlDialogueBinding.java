package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.imsge_url_dialogue} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class ImsgeUrlDialogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText imageUrlET;

  @NonNull
  public final Button okButton;

  private ImsgeUrlDialogueBinding(@NonNull RelativeLayout rootView, @NonNull EditText imageUrlET,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.imageUrlET = imageUrlET;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImsgeUrlDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImsgeUrlDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.imsge_url_dialogue, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both imageUrlET and ok_button are required; the first not found is named in the
   * NullPointerException and the root must be a RelativeLayout.
   */
  @NonNull
  public static ImsgeUrlDialogueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageUrlET;
      EditText imageUrlET = ViewBindings.findChildViewById(rootView, id);
      if (imageUrlET == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ImsgeUrlDialogueBinding((RelativeLayout) rootView, imageUrlET, okButton);
    }
    // id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
