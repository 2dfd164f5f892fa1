/*
 * Wraps the address search screen's layout. `inflate` builds the view tree from the layout
 * resource and passes it to `bind`, which finds twelve child views by ID and stores them in final
 * fields; `getRoot` returns the top-level LinearLayout. Callers read these public fields after
 * `inflate` or `bind` returns, instead of looking views up themselves. Binding either finds every
 * view or throws, so a returned binding never holds a null field.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class ActivityAddresSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageButton ivDelete;

  @NonNull
  public final LinearLayout llAddressListParent;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView loadingTV;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlNoSearchResults;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvNoSearchResults;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from `bind`, which has already checked each argument for null.
   */
  private ActivityAddresSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageButton ivDelete, @NonNull LinearLayout llAddressListParent,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSearch, @NonNull TextView loadingTV,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlNoSearchResults,
      @NonNull RecyclerView rvSearchList, @NonNull TextView tvNoSearchResults,
      @NonNull View view) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.icon = icon;
    this.ivDelete = ivDelete;
    this.llAddressListParent = llAddressListParent;
    this.llBack = llBack;
    this.llSearch = llSearch;
    this.loadingTV = loadingTV;
    this.rlActionBar = rlActionBar;
    this.rlNoSearchResults = rlNoSearchResults;
    this.rvSearchList = rvSearchList;
    this.tvNoSearchResults = tvNoSearchResults;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddresSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddresSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root the parent's
    // layout params without adding it. The add happens just below, and only on request. When
    // attachToParent is true, parent must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.activity_addres_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddresSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets `id` before its lookup, so breaking out of this labelled block leaves `id`
    // holding the first missing view. The return inside the block is reached only when all twelve
    // views are found.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAddressListParent;
      LinearLayout llAddressListParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressListParent == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.loadingTV;
      TextView loadingTV = ViewBindings.findChildViewById(rootView, id);
      if (loadingTV == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlNoSearchResults;
      RelativeLayout rlNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rlNoSearchResults == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResults;
      TextView tvNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchResults == null) {
        break missingId;
      }

      id = R.id.view;
      // Example: if etSearch through tvNoSearchResults are all present but the view with ID `view`
      // is absent, `id` is `R.id.view` at the break and the exception names that resource.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAddresSearchBinding((LinearLayout) rootView, etSearch, icon, ivDelete,
          llAddressListParent, llBack, llSearch, loadingTV, rlActionBar, rlNoSearchResults,
          rvSearchList, tvNoSearchResults, view);
    }
    // Turns the numeric ID left by the break into its resource name for the message. When several
    // views are absent, the lookup order above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
