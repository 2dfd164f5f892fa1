/*
 * Binds the hippo_cutom_call_notification layout, giving typed references to its answer and
 * decline buttons, a name text and a photo image. inflate passes the inflated root to bind. bind
 * resolves the four children in order, answer, decline, name, then photo, and throws on the first
 * one it cannot find. A returned instance therefore always has all four fields set.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoCutomCallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  /**
   * Private, so bind's checks run before any instance exists.
   */
  private HippoCutomCallNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAnswer, @NonNull Button btnDecline, @NonNull TextView name,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnDecline = btnDecline;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoCutomCallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoCutomCallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.hippo_cutom_call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoCutomCallNotificationBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure path can report it.
    int id;
    missingId: {
      // btnAnswer is checked first; if both buttons are missing, the message names btnAnswer.
      id = R.id.btnAnswer;
      Button btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws a ClassCastException after all
      // four lookups have passed.
      return new HippoCutomCallNotificationBinding((LinearLayout) rootView, btnAnswer, btnDecline,
          name, photo);
    }
    // The resource name comes from the root's Resources, so the message shows the full name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
