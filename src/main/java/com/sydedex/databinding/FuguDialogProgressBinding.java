/*
 * Binds the fugu_dialog_progress layout, whose root is a RelativeLayout, to typed fields for its
 * two text views and its ProgressWheel. inflate inflates the layout and passes the root to bind.
 * bind looks up the three children by id in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class FuguDialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root view here rather than searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout dlgProgress;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextView tvProgress;

  private FuguDialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dlgProgress, @NonNull TextView progress,
      @NonNull ProgressWheel progressWheel, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.dlgProgress = dlgProgress;
    this.progress = progress;
    this.progressWheel = progressWheel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching is done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fugu_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguDialogProgressBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      // Taken from the root by cast, with no id check, so a root that is not a RelativeLayout
      // fails here with ClassCastException before any child is searched.
      RelativeLayout dlgProgress = (RelativeLayout) rootView;

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new FuguDialogProgressBinding((RelativeLayout) rootView, dlgProgress, progress,
          progressWheel, tvProgress);
    }
    // Reached only via break, with id still holding the id that was being looked up. For example,
    // it is R.id.progress_wheel if progress was found but the wheel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
