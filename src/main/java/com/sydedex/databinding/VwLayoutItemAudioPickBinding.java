/*
 * Wraps the vw_layout_item_audio_pick layout in an object holding two ImageViews, two TextViews
 * and the root RelativeLayout. The inflate methods create the tree and give its root to bind,
 * which resolves four children by ID and throws a NullPointerException naming the first missing
 * one.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class VwLayoutItemAudioPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView icAudio;

  /**
   * Refers to the same view as rootView, taken by cast in bind.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvDuration;

  private VwLayoutItemAudioPickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbx,
      @NonNull ImageView icAudio, @NonNull RelativeLayout mainLayout,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.icAudio = icAudio;
    this.mainLayout = mainLayout;
    this.tvAudioTitle = tvAudioTitle;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwLayoutItemAudioPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwLayoutItemAudioPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is false, as the
    // one-argument overload passes, the root is returned unattached and its parent may be null.
    View root = inflater.inflate(R.layout.vw_layout_item_audio_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwLayoutItemAudioPickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cbx;
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

      id = R.id.ic_audio;
      ImageView icAudio = ViewBindings.findChildViewById(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup covers only the root's
      // descendants; the cast sits between lookups, so a non-RelativeLayout root fails with a
      // ClassCastException only after cbx and ic_audio are found.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new VwLayoutItemAudioPickBinding((RelativeLayout) rootView, cbx, icAudio, mainLayout,
          tvAudioTitle, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
