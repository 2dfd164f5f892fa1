/*
 * Subclasses supply getTaskTag; beyond that it is a plain androidx Fragment with no state.
 */
package product.clicklabs.jugnoo.driver.fragments;

import androidx.fragment.app.Fragment;

/**
 * A fragment of the driver's screens; getTaskTag names the work it started (null for none).
 */
public abstract class DriverBaseFragment extends Fragment {

	protected abstract Object getTaskTag();
}
