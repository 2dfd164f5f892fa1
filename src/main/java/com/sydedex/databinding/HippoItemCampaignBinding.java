/*
 * Holds typed references to the eight child views of the hippo_item_campaign layout, whose root is
 * a SwipeHolder. Either inflate overload inflates the layout and passes the root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind searches the root's descendants for each
 * id in the order clearBtn, ivImage, mainLayout, readStatus, tvDateTime, tvDescription, tvMsg,
 * tvTitle, and builds the binding only when all are found.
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
import com.sydedex.utils.swipetoshow.SwipeHolder;

public final class HippoItemCampaignBinding implements ViewBinding {
  @NonNull
  private final SwipeHolder rootView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private HippoItemCampaignBinding(@NonNull SwipeHolder rootView, @NonNull Button clearBtn,
      @NonNull ImageView ivImage, @NonNull LinearLayout mainLayout, @NonNull TextView readStatus,
      @NonNull TextView tvDateTime, @NonNull TextView tvDescription, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.ivImage = ivImage;
    this.mainLayout = mainLayout;
    this.readStatus = readStatus;
    this.tvDateTime = tvDateTime;
    this.tvDescription = tvDescription;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeHolder getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HippoItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to make layout params; the explicit
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hippo_item_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoItemCampaignBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below; id keeps the value last
    // assigned, so with both tvMsg and tvTitle absent the message names tvMsg, the one checked
    // first.
    missingId: {
      id = R.id.clearBtn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.readStatus;
      TextView readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HippoItemCampaignBinding((SwipeHolder) rootView, clearBtn, ivImage, mainLayout,
          readStatus, tvDateTime, tvDescription, tvMsg, tvTitle);
    }
    // Turns the numeric id into its full resource name so the exception text identifies which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
