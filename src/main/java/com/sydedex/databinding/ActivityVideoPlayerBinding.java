/*
 * Gives typed access to the views of the activity_video_player layout: a VideoView, a page
 * progress bar and a toolbar. The toolbar is wrapped in its own nested binding. inflate builds the
 * tree, and bind resolves the three ids in order. bind returns a binding only when all three are
 * present and otherwise throws with the first missing id's name.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the my_toolbar view, in contrast to the plain RelativeLayout
   * toolbar in the webview bindings.
   */
  @NonNull
  public final FuguLayoutToolbarLeftBinding myToolbar;

  @NonNull
  public final ProgressBar pbWebPageLoader;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FuguLayoutToolbarLeftBinding myToolbar, @NonNull ProgressBar pbWebPageLoader,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.pbWebPageLoader = pbWebPageLoader;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.my_toolbar;
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before pbWebPageLoader is looked up, so whatever the nested bind does
      // runs before the later ids are checked.
      FuguLayoutToolbarLeftBinding binding_myToolbar = FuguLayoutToolbarLeftBinding.bind(myToolbar);

      id = R.id.pbWebPageLoader;
      ProgressBar pbWebPageLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbWebPageLoader == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type surfaces here as a ClassCastException.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, binding_myToolbar,
          pbWebPageLoader, videoView);
    }
    // id was last set by the step that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
