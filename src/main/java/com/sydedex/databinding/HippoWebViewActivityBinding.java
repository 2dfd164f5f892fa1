package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.hippo_web_view_activity} that provides direct access to the views defined in the layout.
 * <p>
 * This class implements {@link ViewBinding} interface, which ensures it has a
 * {@link #getRoot()} method to get the {@link View} instance.
 * <p>
 * The view binding is used with {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)} to generate the view binding object.
 */
public final class HippoWebViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvWebsite;

  private HippoWebViewActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView wvWebsite) {
    this.rootView = rootView;
    this.wvWebsite = wvWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the same bind path runs whether or not the view is
    // attached.
    View root = inflater.inflate(R.layout.hippo_web_view_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing wvWebsite; otherwise a ClassCastException or a
   * NullPointerException naming the ID is thrown.
   */
  @NonNull
  public static HippoWebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wvWebsite;
      WebView wvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (wvWebsite == null) {
        break missingId;
      }

      return new HippoWebViewActivityBinding((LinearLayout) rootView, wvWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
