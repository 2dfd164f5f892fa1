/*
 * Single callback passing a checked flag, nullable NewTask, and onBind integer.
 */
package obvalin.listener

import obvalin.model.NewTask

interface OnJobStatusChangedListener {
    fun changeJobStatus(isChecked: Boolean, newTask: NewTask?, onBind: Int)
}
