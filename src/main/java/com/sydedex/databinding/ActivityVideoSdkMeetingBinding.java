/*
 * Gives typed access to a status TextView and a WebView in the activity_video_sdk_meeting layout.
 * inflate creates the tree, and bind looks up both ids. bind returns a binding only when both are
 * present and otherwise throws with the missing view's name.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class ActivityVideoSdkMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectingTV;

  @NonNull
  public final WebView wvWebsite;

  /**
   * Private, so instances come only from bind, after both views were found.
   */
  private ActivityVideoSdkMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectingTV, @NonNull WebView wvWebsite) {
    this.rootView = rootView;
    this.connectingTV = connectingTV;
    this.wvWebsite = wvWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSdkMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSdkMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_sdk_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root passed here is always the inflated layout root, because inflation above never
    // attaches to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSdkMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.connectingTV;
      TextView connectingTV = ViewBindings.findChildViewById(rootView, id);
      if (connectingTV == null) {
        break missingId;
      }

      id = R.id.wvWebsite;
      WebView wvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (wvWebsite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot returns.
      return new ActivityVideoSdkMeetingBinding((RelativeLayout) rootView, connectingTV, wvWebsite);
    }
    // Resolves the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
