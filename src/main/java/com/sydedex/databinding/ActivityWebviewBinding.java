/*
 * Gives typed, non-null access to the views of the activity_webview layout. It has the same eight
 * fields, lookup order and LinearLayout root as the pre-webview binding, but inflates a different
 * layout resource. inflate builds the tree and calls bind. bind resolves each id in turn and
 * builds the object only if all are found. Otherwise it throws, naming the first id that was
 * absent.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel circleProgress;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final RelativeLayout loadingLayout;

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

  /**
   * Private, so bind is the only way to get an instance, and every field is filled with a found,
   * non-null view.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root itself, and addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // A true flag with a null parent reaches addView on null, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in this order; if both circle_progress and webView were missing, only
      // circle_progress would be reported.
      id = R.id.circle_progress;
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

      // my_toolbar is taken as a plain RelativeLayout; its inner title and back button are looked
      // up separately below.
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

      // The cast to LinearLayout runs only after all eight lookups pass.
      return new ActivityWebviewBinding((LinearLayout) rootView, circleProgress, ivBackBtn,
          loadingLayout, myToolbar, pbWebPageLoader, text, tvToolbarName, webView);
    }
    // id holds the value from the failed step, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
