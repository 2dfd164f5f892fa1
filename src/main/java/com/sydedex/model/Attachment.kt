/*
 * Immutable entry of the attachment list; showAddBtn tells the add-button entry apart by its null
 * path.
 */
package com.sydedex.model

/**
 * A file picked for a ticket: its kind ("image", "video", ...), where it lies and its name. The
 * entry with no path is the list's add button.
 */
class Attachment(val type: String?, val path: String?, val name: String?) {

    fun showAddBtn(): Boolean = path == null
}
