/*
 * Single click callback receiving the nullable View that was clicked.
 */
package obvalin.listener

import android.view.View

interface OnRecordClickListener {
    fun onClick(v: View?)
}
