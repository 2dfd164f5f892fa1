/*
 * Gives typed, non-null access to the views of the activity_open_ticket layout: four text inputs,
 * a create button, a back control, an attachment list and two labels. inflate builds the view tree
 * and hands its root to bind. bind resolves each id in turn and builds the object only when all
 * ten views are found. Otherwise it throws with the resource name of the first id that failed.
 * Every public field is final, so a binding's references never change after bind returns.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sydedex.R;

public final class ActivityOpenTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCreateTicket;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etSubject;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvPriority;

  /**
   * Private, so bind is the only way to get an instance, and every field is filled with a found,
   * non-null view.
   */
  private ActivityOpenTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btCreateTicket, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etSubject, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView rvAttachments, @NonNull TextView tvGroup,
      @NonNull TextView tvPriority) {
    this.rootView = rootView;
    this.btCreateTicket = btCreateTicket;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etSubject = etSubject;
    this.ivBack = ivBack;
    this.rlBack = rlBack;
    this.rvAttachments = rvAttachments;
    this.tvGroup = tvGroup;
    this.tvPriority = tvPriority;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated root and not the parent, which is
    // what bind expects; the parent, when given, only lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_open_ticket, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in the order written, and the first miss ends the block; if both etEmail
      // and tvPriority were absent, the message would name only etEmail.
      id = R.id.btCreateTicket;
      Button btCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (btCreateTicket == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSubject;
      TextInputEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvPriority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a layout whose root is not a
      // RelativeLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new ActivityOpenTicketBinding((RelativeLayout) rootView, btCreateTicket, etDescription,
          etEmail, etName, etSubject, ivBack, rlBack, rvAttachments, tvGroup, tvPriority);
    }
    // getResourceName turns the int id left by the failed step into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
