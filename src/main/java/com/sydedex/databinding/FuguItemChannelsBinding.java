/*
 * Binds the fugu_item_channels layout, rooted at a RelativeLayout, to eleven typed view fields.
 * inflate builds the view tree and hands the root to bind. bind fetches ten children by id in a
 * fixed order and takes mainLayout from the root itself. The first child id that is not found
 * stops binding with a NullPointerException naming that id, so a returned binding has every field
 * set.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguItemChannelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView circularTvMessageCount;

  @NonNull
  public final TextView closed;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final LinearLayout llcircularTvMessage;

  /**
   * The root view itself, not a child; getRoot() returns this same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * A child looked up by R.id.rlRoot, not the root view; the root is held in rootView and
   * mainLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; bind is the only caller, and it passes the root view twice, as rootView and as
   * mainLayout.
   */
  private FuguItemChannelsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView circularTvMessageCount, @NonNull TextView closed,
      @NonNull LinearLayout iconLayout, @NonNull ImageView ivChannelIcon,
      @NonNull LinearLayout llcircularTvMessage, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvChannelName, @NonNull TextView tvDate, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.circularTvMessageCount = circularTvMessageCount;
    this.closed = closed;
    this.iconLayout = iconLayout;
    this.ivChannelIcon = ivChannelIcon;
    this.llcircularTvMessage = llcircularTvMessage;
    this.mainLayout = mainLayout;
    this.rlRoot = rlRoot;
    this.titleLayout = titleLayout;
    this.tvChannelName = tvChannelName;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguItemChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguItemChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fugu_item_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguItemChannelsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // Lookups run in declaration order, and each sets id first. If the first four children exist
    // but llcircularTvMessage does not, the break leaves id as R.id.llcircularTvMessage, and the
    // children after it are never searched.
    missingId: {
      id = R.id.circularTvMessageCount;
      TextView circularTvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (circularTvMessageCount == null) {
        break missingId;
      }

      id = R.id.closed;
      TextView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.llcircularTvMessage;
      LinearLayout llcircularTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (llcircularTvMessage == null) {
        break missingId;
      }

      // Cast with no lookup, so it cannot take the missing-view path. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first five lookups have already
      // passed.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new FuguItemChannelsBinding((RelativeLayout) rootView, circularTvMessageCount, closed,
          iconLayout, ivChannelIcon, llcircularTvMessage, mainLayout, rlRoot, titleLayout,
          tvChannelName, tvDate, tvMessage);
    }
    // Only a break reaches this point, so id is the first required id that was not found;
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
