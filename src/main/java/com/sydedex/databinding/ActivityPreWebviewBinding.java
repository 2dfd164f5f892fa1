/*
 * Gives typed, non-null access to the views of the activity_pre_webview layout: a WebView, a
 * toolbar with back button and title, a page progress bar and a loading overlay with a
 * ProgressWheel and text. bind checks eight ids in a fixed order and returns a binding only if all
 * are found. Unlike the toolbars in the media list and video player bindings, my_toolbar here is
 * kept as a plain RelativeLayout, not a nested binding. The root is a LinearLayout, and getRoot
 * returns that type.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class ActivityPreWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Kept as the raw RelativeLayout, so any view inside the toolbar other than ivBackBtn and
   * tvToolbarName must be found by the caller.
   */
  @NonNull
  public final RelativeLayout myToolbar;

  @NonNull
  public final ProgressBar pbWebPageLoader;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvToolbarName;

  @NonNull
  public final WebView webView;

  private ActivityPreWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel circleProgress, @NonNull ImageView ivBackBtn,
      @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout myToolbar,
      @NonNull ProgressBar pbWebPageLoader, @NonNull TextView text,
      @NonNull TextView tvToolbarName, @NonNull WebView webView) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivBackBtn = ivBackBtn;
    this.loadingLayout = loadingLayout;
    this.myToolbar = myToolbar;
    this.pbWebPageLoader = pbWebPageLoader;
    this.text = text;
    this.tvToolbarName = tvToolbarName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and is never added to anything here; the
    // caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pre_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out to the throw after this block, so the return inside is reached
    // only when every view was found.
    missingId: {
      id = R.id.circle_progress;
      // findChildViewById is generic, so the type comes from this assignment; a view with this id
      // but of another class would fail here with a ClassCastException, not with the missing-view
      // message.
      ProgressWheel circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      RelativeLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pbWebPageLoader;
      ProgressBar pbWebPageLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbWebPageLoader == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_name;
      TextView tvToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarName == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the field type and the type that getRoot
      // returns.
      return new ActivityPreWebviewBinding((LinearLayout) rootView, circleProgress, ivBackBtn,
          loadingLayout, myToolbar, pbWebPageLoader, text, tvToolbarName, webView);
    }
    // Converts the int id from the failed step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
