/*
 * Either view may be null, so implementers must check before use.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.view.View

/**
 * A tap in a list row: the row's root view and the view tapped in it.
 */
interface ItemListener {
    fun onClickItem(parentView: View?, childView: View?)
}
