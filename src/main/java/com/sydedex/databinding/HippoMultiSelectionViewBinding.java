/*
 * Binds the multi-selection view layout: a LinearLayout root with a LinearLayout llMessageBgLeft,
 * a RelativeLayout rootRight, a RecyclerView, a select Button, the tvMsg, tvTime and tvUserName
 * texts, and an ImageView. Inflation and direct binding both go through bind. bind resolves each
 * child by id, reuses the root for mainRoot, and throws if any required child is absent.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.MyTextView;

public final class HippoMultiSelectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMessageBgLeft;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootRight;

  @NonNull
  public final Button selectBtn;

  @NonNull
  public final MyTextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userImage;

  private HippoMultiSelectionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessageBgLeft, @NonNull LinearLayout mainRoot,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootRight,
      @NonNull Button selectBtn, @NonNull MyTextView tvMsg, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.llMessageBgLeft = llMessageBgLeft;
    this.mainRoot = mainRoot;
    this.recyclerView = recyclerView;
    this.rootRight = rootRight;
    this.selectBtn = selectBtn;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoMultiSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoMultiSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is left to the check
    // below, which dereferences parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_multi_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoMultiSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was not found.
    // Example: with llMessageBgLeft, recyclerView and root_right present but select_Btn missing,
    // the break leaves id = R.id.select_Btn. The later lookups are skipped, and the message
    // reports select_Btn.
    missingId: {
      id = R.id.llMessageBgLeft;
      LinearLayout llMessageBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBgLeft == null) {
        break missingId;
      }

      // mainRoot is the root itself cast to LinearLayout, not a searched child, so no id check
      // runs for it and it always equals rootView. The cast throws ClassCastException if the root
      // is another type.
      LinearLayout mainRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_right;
      RelativeLayout rootRight = ViewBindings.findChildViewById(rootView, id);
      if (rootRight == null) {
        break missingId;
      }

      id = R.id.select_Btn;
      Button selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      // tvMsg is typed as MyTextView, so the view with this id must be that class or a subclass.
      // Otherwise the assignment from the generic lookup throws ClassCastException rather than
      // taking the missing-view path.
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new HippoMultiSelectionViewBinding((LinearLayout) rootView, llMessageBgLeft, mainRoot,
          recyclerView, rootRight, selectBtn, tvMsg, tvTime, tvUserName, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
