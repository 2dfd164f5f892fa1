/*
 * Wraps the call feedback form's layout. `inflate` builds the tree and `bind` looks up two
 * buttons, a feedback text field, a rating text and a title under the root, storing them in final
 * fields next to the LinearLayout root. Any absent view stops `bind` with an exception naming it,
 * so a returned binding always holds all five.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class ActivityCallingFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNotNow;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from `bind` after every view has been found.
   */
  private ActivityCallingFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNotNow, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etFeedback, @NonNull AppCompatTextView tvRating, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallingFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallingFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. An attachToParent of true
    // needs a non-null parent for the `addView` below.
    View root = inflater.inflate(R.layout.activity_calling_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallingFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if etFeedback is
    // missing, btnNotNow and btnSubmit have been found, `id` is `R.id.etFeedback` at the break,
    // and tvRating and tvTitle are never searched.
    missingId: {
      id = R.id.btnNotNow;
      AppCompatButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, or ClassCastException
      // is thrown.
      return new ActivityCallingFeedBackBinding((LinearLayout) rootView, btnNotNow, btnSubmit,
          etFeedback, tvRating, tvTitle);
    }
    // Builds the message from the resource name of the ID the break left in `id`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
