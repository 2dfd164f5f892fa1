/*
 * Exposes the message bottom sheet's views as typed fields over a LinearLayout root: four
 * LinearLayouts named copy, delete, download and edit, and four text views. The inflate methods
 * create the layout and pass it to bind, and bind can also wrap a view inflated elsewhere. All
 * eight children are required: bind resolves them one by one and stops with an exception at the
 * first one missing.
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

public final class HippoMessageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final TextView copyTxt;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final TextView ivEditTxt;

  @NonNull
  public final TextView tvDelete;

  private HippoMessageBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copy, @NonNull TextView copyTxt, @NonNull LinearLayout delete,
      @NonNull LinearLayout download, @NonNull TextView downloadText, @NonNull LinearLayout edit,
      @NonNull TextView ivEditTxt, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.copy = copy;
    this.copyTxt = copyTxt;
    this.delete = delete;
    this.download = download;
    this.downloadText = downloadText;
    this.edit = edit;
    this.ivEditTxt = ivEditTxt;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. The manual addView
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_message_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoMessageBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from copy to tvDelete, and id is overwritten before each one so
    // the break carries the failing id out. For instance, if download is absent, copy, copyTxt and
    // delete are found, the break leaves id = R.id.download, and downloadText onward are never
    // searched.
    missingId: {
      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copyTxt;
      TextView copyTxt = ViewBindings.findChildViewById(rootView, id);
      if (copyTxt == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivEditTxt;
      TextView ivEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTxt == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new HippoMessageBottomSheetBinding((LinearLayout) rootView, copy, copyTxt, delete,
          download, downloadText, edit, ivEditTxt, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message holds the full resource name of the first missing child rather than
    // its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
