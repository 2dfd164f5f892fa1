/*
 * Reports the checked item's position and text, or a cancel.
 */
package obvalin.listener

interface OnItemCheckedListener {
    fun onItemChecked(checkedItemPosition: Int, checkedItemText: String)
    fun onCancel()
}
