/*
 * Binds the hippo_feedback_dialog layout to fifteen typed final fields: a rating bar, text views,
 * a text field, a send button, image views and nested LinearLayouts. The inflate methods inflate
 * the layout and pass its root to bind; bind may also be given a view inflated elsewhere. bind
 * looks up fourteen children by ID in a fixed order and takes the root itself as the fifteenth.
 * The first child it cannot find stops binding with an exception that names that ID.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.RatingBar;

public final class HippoFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText edRatingTxt;

  /**
   * llRoot holds the same object that getRoot returns, because the layout root carries this ID; it
   * is a second reference, not a separate view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RatingBar ratingView;

  @NonNull
  public final LinearLayout ratingView1;

  @NonNull
  public final LinearLayout ratingView2;

  @NonNull
  public final TextView selectedStar;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView thanksText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userImage1;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private HippoFeedbackDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView comment,
      @NonNull View dividerView, @NonNull EditText edRatingTxt, @NonNull LinearLayout llRoot,
      @NonNull RatingBar ratingView, @NonNull LinearLayout ratingView1,
      @NonNull LinearLayout ratingView2, @NonNull TextView selectedStar, @NonNull Button sendBtn,
      @NonNull TextView thanksText, @NonNull TextView title, @NonNull TextView tvUserName,
      @NonNull TextView tvUserName1, @NonNull ImageView userImage,
      @NonNull ImageView userImage1) {
    this.rootView = rootView;
    this.comment = comment;
    this.dividerView = dividerView;
    this.edRatingTxt = edRatingTxt;
    this.llRoot = llRoot;
    this.ratingView = ratingView;
    this.ratingView1 = ratingView1;
    this.ratingView2 = ratingView2;
    this.selectedStar = selectedStar;
    this.sendBtn = sendBtn;
    this.thanksText = thanksText;
    this.title = title;
    this.tvUserName = tvUserName;
    this.tvUserName1 = tvUserName1;
    this.userImage = userImage;
    this.userImage1 = userImage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent only provides layout
    // parameters and the call returns the dialog root. When attachToParent is true, the root is
    // added by hand afterwards, and parent must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.hippo_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoFeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching. Any break therefore leaves id naming the
    // first missing child. For example, if sendBtn is absent, the error names sendBtn, and
    // thanks_text, title and the lookups after them are not run.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView is typed as plain View, so any view class with this ID passes. The other
      // lookups require their named class or a subclass, or the assignment throws a
      // ClassCastException.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ed_rating_txt;
      EditText edRatingTxt = ViewBindings.findChildViewById(rootView, id);
      if (edRatingTxt == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, so a root that is not a LinearLayout
      // throws a ClassCastException at this point. In that case no missing-ID error is reported
      // for ratingView or the children after it.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ratingView;
      // The RatingBar type is from com.sydedex.utils, so the view in the layout must be that class
      // or a subclass, or the assignment fails with a cast error.
      RatingBar ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.ratingView1;
      // ratingView1 and ratingView2 must be LinearLayout instances. Other layout containers with
      // these IDs fail the assignment with a ClassCastException.
      LinearLayout ratingView1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingView1 == null) {
        break missingId;
      }

      id = R.id.ratingView2;
      LinearLayout ratingView2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingView2 == null) {
        break missingId;
      }

      id = R.id.selectedStar;
      TextView selectedStar = ViewBindings.findChildViewById(rootView, id);
      if (selectedStar == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.thanks_text;
      TextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image1;
      ImageView userImage1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage1 == null) {
        break missingId;
      }

      // The first argument casts rootView again, so it is the same object as llRoot; both the root
      // field and llRoot refer to it.
      return new HippoFeedbackDialogBinding((LinearLayout) rootView, comment, dividerView,
          edRatingTxt, llRoot, ratingView, ratingView1, ratingView2, selectedStar, sendBtn,
          thanksText, title, tvUserName, tvUserName1, userImage, userImage1);
    }
    // Reached only by a break. getResourceName converts the stored ID into its full resource name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
