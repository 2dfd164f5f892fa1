/*
 * Holds the three views of the layout_item_show_more layout: an outer LinearLayout, a
 * RelativeLayout and the TextView inside it. The class has no bindable variables, so callers work
 * with the views through the public final fields. Instances come from the static inflate and bind
 * methods; the non-deprecated forms pass the default component to the deprecated forms, which name
 * the layout id.
 */
package product.clicklabs.jugnoo.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.driver.R;

/**
 * Callers get instances through the static inflate and bind methods, not through the protected
 * constructor.
 */
public abstract class LayoutItemShowMoreBinding extends ViewDataBinding {
  /**
   * Despite its name, this field is typed LinearLayout, while relativeLayoutShowMore is the
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final RelativeLayout relativeLayoutShowMore;

  @NonNull
  public final TextView textViewShowMore;

  /**
   * The base class keeps the component, root view and local field count before the three views are
   * stored in their fields.
   */
  protected LayoutItemShowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout relative, RelativeLayout relativeLayoutShowMore, TextView textViewShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relative = relative;
    this.relativeLayoutShowMore = relativeLayoutShowMore;
    this.textViewShowMore = textViewShowMore;
  }

  /**
   * With attachToRoot false, root only supplies layout params; with true, the view is also added
   * to root.
   */
  @NonNull
  public static LayoutItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemShowMoreBinding>inflateInternal(inflater, R.layout.layout_item_show_more, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root element's layout params wait until the caller adds the
   * view to a container.
   */
  @NonNull
  public static LayoutItemShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static LayoutItemShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemShowMoreBinding>inflateInternal(inflater, R.layout.layout_item_show_more, null, false, component);
  }

  /**
   * The view must have been inflated from layout_item_show_more, because the result is cast to
   * this type.
   */
  @NonNull
  public static LayoutItemShowMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutItemShowMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemShowMoreBinding)bind(component, view, R.layout.layout_item_show_more);
  }
}
