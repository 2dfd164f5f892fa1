/*
 * Binds the fugu_support_detail layout, a LinearLayout root with three buttons, a message
 * EditText, a scroll view, four text views and an included toolbar. inflate creates the view tree
 * and delegates to bind. bind looks up each required view by id in a fixed order and either
 * returns a binding holding all eleven or throws naming the first absent one. The toolbar view is
 * wrapped in a FuguLayoutToolbarCenterBinding, so its field holds that binding rather than a bare
 * View.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguSupportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final LinearLayout linearLayoutMain;

  /**
   * bind reaches the constructor only after the view with id my_toolbar was found and wrapped, so
   * this field is set from a real view.
   */
  @NonNull
  public final FuguLayoutToolbarCenterBinding myToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewRSOtherError;

  @NonNull
  public final TextView textViewScroll;

  @NonNull
  public final TextView textViewSubtitle;

  private FuguSupportDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCall,
      @NonNull Button buttonChat, @NonNull Button buttonSubmit, @NonNull EditText editTextMessage,
      @NonNull LinearLayout linearLayoutMain, @NonNull FuguLayoutToolbarCenterBinding myToolbar,
      @NonNull ScrollView scrollView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewRSOtherError, @NonNull TextView textViewScroll,
      @NonNull TextView textViewSubtitle) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.buttonSubmit = buttonSubmit;
    this.editTextMessage = editTextMessage;
    this.linearLayoutMain = linearLayoutMain;
    this.myToolbar = myToolbar;
    this.scrollView = scrollView;
    this.textViewDescription = textViewDescription;
    this.textViewRSOtherError = textViewRSOtherError;
    this.textViewScroll = textViewScroll;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguSupportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguSupportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than parent; the
    // optional attach follows by hand.
    View root = inflater.inflate(R.layout.fugu_support_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguSupportDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id it is about to look up first, so at a break id names exactly that
      // view. For example, if buttonChat and scrollView are both absent, the break happens at
      // buttonChat and the message names it; scrollView is never reached.
      id = R.id.buttonCall;
      Button buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // Looked up as a plain View because only the wrapper binding built below is kept.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The wrapper is built before the remaining lookups, so it is created even when a later view
      // turns out to be missing and the whole bind throws.
      FuguLayoutToolbarCenterBinding binding_myToolbar = FuguLayoutToolbarCenterBinding.bind(myToolbar);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewRSOtherError;
      TextView textViewRSOtherError = ViewBindings.findChildViewById(rootView, id);
      if (textViewRSOtherError == null) {
        break missingId;
      }

      id = R.id.textViewScroll;
      TextView textViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (textViewScroll == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all lookups have succeeded.
      return new FuguSupportDetailBinding((LinearLayout) rootView, buttonCall, buttonChat,
          buttonSubmit, editTextMessage, linearLayoutMain, binding_myToolbar, scrollView,
          textViewDescription, textViewRSOtherError, textViewScroll, textViewSubtitle);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
