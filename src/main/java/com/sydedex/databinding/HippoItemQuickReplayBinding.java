/*
 * Holds the views of the hippo_item_quick_replay layout: a LinearLayout root with a RecyclerView
 * and a TextView beneath it. The inflate overloads inflate that layout and pass the root to bind,
 * which looks up each child by id and builds the instance only when both are found.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoItemQuickReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listQr;

  @NonNull
  public final TextView titleViewText;

  private HippoItemQuickReplayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listQr, @NonNull TextView titleViewText) {
    this.rootView = rootView;
    this.listQr = listQr;
    this.titleViewText = titleViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemQuickReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemQuickReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // and bind casts that root to LinearLayout. The view is added by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hippo_item_quick_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemQuickReplayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    // If list_qr is found but title_view_text is not, the break leaves id at R.id.title_view_text
    // and the message names that view.
    missingId: {
      id = R.id.list_qr;
      RecyclerView listQr = ViewBindings.findChildViewById(rootView, id);
      if (listQr == null) {
        break missingId;
      }

      id = R.id.title_view_text;
      TextView titleViewText = ViewBindings.findChildViewById(rootView, id);
      if (titleViewText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after both children
      // were found.
      return new HippoItemQuickReplayBinding((LinearLayout) rootView, listQr, titleViewText);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example
    // "com.sydedex:id/list_qr".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
