/*
 * Wraps the fugu_activity_channel layout, whose RelativeLayout root holds a RecyclerView inside a
 * SwipeRefreshLayout, an expandable create button, two LinearLayout panels, a button and several
 * TextViews. Callers get an instance from either inflate overload or from bind on a view they
 * already have, and inflate always ends in bind. bind looks up eleven children in declaration
 * order and returns only when all of them are present, so every public field is non-null
 * afterwards. If a lookup fails, bind throws NullPointerException with the resource name of the
 * first missing id.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.FloatingActionButtonExpandable;

public final class FuguActivityChannelBinding implements ViewBinding {
  /**
   * rootView and rlRoot refer to the same RelativeLayout, because bind assigns rlRoot from the
   * root without a lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButtonExpandable createBtn;

  @NonNull
  public final LinearLayout llInternet;

  @NonNull
  public final LinearLayout llNoConversation;

  @NonNull
  public final Button noChatBtn;

  @NonNull
  public final TextView noConversationTextView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNewConversation;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvPoweredBy;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor is private; only bind calls it, and only after every lookup has succeeded.
   */
  private FuguActivityChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButtonExpandable createBtn, @NonNull LinearLayout llInternet,
      @NonNull LinearLayout llNoConversation, @NonNull Button noChatBtn,
      @NonNull TextView noConversationTextView, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvChannels, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNewConversation, @NonNull TextView tvNoInternet,
      @NonNull TextView tvPoweredBy, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.llInternet = llInternet;
    this.llNoConversation = llNoConversation;
    this.noChatBtn = noChatBtn;
    this.noConversationTextView = noConversationTextView;
    this.rlRoot = rlRoot;
    this.rvChannels = rvChannels;
    this.swipeRefresh = swipeRefresh;
    this.tvNewConversation = tvNewConversation;
    this.tvNoInternet = tvNoInternet;
    this.tvPoweredBy = tvPoweredBy;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params generated by parent, but
    // does not attach it yet.
    View root = inflater.inflate(R.layout.fugu_activity_channel, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguActivityChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so when a break leaves the block, id names the view
    // that was not found; lookups after that one are never tried.
    missingId: {
      id = R.id.createBtn;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id raises ClassCastException.
      FloatingActionButtonExpandable createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.llInternet;
      LinearLayout llInternet = ViewBindings.findChildViewById(rootView, id);
      if (llInternet == null) {
        break missingId;
      }

      id = R.id.llNoConversation;
      LinearLayout llNoConversation = ViewBindings.findChildViewById(rootView, id);
      if (llNoConversation == null) {
        break missingId;
      }

      id = R.id.noChatBtn;
      Button noChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (noChatBtn == null) {
        break missingId;
      }

      id = R.id.noConversationTextView;
      TextView noConversationTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConversationTextView == null) {
        break missingId;
      }

      // rlRoot is never looked up: the root itself fills it, so it cannot cause a missing-view
      // error, and the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNewConversation;
      TextView tvNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConversation == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, so no field of the new instance is
      // null.
      return new FuguActivityChannelBinding((RelativeLayout) rootView, createBtn, llInternet,
          llNoConversation, noChatBtn, noConversationTextView, rlRoot, rvChannels, swipeRefresh,
          tvNewConversation, tvNoInternet, tvPoweredBy, tvStatus);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/tvStatus" when tvStatus is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
