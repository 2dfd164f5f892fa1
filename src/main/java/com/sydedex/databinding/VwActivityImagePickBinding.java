/*
 * Wraps the vw_activity_image_pick layout in an object holding a ProgressBar, a RecyclerView and a
 * nested FuguLayoutToolbarLeftBinding for an included toolbar. bind finds each view by ID inside
 * the root, handing the toolbar's view to that binding's own bind, and throws a
 * NullPointerException naming the first ID it cannot find. The inflate methods build the tree and
 * route its root through bind.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class VwActivityImagePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuguLayoutToolbarLeftBinding myToolbar;

  @NonNull
  public final ProgressBar pbFilePick;

  @NonNull
  public final RecyclerView rvImagePick;

  private VwActivityImagePickBinding(@NonNull RelativeLayout rootView,
      @NonNull FuguLayoutToolbarLeftBinding myToolbar, @NonNull ProgressBar pbFilePick,
      @NonNull RecyclerView rvImagePick) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.pbFilePick = pbFilePick;
    this.rvImagePick = rvImagePick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_activity_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwActivityImagePickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.my_toolbar;
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view is found and before the remaining
      // lookups, so any failure inside that bind surfaces before pb_file_pick or rv_image_pick are
      // checked.
      FuguLayoutToolbarLeftBinding binding_myToolbar = FuguLayoutToolbarLeftBinding.bind(myToolbar);

      id = R.id.pb_file_pick;
      ProgressBar pbFilePick = ViewBindings.findChildViewById(rootView, id);
      if (pbFilePick == null) {
        break missingId;
      }

      id = R.id.rv_image_pick;
      RecyclerView rvImagePick = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePick == null) {
        break missingId;
      }

      return new VwActivityImagePickBinding((RelativeLayout) rootView, binding_myToolbar,
          pbFilePick, rvImagePick);
    }
    // id still holds the ID of the lookup that returned null, so the message names it; if
    // rv_image_pick is missing, the toolbar and progress bar bind first and the report names
    // rv_image_pick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
