/*
 * Binds each image address to one square cell. The cell's side is fixed when the cell is created,
 * so every cell of one adapter is the same size.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * The badge images a rider gave with a review, in a row; small ones beside a review.
 */
class BadgesAdapter(private val activity: Activity, private val images: ArrayList<String>, private val small: Boolean) :
    RecyclerView.Adapter<BadgesAdapter.ViewHolder>() {

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_badge, parent, false)
        // 28 dp when small, else 48 dp, turned into pixels. Inflating against the parent gives the
        // view layoutParams to resize.
        val size = Utils.dpToPx(activity, if (small) 28f else 48f)
        view.layoutParams.width = size
        view.layoutParams.height = size
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide, tied to the activity, loads the address at this position and shows the
        // placeholder until the image arrives.
        Glide.with(activity).load(images[position]).placeholder(R.drawable.ic_fresh_item_placeholder).into(holder.imageView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageViewBadge)
    }
}
