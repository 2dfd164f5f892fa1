/*
 * Holds typed references to the views of the fugu_data_fourm layout, so callers do not repeat id
 * lookups. inflate inflates the layout and passes the root to bind; bind can also be called on a
 * view inflated elsewhere. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names it. On success every
 * field is non-null.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguDataFourmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RelativeLayout llMessageBg;

  /**
   * Not looked up by id: bind sets it to the root view itself, so llRoot and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout lllist;

  @NonNull
  public final RecyclerView rvDataForm;

  @NonNull
  public final RelativeLayout skipLayout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  private FuguDataFourmBinding(@NonNull LinearLayout rootView, @NonNull Button btnSkip,
      @NonNull RelativeLayout llMessageBg, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout lllist, @NonNull RecyclerView rvDataForm,
      @NonNull RelativeLayout skipLayout, @NonNull TextView tvUserName,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.llMessageBg = llMessageBg;
    this.llRoot = llRoot;
    this.lllist = lllist;
    this.rvDataForm = rvDataForm;
    this.skipLayout = skipLayout;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguDataFourmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguDataFourmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters for the root here; attaching is done
    // separately below, so the result is always the inflated root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fugu_data_fourm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguDataFourmBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // id always holds the id being searched for, so after a break it names the missing view. For
    // example, if btnSkip is found but llMessageBg is not, id is R.id.llMessageBg when control
    // leaves the block.
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.llMessageBg;
      RelativeLayout llMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before the remaining
      // child lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.lllist;
      LinearLayout lllist = ViewBindings.findChildViewById(rootView, id);
      if (lllist == null) {
        break missingId;
      }

      id = R.id.rvDataForm;
      RecyclerView rvDataForm = ViewBindings.findChildViewById(rootView, id);
      if (rvDataForm == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      RelativeLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new FuguDataFourmBinding((LinearLayout) rootView, btnSkip, llMessageBg, llRoot, lllist,
          rvDataForm, skipLayout, tvUserName, userImage);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
