/*
 * Holds typed references to the hippo_item_country layout: a LinearLayout root with a country_flag
 * image and a country_title text. inflate builds the tree and passes it to bind, which finds the
 * two children by id and throws a NullPointerException naming the first one absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoItemCountryBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same LinearLayout object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final TextView countryTitle;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it and getRoot() refer to one
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  private HippoItemCountryBinding(@NonNull LinearLayout root, @NonNull ImageView countryFlag,
      @NonNull TextView countryTitle, @NonNull LinearLayout rootView) {
    this.root = root;
    this.countryFlag = countryFlag;
    this.countryTitle = countryTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HippoItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hippo_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_flag;
      ImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      // The root becomes the rootView field directly instead of being searched for, since the
      // search only covers descendants; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new HippoItemCountryBinding((LinearLayout) rootView, countryFlag, countryTitle,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
