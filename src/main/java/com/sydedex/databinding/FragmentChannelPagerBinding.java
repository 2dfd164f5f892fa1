/*
 * Wraps the fragment_channel_pager layout and holds typed references to its toolbar, its pager and
 * its disconnect bar, so callers do not repeat view lookups. Both inflate overloads end in bind.
 * bind resolves each required child by id and either returns a fully populated instance or throws
 * an exception that names the first absent view.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.CustomViewPager;

public final class FragmentChannelPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built over the included toolbar view, not the raw view.
   */
  @NonNull
  public final HippoLayoutToolbarHomeBinding myToolbar;

  @NonNull
  public final CustomViewPager pagerView;

  @NonNull
  public final LinearLayout socketDisconnectLL;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that have
   * all been found already.
   */
  private FragmentChannelPagerBinding(@NonNull LinearLayout rootView,
      @NonNull HippoLayoutToolbarHomeBinding myToolbar, @NonNull CustomViewPager pagerView,
      @NonNull LinearLayout socketDisconnectLL) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.pagerView = pagerView;
    this.socketDisconnectLL = socketDisconnectLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; the next lines do any attaching.
    View root = inflater.inflate(R.layout.fragment_channel_pager, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPagerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed; a
    // missing pagerView leaves id equal to R.id.pagerView, and the message names that view.
    missingId: {
      id = R.id.my_toolbar;
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null.
      HippoLayoutToolbarHomeBinding binding_myToolbar = HippoLayoutToolbarHomeBinding.bind(myToolbar);

      id = R.id.pagerView;
      CustomViewPager pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.socket_disconnect_LL;
      LinearLayout socketDisconnectLL = ViewBindings.findChildViewById(rootView, id);
      if (socketDisconnectLL == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChannelPagerBinding((LinearLayout) rootView, binding_myToolbar, pagerView,
          socketDisconnectLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
