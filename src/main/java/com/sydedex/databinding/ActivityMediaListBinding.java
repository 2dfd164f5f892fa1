/*
 * Gives typed, non-null access to the views of the activity_media_list layout so callers avoid
 * repeated findViewById calls. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and either returns a filled
 * binding or throws, naming the first id it could not find. The toolbar is exposed as a nested
 * binding object rather than a plain view.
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

public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the view found under my_toolbar, so the toolbar's inner
   * views are reached through this object and not through a raw View.
   */
  @NonNull
  public final FuguLayoutToolbarCenterBinding myToolbar;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ProgressBar progressPB;

  @NonNull
  public final RecyclerView sharedMediaRV;

  private ActivityMediaListBinding(@NonNull RelativeLayout rootView,
      @NonNull FuguLayoutToolbarCenterBinding myToolbar, @NonNull TextView noDataFound,
      @NonNull ProgressBar progressPB, @NonNull RecyclerView sharedMediaRV) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.noDataFound = noDataFound;
    this.progressPB = progressPB;
    this.sharedMediaRV = sharedMediaRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToParent false, so the parent only supplies layout parameters
    // and the call returns the layout's own root; attaching is done by the explicit addView below,
    // so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.activity_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id first, so when a break leaves the block, id still holds the one
      // that was missing.
      id = R.id.my_toolbar;
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The toolbar view is bound before the next lookup runs, so anything bind does inside it
      // happens before noDataFound is checked.
      FuguLayoutToolbarCenterBinding binding_myToolbar = FuguLayoutToolbarCenterBinding.bind(myToolbar);

      id = R.id.noDataFound;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progressPB;
      ProgressBar progressPB = ViewBindings.findChildViewById(rootView, id);
      if (progressPB == null) {
        break missingId;
      }

      id = R.id.sharedMediaRV;
      RecyclerView sharedMediaRV = ViewBindings.findChildViewById(rootView, id);
      if (sharedMediaRV == null) {
        break missingId;
      }

      return new ActivityMediaListBinding((RelativeLayout) rootView, binding_myToolbar, noDataFound,
          progressPB, sharedMediaRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
