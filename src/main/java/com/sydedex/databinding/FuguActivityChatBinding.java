/*
 * Wraps the fugu_activity_chat layout and keeps typed references to its views: two RecyclerViews,
 * two AVLoadingIndicatorViews with their LinearLayout rows, a ProgressBar, two ProgressWheels, a
 * CustomLinear, several LinearLayout panels, a nested chat toolbar binding and a group of
 * TextViews. Either inflate overload inflates the layout and passes its root to bind, the single
 * place where instances are created. bind performs twenty-two lookups in declaration order, fills
 * rlRoot from the root itself, and constructs the binding only when every lookup succeeds. The
 * first failed lookup ends the search and raises NullPointerException naming that resource.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;
import com.sydedex.utils.CustomLinear;
import com.sydedex.utils.beatAnimation.AVLoadingIndicatorView;
import com.sydedex.utils.loadingBox.ProgressWheel;

public final class FuguActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * aviTyping and aviTyping1 are separate views under separate ids, and bind fails if either one
   * is absent.
   */
  @NonNull
  public final AVLoadingIndicatorView aviTyping;

  @NonNull
  public final AVLoadingIndicatorView aviTyping1;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llInternet;

  /**
   * A CustomLinear child found by id; it is a different view from rlRoot, which is the root
   * itself.
   */
  @NonNull
  public final CustomLinear llRoot;

  @NonNull
  public final LinearLayout llTyping;

  @NonNull
  public final LinearLayout llTyping1;

  @NonNull
  public final LinearLayout mainBg;

  /**
   * Holds the nested toolbar binding, so the toolbar's children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final HippoChatToolbarToolBinding myToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * pbPeerChat and retryLoader share the ProgressWheel type but are separate views found under
   * pbPeerChat and retry_loader.
   */
  @NonNull
  public final ProgressWheel pbPeerChat;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ProgressWheel retryLoader;

  /**
   * Same object as rootView and getRoot(), since bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvSuggestions;

  /**
   * Uses the socket_disconnect_LL id that FragmentChannelPagerBinding also resolves; each bind
   * searches only under the root it is given, so the two never pick up each other's view.
   */
  @NonNull
  public final LinearLayout socketDisconnectLL;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvConsentButton;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so a caller cannot build a binding with null or mismatched views; only bind reaches
   * it, after every lookup has succeeded.
   */
  private FuguActivityChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView aviTyping, @NonNull AVLoadingIndicatorView aviTyping1,
      @NonNull TextView btnRetry, @NonNull LinearLayout container,
      @NonNull LinearLayout llInternet, @NonNull CustomLinear llRoot,
      @NonNull LinearLayout llTyping, @NonNull LinearLayout llTyping1,
      @NonNull LinearLayout mainBg, @NonNull HippoChatToolbarToolBinding myToolbar,
      @NonNull ProgressBar pbLoading, @NonNull ProgressWheel pbPeerChat,
      @NonNull LinearLayout retryLayout, @NonNull ProgressWheel retryLoader,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvMessages,
      @NonNull RecyclerView rvSuggestions, @NonNull LinearLayout socketDisconnectLL,
      @NonNull TextView tvClosed, @NonNull TextView tvConsentButton,
      @NonNull TextView tvDateLabel, @NonNull TextView tvNoInternet, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.aviTyping = aviTyping;
    this.aviTyping1 = aviTyping1;
    this.btnRetry = btnRetry;
    this.container = container;
    this.llInternet = llInternet;
    this.llRoot = llRoot;
    this.llTyping = llTyping;
    this.llTyping1 = llTyping1;
    this.mainBg = mainBg;
    this.myToolbar = myToolbar;
    this.pbLoading = pbLoading;
    this.pbPeerChat = pbPeerChat;
    this.retryLayout = retryLayout;
    this.retryLoader = retryLoader;
    this.rlRoot = rlRoot;
    this.rvMessages = rvMessages;
    this.rvSuggestions = rvSuggestions;
    this.socketDisconnectLL = socketDisconnectLL;
    this.tvClosed = tvClosed;
    this.tvConsentButton = tvConsentButton;
    this.tvDateLabel = tvDateLabel;
    this.tvNoInternet = tvNoInternet;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuguActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is detached, and the root's layout attributes get no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuguActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only, because attaching is deferred to the
    // addView call below.
    View root = inflater.inflate(R.layout.fugu_activity_chat, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuguActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the failing id and later lookups are
    // skipped; a layout lacking both tvClosed and tvStatus reports only tvClosed.
    missingId: {
      id = R.id.aviTyping;
      // The generic lookup casts on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of returning null.
      AVLoadingIndicatorView aviTyping = ViewBindings.findChildViewById(rootView, id);
      if (aviTyping == null) {
        break missingId;
      }

      id = R.id.aviTyping1;
      AVLoadingIndicatorView aviTyping1 = ViewBindings.findChildViewById(rootView, id);
      if (aviTyping1 == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llInternet;
      LinearLayout llInternet = ViewBindings.findChildViewById(rootView, id);
      if (llInternet == null) {
        break missingId;
      }

      id = R.id.llRoot;
      CustomLinear llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTyping;
      LinearLayout llTyping = ViewBindings.findChildViewById(rootView, id);
      if (llTyping == null) {
        break missingId;
      }

      id = R.id.llTyping1;
      LinearLayout llTyping1 = ViewBindings.findChildViewById(rootView, id);
      if (llTyping1 == null) {
        break missingId;
      }

      // Error messages use resource names, so a missing mainBg is reported as main_bg; the same
      // holds for my_toolbar, retry_layout, retry_loader and socket_disconnect_LL.
      id = R.id.main_bg;
      LinearLayout mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      // Found as a plain View first because only its nested binding is stored.
      View myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }
      // Called after the null check, so HippoChatToolbarToolBinding.bind never receives null; an
      // exception from it propagates out of this bind.
      HippoChatToolbarToolBinding binding_myToolbar = HippoChatToolbarToolBinding.bind(myToolbar);

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pbPeerChat;
      ProgressWheel pbPeerChat = ViewBindings.findChildViewById(rootView, id);
      if (pbPeerChat == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retry_loader;
      ProgressWheel retryLoader = ViewBindings.findChildViewById(rootView, id);
      if (retryLoader == null) {
        break missingId;
      }

      // No search here: the root fills rlRoot, so it can never be the missing view, but the cast
      // throws ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.socket_disconnect_LL;
      LinearLayout socketDisconnectLL = ViewBindings.findChildViewById(rootView, id);
      if (socketDisconnectLL == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      TextView tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tvConsentButton;
      TextView tvConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentButton == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups are non-null, which is what makes every @NonNull
      // field hold.
      return new FuguActivityChatBinding((RelativeLayout) rootView, aviTyping, aviTyping1, btnRetry,
          container, llInternet, llRoot, llTyping, llTyping1, mainBg, binding_myToolbar, pbLoading,
          pbPeerChat, retryLayout, retryLoader, rlRoot, rvMessages, rvSuggestions,
          socketDisconnectLL, tvClosed, tvConsentButton, tvDateLabel, tvNoInternet, tvStatus);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // text, so a missing rvSuggestions produces a message ending in id/rvSuggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
