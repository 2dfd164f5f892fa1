/*
 * Binds the hippo_activity_notp_login layout: a ConstraintLayout root with a cancel text, a
 * message text and a progress bar beneath it. Both inflate overloads end in bind. bind returns the
 * binding only when all three children exist; otherwise it throws, naming the first one missing.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoActivityNotpLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView notpMsgTv;

  /**
   * Same ConstraintLayout as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout notpParentCl;

  @NonNull
  public final ProgressBar notpProgressBar;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private HippoActivityNotpLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView notpMsgTv,
      @NonNull ConstraintLayout notpParentCl, @NonNull ProgressBar notpProgressBar) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.notpMsgTv = notpMsgTv;
    this.notpParentCl = notpParentCl;
    this.notpProgressBar = notpProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoActivityNotpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoActivityNotpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the view is added by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.hippo_activity_notp_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoActivityNotpLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.notp_msg_tv;
      TextView notpMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (notpMsgTv == null) {
        break missingId;
      }

      // The root is not among its own descendants, so findChildViewById could not return it; it is
      // cast instead. A root of another type throws a ClassCastException.
      ConstraintLayout notpParentCl = (ConstraintLayout) rootView;

      // If only the progress bar is absent, id holds notp_progress_bar when the block exits, so
      // the message names it and not the two text views already found.
      id = R.id.notp_progress_bar;
      ProgressBar notpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (notpProgressBar == null) {
        break missingId;
      }

      return new HippoActivityNotpLoginBinding((ConstraintLayout) rootView, cancelTv, notpMsgTv,
          notpParentCl, notpProgressBar);
    }
    // Turns the recorded numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
