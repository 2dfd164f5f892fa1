/*
 * Contract a view uses to call back into its host: it exposes the current Task and takes requests
 * to delete fields, images or documents, scan barcodes, open captions, stop playback and adjust
 * hit counts. Custom fields are identified by one position, while conditional items need parent,
 * child and item indices.
 */
package obvalin.listener

import android.view.View
import obvalin.model.Task

interface CustomViewListener {
    val currentTask: Task?
    fun onTaskDeleted(message: String?)
    fun scanBarcodePopup(message: String?)
    fun openAddCaptionsActivity(image: String?, requestCode: Int)
    fun setCustomFieldPosition(customFieldPosition: Int)
    fun setConditionalItemPosition(parentPosition: Int, childPosition: Int, itemPosition: Int)
    fun setBarcodeRequestCode(requestCode: Int)
    fun setBarcodeView(barcodeListView: View?)
    fun deleteCustomFieldDocument(parentPosition: Int)
    fun deleteCustomFieldImage(parentPosition: Int)
    fun stopPlayer()
    fun increaseHitCount(activityName: String?, uniqueId: String?, customFieldPosition: Int)
    fun decreaseHitCount(uniqueId: String?)
    fun deleteConditionalCustomFieldImage(position: Int, pos: Int, conChildPosition: Int, childAdapterPosition: Int)
    fun deleteConditionalCustomFieldDocument(position: Int, pos: Int, conChildPosition: Int, childAdapterPosition: Int)
}
