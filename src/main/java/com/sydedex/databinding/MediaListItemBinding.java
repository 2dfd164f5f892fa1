/*
 * Binds the media_list_item layout, whose RelativeLayout root contains an ImageView and a
 * RelativeLayout with id videoRL. Inflation ends in bind, which looks up those two ids in order
 * and throws, naming the first one missing. The llParent field is not looked up: it is the root
 * view itself, so llParent and getRoot() return the same object.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class MediaListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final RelativeLayout videoRL;

  private MediaListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout llParent, @NonNull RelativeLayout videoRL) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llParent = llParent;
    this.videoRL = videoRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here and done afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as llParent, so no lookup or null check is needed. A root that is not a
      // RelativeLayout fails this cast with ClassCastException before videoRL is checked.
      RelativeLayout llParent = (RelativeLayout) rootView;

      id = R.id.videoRL;
      RelativeLayout videoRL = ViewBindings.findChildViewById(rootView, id);
      if (videoRL == null) {
        break missingId;
      }

      return new MediaListItemBinding((RelativeLayout) rootView, imageView, llParent, videoRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
