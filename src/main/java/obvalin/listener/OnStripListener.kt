/*
 * Callbacks for a custom field updated with a tag and image, and for a document name.
 */
package obvalin.listener

interface OnStripListener {
    fun onCustomFieldUpdated(tag: String, image: String)
    fun updateDocument(documentName: String?)
}
