/*
 * Lets the data-binding library build the binding object for a view. getDataBinder matches the
 * layout id against ten layouts and constructs the matching Impl class with the view.
 * convertBrIdToString turns a BR number into its variable name through a table that is filled
 * once. Only single-root layouts are mapped; the multi-root and tag-to-id lookups give no result.
 */
package product.clicklabs.jugnoo.driver;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import product.clicklabs.jugnoo.driver.databinding.ActivityShuttleRideDetailsBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.ActivityShuttleRiderDetailBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.ActivityTripDetailsBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.DialogFareBreakupBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.DialogFixedRouteOffboardCustomerBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.DialogShuttleFeedbackLayoutBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.FragmentWalletTransactionNewBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.ItemFareBreakupBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.LayoutItemShowMoreBindingImpl;
import product.clicklabs.jugnoo.driver.databinding.LayoutTransactionItemNewBindingImpl;

/**
 * The app's data-binding mapper: which binding class each binding layout gets. A layout's root
 * carries the tag "layout/<name>_0", as the data-binding compiler writes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view without a tag is refused before any layout is matched.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_shuttle_ride_details) {
      return new ActivityShuttleRideDetailsBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_shuttle_rider_detail) {
      return new ActivityShuttleRiderDetailBindingImpl(component, view);
    } else if (layoutId == R.layout.activity_trip_details) {
      return new ActivityTripDetailsBindingImpl(component, view);
    } else if (layoutId == R.layout.dialog_fare_breakup) {
      return new DialogFareBreakupBindingImpl(component, view);
    } else if (layoutId == R.layout.dialog_fixed_route_offboard_customer) {
      return new DialogFixedRouteOffboardCustomerBindingImpl(component, view);
    } else if (layoutId == R.layout.dialog_shuttle_feedback_layout) {
      return new DialogShuttleFeedbackLayoutBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_wallet_transaction_new) {
      return new FragmentWalletTransactionNewBindingImpl(component, view);
    } else if (layoutId == R.layout.item_fare_breakup) {
      return new ItemFareBreakupBindingImpl(component, view);
    } else if (layoutId == R.layout.layout_item_show_more) {
      return new LayoutItemShowMoreBindingImpl(component, view);
    } else if (layoutId == R.layout.layout_transaction_item_new) {
      return new LayoutTransactionItemNewBindingImpl(component, view);
    }
    // An unlisted layout id gives null, so a layout added to the binding set needs its own branch
    // here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A binding spread over several root views is never built here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: BR.fareBreakUp, which is 3, gives "fareBreakUp"; an id with no entry gives null
    // from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Held in a nested class, so the table is filled only the first time a name is asked for. The
     * capacity of 7 matches the seven BR entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Each key is a BR constant and each value is its name; the two fare-breakup spellings are
      // separate entries.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.tripData, "tripData");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.fareBreakUp, "fareBreakUp");
      sKeys.put(BR.fareBreakup, "fareBreakup");
      sKeys.put(BR.isBankDepositVisible, "isBankDepositVisible");
      sKeys.put(BR.position, "position");
    }
  }
}
