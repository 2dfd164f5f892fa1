package obvalin.plugin

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import obvalin.utility.Utils

/**
 * RecyclerView whose measured height is capped at 240dp.
 */
class MaxRecycleView : RecyclerView {
    /**
     * Kept so onMeasure can convert dp to pixels.
     */
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
    }

    /**
     * The parent's height spec is always replaced, so even an exact height or match_parent
     * measures at most 240dp.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        // Max height for your RecyclerView.
        // Meaning height won't be greater than provided value.
        val maxHeight = Utils.dpToPx(mContext, 240f)

        // Limit the height to the max height.
        heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

        // Set the According specs.
        super.onMeasure(widthSpec, heightSpec)
    }
}
