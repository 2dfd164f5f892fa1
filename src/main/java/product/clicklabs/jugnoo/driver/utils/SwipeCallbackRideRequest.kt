/*
 * An ItemTouchHelper callback for ride-request rows that allows horizontal swipes only and no
 * dragging. onChildDraw tracks which side's button the row has exposed and caps the row's travel
 * at buttonWidthPx, so the row rests beside the button. A swipe that ItemTouchHelper completes
 * runs the matching action in onSwiped, and clearView resets the state when the row settles.
 */
package product.clicklabs.jugnoo.driver.utils

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a ride-request row sideways uncovers a button under it: swiping right uncovers the left
 * button (accept), swiping left the right one (reject). The row stops at the button's width, and
 * buttonShowedState says which button, if any, is showing, so the list is not refreshed under the
 * driver's finger.
 */
class SwipeCallbackRideRequest(
    private val buttonWidthPx: Float,
    private val actions: Actions?
) : ItemTouchHelper.Callback() {

    enum class ButtonsState {
        GONE,
        LEFT_VISIBLE,
        RIGHT_VISIBLE
    }

    interface Actions {
        fun onLeftClicked(position: Int)
        fun onRightClicked(position: Int)
    }

    var buttonShowedState: ButtonsState = ButtonsState.GONE
        private set

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // rows are never swiped away: a full swipe runs the uncovered button's action
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // A right swipe, with positive dX, exposes the left button, hence onLeftClicked.
        if (direction == ItemTouchHelper.RIGHT) actions?.onLeftClicked(position) else actions?.onRightClicked(position)
        buttonShowedState = ButtonsState.GONE
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        var x = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Once dX passes the button width, the state latches. While the finger is still down,
            // a smaller dX keeps the last state; after release, it falls back to GONE. Example: a
            // width of 200px and dX of 250 give LEFT_VISIBLE, and the row is drawn at 200.
            buttonShowedState = when {
                dX >= buttonWidthPx -> ButtonsState.LEFT_VISIBLE
                dX <= -buttonWidthPx -> ButtonsState.RIGHT_VISIBLE
                else -> if (isCurrentlyActive) buttonShowedState else ButtonsState.GONE
            }
            if (buttonShowedState != ButtonsState.GONE) {
                x = if (dX > 0) minOf(dX, buttonWidthPx) else maxOf(dX, -buttonWidthPx)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, x, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        buttonShowedState = ButtonsState.GONE
    }
}
