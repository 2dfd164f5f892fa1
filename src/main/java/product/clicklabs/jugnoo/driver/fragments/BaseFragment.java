/*
 * Subclasses only supply a title; everything else is a plain androidx Fragment.
 */
package product.clicklabs.jugnoo.driver.fragments;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed screen: its tab shows getTitle().
 */
public abstract class BaseFragment extends Fragment {

	public abstract String getTitle();
}
