/*
 * Shows a list of promotional banners as cards in a RecyclerView and scrolls through them on a
 * timer. Each BannerData.type value picks one of three view holders: a plain card for types 0, 2,
 * 4 and any unknown value, a card with a days-left ring for type 1, and a quest card with ride
 * counts for type 3. The constructor sets the list's margins and, when there are two or more
 * banners, attaches a scroll listener and starts an RxJava interval. The interval smooth-scrolls
 * to the next index on the main thread. Dragging or stopAutoScroll disposes it, and a card tap
 * reaches BannerCallback through onClickItem.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.BannerData
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.OtpCircularView
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * The adapter passes itself as the ItemListener to every holder it creates, so all card taps come
 * back to onClickItem below.
 */
class BannerAdapter(val activity: Activity,
                    val bannerList: ArrayList<BannerData>,
                    val layoutManager: LinearLayoutManager,
                    val rv: RecyclerView,
                    val callback: BannerCallback,
                    val screenWidth: Int) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(),
        ItemListener {

    /**
     * Kept so the listener built in init stays referenced by the adapter as well as by rv.
     */
    private var onScrollListener: OnScrollListener? = null
            /**
             * These values must match BannerData.type as received. getItemViewType returns that
             * field directly, and onCreateViewHolder and onBindViewHolder compare against these
             * constants.
             */
            private var VIEW_TYPE_NON_SUBSCRIBED = 0
            private val VIEW_TYPE_SUBSCRIBED = 1
            private val VIEW_TYPE_NORMAL = 2
            private val VIEW_TYPE_QUEST = 3
            private val VIEW_TYPE_VIDEO = 4


            /**
             * Declared above init on purpose. Kotlin runs property initializers and init blocks in
             * source order. If this line came after init, its null would overwrite the Disposable
             * that autoScroll stores during init, and the timer could no longer be stopped.
             */
            private var dispose: Disposable? = null
            init {
                // rv's parent must be a RelativeLayout, or this cast throws ClassCastException.
                val param = rv.layoutParams as RelativeLayout.LayoutParams
                // With several banners the end margin is 0 dp; a single banner gets 10 dp on both
                // sides. Top and bottom margins are the same in both cases.
                if(bannerList.size > 1){
                    param.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 0f), Utils.dpToPx(activity, 5f))

                }else{
                    param.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 5f))
                }
                // itemCount already works here because bannerList is a constructor property, set
                // before init runs; it equals bannerList.size. With one or zero banners there is
                // no listener and no timer.
                if (itemCount > 1) {
                    // stop auto scrolling as soon as the user starts dragging
                    onScrollListener = OnScrollListener(itemCount, layoutManager) { state ->
                        if (state == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
                            dispose?.dispose()
                        }
                    }
                    // The non-null assertion holds because the listener was created on the line
                    // above.
                    rv.addOnScrollListener(onScrollListener!!)
                    rv.scrollToPosition(0)
                    // Two banners switch every 4000 ms; three or more switch every 2000 ms.
                    autoScroll(bannerList.size, if (itemCount == 2) 4000.toLong() else 2000.toLong())
                }
            }

        /**
         * Types 0, 2, 4 and any unrecognised value all inflate the same plain layout with
         * BannerViewHolder. Only types 1 and 3 get their own layouts and holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            when (viewType) {
                VIEW_TYPE_NON_SUBSCRIBED -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new, parent, false)
                    return BannerViewHolder(view, this)
                }
                VIEW_TYPE_SUBSCRIBED -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new_jul, parent, false)
                    return BannerJULViewHolder(view, this)
                }
                VIEW_TYPE_NORMAL -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new, parent, false)
                    return BannerViewHolder(view, this)
                }
                VIEW_TYPE_QUEST -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new_quest_v2, parent, false)
                    return BannerQuestViewHolder(view, this)
                }
                VIEW_TYPE_VIDEO-> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new, parent, false)
                    return BannerViewHolder(view, this)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_banner_new, parent, false)
                    return BannerViewHolder(view, this)
                }
            }
        }

        /**
         * The type must be non-null, or the !! throws while RecyclerView is laying out the list.
         */
        override fun getItemViewType(position: Int): Int {
            return bannerList[position].type!!
        }

        /**
         * This is the real size with no repeated copies, so adapter positions run from 0 to size -
         * 1.
         */
        override fun getItemCount(): Int {
            return bannerList.size
        }

        /**
         * The casts rely on onCreateViewHolder having made a holder for the same type. An
         * unrecognised type falls into the empty else, so its plain layout is inflated but never
         * filled.
         */
        override fun onBindViewHolder(holderView: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // Because getItemCount returns bannerList.size, position is always below the size and
            // the remainder equals position.
            val bannerData = bannerList[position % bannerList.size]
            when (bannerData.type) {
                VIEW_TYPE_NON_SUBSCRIBED -> {
                    setNonJulAndNormalBanner(holderView as BannerViewHolder, position, bannerData)
                }

                VIEW_TYPE_SUBSCRIBED -> {
                    setJULData(holderView as BannerJULViewHolder, position, bannerData)
                }
                VIEW_TYPE_NORMAL -> {
                    setNonJulAndNormalBanner(holderView as BannerViewHolder, position, bannerData)
                }
                VIEW_TYPE_QUEST -> {
                    setQuestData(holderView as BannerQuestViewHolder, position, bannerData)
                }
                VIEW_TYPE_VIDEO->{
                    setNonJulAndNormalBanner(holderView as BannerViewHolder, position, bannerData)
                }
                else -> {
                }
            }
        }

        /**
         * Fills a quest card: width, optional background image, colours, text sizes and text, then
         * the completed and target ride counts.
         */
        private fun setQuestData(holder: BannerQuestViewHolder, position: Int, bannerData: BannerData) {
            val param = holder.cvBanner.layoutParams as ViewGroup.MarginLayoutParams
            // The card width is the screen width minus 45 dp when there are several banners, or
            // minus 30 dp for one. For example, on a 1080 px screen where 45 dp is 135 px, the
            // card is 945 px wide.
            param.width = screenWidth - Utils.dpToPx(activity, if (bannerList.size > 1) 45f else 30f)
            holder.cvBanner.requestLayout()

            // An empty or null backgroundImage hides the image view completely (GONE), so a
            // recycled holder does not keep showing a previous banner's picture.
            if (!bannerData.backgroundImage.isNullOrEmpty()) {
                holder.ivBackground.visibility = View.VISIBLE
                Glide.with(activity).load(bannerData.backgroundImage).into(holder.ivBackground)

            } else {
                holder.ivBackground.visibility = View.GONE
            }

            // Kotlin resolves this overload from the holder type; the quest version has its own
            // default colours.
            setTextAndBackgroundColor(holder,position)
            // Sizes depend only on the string passed in, so they can be set before the text
            // itself. The title uses the same rule as the description.
            setDescriptionTextSize(holder.tvDescription,bannerData.description)
            setDescriptionTextSize(holder.tvTitle,bannerData.title)

            if (!bannerData.title.isNullOrEmpty()) {
                holder.tvTitle.visibility = View.VISIBLE
                holder.tvTitle.text = bannerData.title
            } else {
                holder.tvTitle.visibility = View.GONE
            }
            if (!bannerData.description.isNullOrEmpty()) {
                holder.tvDescription.visibility = View.VISIBLE
                holder.tvDescription.text = bannerData.description
            } else {
                holder.tvDescription.visibility = View.GONE
            }
            holder.cvBanner.cardElevation = 4f

            // The completed and target counts are shown as plain text with no formatting.
            holder.tvNumberCompleted.text=bannerData.numRides.toString()
            holder.tvTargetNumber.text=bannerData.totalNumRides.toString()

        }
       /**
        * Sizes are set in raw pixels (COMPLEX_UNIT_PX), not dp or sp, so they are not scaled by
        * screen density.
        */
       private fun setDescriptionTextSize(tvView : TextView,text : String?){
            // Text that is non-empty and shorter than 40 characters gets 40 px. Longer text, and
            // null or empty text, gets 30 px. For example, a 12-character title gets 40 px.
            if (!text.isNullOrEmpty() && text.length < 40) {
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
            } else {
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30F)
            }
        }

        /**
         * Fills a type 1 card. The layout follows the same steps as the quest card, plus the
         * days-left ring and deep-link text.
         */
        private fun setJULData(holder: BannerJULViewHolder, position: Int, bannerData: BannerData) {
            val param = holder.cvBanner.layoutParams as ViewGroup.MarginLayoutParams
            param.width = screenWidth - Utils.dpToPx(activity, if (bannerList.size > 1) 45f else 30f)
            holder.cvBanner.requestLayout()

            // A background image and ivJULUpper are shown one at a time: either the loaded image,
            // or the layout's own upper image when no URL is given.
            if (!bannerData.backgroundImage.isNullOrEmpty()) {
                holder.ivBackground.visibility = View.VISIBLE
                holder.ivJULUpper.visibility = View.GONE
                Glide.with(activity).load(bannerData.backgroundImage).into(holder.ivBackground)
            } else {
                holder.ivBackground.visibility = View.GONE
                holder.ivJULUpper.visibility = View.VISIBLE
            }
            setTextAndBackgroundColor(holder,position)
            if (!bannerData.description.isNullOrEmpty()) {
                holder.tvDescription.visibility = View.VISIBLE
                holder.tvDescription.text = bannerData.description
            } else {
                holder.tvDescription.visibility = View.GONE
            }
            // This reads bannerList[position] again, not the bannerData argument; the two are the
            // same item because position is below the list size.
            setDaysLeft(holder, position)

            if (!bannerData.deepLinkText.isNullOrEmpty()) {
                holder.tvDeepLinkText.text = bannerData.deepLinkText
                holder.tvDeepLinkText.visibility = View.VISIBLE
            } else {
                holder.tvDeepLinkText.visibility = View.GONE
            }
            // The description's top margin depends on whether a title is shown: 6 dp below a
            // title, or 32 dp when the title is gone.
            val params = holder.tvDescription.layoutParams as ViewGroup.MarginLayoutParams
            if (!bannerData.title.isNullOrEmpty()) {
                holder.tvTitle.visibility = View.VISIBLE
                holder.tvTitle.text = bannerData.title
                params.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 6f), Utils.dpToPx(activity, 4f), Utils.dpToPx(activity, 5f))
            } else {
                holder.tvTitle.visibility = View.GONE
                params.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 32f), Utils.dpToPx(activity, 4f), Utils.dpToPx(activity, 5f))
            }
            // The params are assigned back so the new margins are applied to the view.
            holder.tvDescription.layoutParams = params

        }

        /**
         * Fills the plain card used by the non-subscribed, normal and video types. The video type
         * differs in its fallback background, its fallback image and its text sizes.
         */
        private fun setNonJulAndNormalBanner(holder: BannerViewHolder, position: Int, bannerData: BannerData) {
            // The whole bind is skipped once the activity is finishing or destroyed, because
            // Glide.with(activity) raises an error for a destroyed activity.
            if(!activity.isFinishing && !activity.isDestroyed) {
                val param = holder.cvBanner.layoutParams as ViewGroup.MarginLayoutParams
                // The width rule is the same as in setQuestData and setJULData.
                param.width = screenWidth - Utils.dpToPx(activity, if(bannerList.size > 1) 45f else 30f)
                holder.cvBanner.requestLayout()

                // With a background image, the vehicle image is made INVISIBLE rather than GONE,
                // so it still takes up its space in the layout.
                if (!bannerData.backgroundImage.isNullOrEmpty()) {
                    holder.ivBackground.visibility = View.VISIBLE
                    holder.ivVehicleImage.visibility = View.INVISIBLE
                    Glide.with(activity).load(bannerData.backgroundImage).into(holder.ivBackground)
                } else {
                   // A video banner without a background image still shows ivBackground, filled
                   // with the banner_quest_bg colour. Other types hide it.
                   if(bannerData.type==VIEW_TYPE_VIDEO){
                       holder.ivBackground.visibility = View.VISIBLE
                       holder.ivBackground.setBackgroundResource(R.color.banner_quest_bg)
                   }
                    else{ holder.ivBackground.visibility = View.GONE }
                    holder.ivVehicleImage.visibility = View.VISIBLE
                    // Without an image URL, a bundled drawable is shown instead, and video banners
                    // use a different one.
                    if (!bannerData.image.isNullOrEmpty()) {
                        Glide.with(activity).load(bannerData.image).into(holder.ivVehicleImage)
                    } else {
                        if(bannerData.type==VIEW_TYPE_VIDEO)
                            holder.ivVehicleImage.setImageResource(R.drawable.ic_new_jugnoo_white)
                        else
                        holder.ivVehicleImage.setImageResource(R.drawable.ic_other_autos_branding)
                    }
                }
                setTextAndBackgroundColor(holder, position)
                // The description's top margin is 12 dp below a title, or 10 dp when there is no
                // title.
                val params = holder.tvDescription.layoutParams as ViewGroup.MarginLayoutParams
                if (!bannerData.title.isNullOrEmpty()) {
                    holder.tvTitle.visibility = View.VISIBLE
                    holder.tvTitle.text = bannerData.title
                    params.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 12f), Utils.dpToPx(activity, 4f), Utils.dpToPx(activity, 5f))
                } else {
                    holder.tvTitle.visibility = View.GONE
                    params.setMargins(Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 10f), Utils.dpToPx(activity, 4f), Utils.dpToPx(activity, 5f))
                }
                holder.tvDescription.layoutParams = params
                if (!bannerData.description.isNullOrEmpty()) {
                    holder.tvDescription.visibility = View.VISIBLE
                    holder.tvDescription.text = bannerData.description
                } else {
                    holder.tvDescription.visibility = View.GONE
                }
                holder.cvBanner.cardElevation = 4f
                if (!bannerData.deepLinkText.isNullOrEmpty()) {
                    holder.tvDeepLinkText.text = bannerData.deepLinkText
                    holder.tvDeepLinkText.visibility = View.VISIBLE
                } else {
                    holder.tvDeepLinkText.visibility = View.GONE
                }
                // Sizes are dp values converted to pixels and passed as PX. For video, a
                // description shorter than 30 characters gets 18 dp, otherwise 14 dp; the title
                // and link get 14 dp. For other types, the description gets 14 dp, the title 20 dp
                // and the link 13 dp.
                if(bannerData.type==VIEW_TYPE_VIDEO) {
                    holder.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (!bannerData.description.isNullOrEmpty() && bannerData.description!!.length < 30) Utils.dpToPx(activity, 18f).toFloat() else Utils.dpToPx(activity,14f).toFloat())
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(activity,14f).toFloat())
                    holder.tvDeepLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(activity,14f).toFloat())
                }else {
                    holder.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(activity,14f).toFloat())
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(activity,20f).toFloat())
                    holder.tvDeepLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dpToPx(activity,13f).toFloat())
                }
            }
        }

        /**
         * Shows the time left until endOn both as a ring and as text. The ring and text appear
         * only when both endOn and startFrom are present.
         */
        private fun setDaysLeft(holder: BannerJULViewHolder, position: Int) {
            if ((!bannerList[position].endOn.isNullOrEmpty() && !bannerList[position].startFrom.isNullOrEmpty())) {
                holder.cpbDaysLeft.visibility = View.VISIBLE
                holder.tvDaysLeft.visibility = View.VISIBLE
                // Days left divided by the whole span, times 100. For example, 10 days left in a
                // 30-day span gives about 33.3. The numerator is converted to Float first, so this
                // is not integer division.
                val percentageToShow = DateOperations.diffTwoDays(bannerList[position].endOn, Calendar.getInstance().time).toFloat() / DateOperations.diffTwoDays(bannerList[position].endOn, bannerList[position].startFrom) * 100
                // A negative result, reached once endOn has passed, is clamped to 0 before the 500
                // ms progress animation.
                holder.cpbDaysLeft.setProgressWithAnimation(if (percentageToShow > 0) percentageToShow else 0f, 500)
                val diffDays = DateOperations.diffTwoDays(bannerList[position].endOn, Calendar.getInstance().time)
                // Only a count above 1 uses the plural string; 1, 0 and negative counts use the
                // singular one.
                val days = if (diffDays > 1) activity.getString(R.string.home_screen_tv_days_left) else activity.getString(R.string.home_screen_tv_day_left)
                val text = "$diffDays\n$days"
                val spannable = SpannableStringBuilder(text)
                // Both spans cover only the number's digits. For a count of 12 that is indexes 0
                // to 2, drawn bold at 1.8 times the size, above the label on the next line.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, diffDays.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(1.8f), 0, diffDays.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tvDaysLeft.text = spannable
            } else {
                holder.cpbDaysLeft.visibility = View.GONE
                holder.tvDaysLeft.visibility = View.GONE
            }
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
         * backgroundColor and textColor must be valid colour strings. Empty or null values fall
         * back to fixed defaults.
         */
        private fun setTextAndBackgroundColor(holder: BannerViewHolder, position: Int) {
            val bannerData = bannerList[position]

            if (!bannerData.backgroundColor.isNullOrEmpty()) {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor(bannerData.backgroundColor))
            } else {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor("#ffffff"))
            }
            if (!bannerData.textColor.isNullOrEmpty()) {
                holder.tvTitle.setTextColor(Color.parseColor(bannerData.textColor))
                holder.tvDescription.setTextColor(Color.parseColor(bannerData.textColor))
                holder.tvDeepLinkText.setTextColor(Color.parseColor(bannerData.textColor))
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                holder.tvDescription.setTextColor(Color.parseColor("#333333"))
                holder.tvDeepLinkText.setTextColor(Color.parseColor("#333333"))
            }
        }

        /**
         * This version serves the type 1 holder. It differs from the plain version only in which
         * views get the default text colour.
         */
        private fun setTextAndBackgroundColor(holder: BannerJULViewHolder, position: Int) {
            val bannerData = bannerList[position]

            if (!bannerData.backgroundColor.isNullOrEmpty()) {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor(bannerData.backgroundColor))
            } else {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor("#ffffff"))
            }
            if (!bannerData.textColor.isNullOrEmpty()) {
                holder.tvTitle.setTextColor(Color.parseColor(bannerData.textColor))
                holder.tvDescription.setTextColor(Color.parseColor(bannerData.textColor))
                holder.tvDeepLinkText.setTextColor(Color.parseColor(bannerData.textColor))
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#333333"))
                holder.tvDeepLinkText.setTextColor(Color.parseColor("#333333"))
            }
        }

        /**
         * This version serves the quest holder. Its default card and text colours differ from the
         * other two, and it has no deep-link text to colour.
         */
        private fun setTextAndBackgroundColor(holder: BannerQuestViewHolder, position: Int) {
            val bannerData = bannerList[position]

            if (!bannerData.backgroundColor.isNullOrEmpty()) {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor(bannerData.backgroundColor))
            } else {
                holder.cvBanner.setCardBackgroundColor(Color.parseColor("#332c56"))
            }
            if (!bannerData.textColor.isNullOrEmpty()) {
                holder.tvTitle.setTextColor(Color.parseColor(bannerData.textColor))
                holder.tvDescription.setTextColor(Color.parseColor(bannerData.textColor))
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                holder.tvDescription.setTextColor(Color.parseColor("#ffffff"))
            }
        }

        /**
         * Holds the views of the plain banner layout and applies their fonts once, when the holder
         * is created. It serves every type except 1 and 3.
         */
        inner class BannerViewHolder(view: View, listener: ItemListener) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            var cvBanner: CardView
            var tvDescription: TextView
            var tvTitle: TextView
            var ivVehicleImage: ImageView
            var ivBackground: ImageView
            var tvDeepLinkText: TextView


            init {
                cvBanner = view.findViewById(R.id.cvBanner)
                tvDescription = view.findViewById(R.id.tvDescription)
                tvTitle = view.findViewById(R.id.tvTitle)
                ivVehicleImage = view.findViewById(R.id.ivVehicleImage)
                ivBackground = view.findViewById(R.id.ivBackground)
                tvDeepLinkText = view.findViewById(R.id.tvDeepLinkText)
                tvDescription.typeface = Fonts.mavenMedium
                tvTitle.typeface = Fonts.mavenBold
                tvDeepLinkText.typeface = Fonts.mavenBold

                // A card tap passes both the item's root view and the card itself. onClickItem
                // uses the root view to find the position and the card's id to decide whether to
                // act.
                cvBanner.setOnClickListener({
                    listener.onClickItem(view, cvBanner)
                })
            }
        }

        /**
         * Holds the views of the type 1 layout, including the OtpCircularView cpbDaysLeft and
         * tvDaysLeft, which setDaysLeft fills.
         */
        inner class BannerJULViewHolder(view: View, listener: ItemListener) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            var cvBanner: CardView
            var tvDescription: TextView
            var tvTitle: TextView
            var ivBackground: ImageView
            var ivJULUpper: ImageView
            var cpbDaysLeft: OtpCircularView
            var tvDaysLeft: TextView
            var tvDeepLinkText: TextView

            init {
                cvBanner = view.findViewById(R.id.cvBanner)
                tvDescription = view.findViewById(R.id.tvDescription)
                tvTitle = view.findViewById(R.id.tvTitle)
                ivBackground = view.findViewById(R.id.ivBackground)
                ivJULUpper = view.findViewById(R.id.ivJULUpper)
                cpbDaysLeft = view.findViewById(R.id.cpbDaysLeft)
                tvDaysLeft = view.findViewById(R.id.tvDaysLeft)
                tvDeepLinkText = view.findViewById(R.id.tvDeepLinkText)
                tvDeepLinkText.typeface = Fonts.mavenBold
                tvDaysLeft.typeface = Fonts.mavenRegular
                tvDescription.typeface = Fonts.mavenMedium
                tvTitle.typeface = Fonts.mavenBold
                cvBanner.setOnClickListener({
                    listener.onClickItem(view, cvBanner)
                })
            }
        }
        /**
         * Holds the views of the quest layout; tvNumberCompleted and tvTargetNumber receive
         * numRides and totalNumRides.
         */
        inner class BannerQuestViewHolder(view: View, listener: ItemListener) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            var cvBanner: CardView
            var tvDescription: TextView
            var tvTitle: TextView
            var ivBackground: ImageView
            var tvNumberCompleted: TextView
            var tvTargetNumber: TextView

            init {
                cvBanner = view.findViewById(R.id.cvBanner)
                tvDescription = view.findViewById(R.id.tvDescription)
                tvTitle = view.findViewById(R.id.tvTitle)
                ivBackground = view.findViewById(R.id.ivBackground)
                tvNumberCompleted= view.findViewById(R.id.tvNumberCompleted)
                tvTargetNumber= view.findViewById(R.id.tvTargetNumber)

                tvTargetNumber.typeface = Fonts.mavenBold
                tvNumberCompleted.typeface = Fonts.mavenBold
                tvDescription.typeface = Fonts.mavenMedium
                tvTitle.typeface = Fonts.mavenBold

                cvBanner.setOnClickListener({
                    listener.onClickItem(view, cvBanner)
                })
            }
        }

        /**
         * Turns a tap on the card into a BannerCallback call carrying that banner's deepLink, type
         * and videoUrl.
         */
        override fun onClickItem(parentView: View?, childView: View?) {
            // The layout position comes from the tapped item's root view; positions are already
            // below bannerList.size, so the remainder keeps the same value.
            val position = rv.getChildLayoutPosition(parentView!!) % bannerList.size
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                // Only a tap whose child view is the card triggers the callback. deepLink and type
                // must be non-null, or the !! throws.
                if (childView!!.id == R.id.cvBanner) {
                    callback.onBannerClicked(bannerList[position].deepLink!!, bannerList[position].type!!,bannerList[position].videoUrl)
                }
            }
        }

        /**
         * A nested class without inner, so it holds no reference to the adapter; the adapter only
         * learns about scrolling through the stateChanged lambda.
         */
        class OnScrollListener(val mItemCount: Int, val layoutManager: androidx.recyclerview.widget.LinearLayoutManager, val stateChanged: (State: Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItem > 0) {
                    val realPos = firstVisibleItem % (mItemCount - 1)
                }
            }

            /**
             * Every state change is passed on. The lambda in init reacts only to
             * SCROLL_STATE_DRAGGING, by disposing the timer.
             */
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                stateChanged.invoke(newState)
            }
        }


        /**
         * Emits a tick every intervalInMillis and scrolls to the next index, wrapping back to 0
         * after the last one.
         */
        fun autoScroll(listSize: Int, intervalInMillis: Long) {
            // If a timer is already running, calling this again does nothing. A disposed timer, or
            // none at all, lets a new one start.
            if (dispose != null && !dispose!!.isDisposed) return
            // onBackpressureBuffer queues ticks if the main thread falls behind, instead of
            // failing with a backpressure error.
            dispose = Flowable.interval(intervalInMillis, TimeUnit.MILLISECONDS)
                    .onBackpressureBuffer()
                    .map { t: Long ->
                        val currIndex = if (listSize <= 0) 0L else (t + 1) % listSize
                        // The index is (tick + 1) mod listSize, so the first scroll goes to index
                        // 1. With three banners, ticks 0, 1, 2, 3 give 1, 2, 0, 1. A listSize of 0
                        // or less always gives 0.
                        currIndex
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pos: Long ->
                        try {
                            // listSize is fixed when the timer starts, so the position is also
                            // checked against the live itemCount before scrolling.
                            if (pos < listSize && pos < itemCount) {
                                rv.smoothScrollToPosition(pos.toInt())
                            }
                        } catch(v: Exception) {
                            // Any exception while scrolling stops the timer. Auto-scroll stays off
                            // until autoScroll is called again.
                            v.printStackTrace()
                            dispose?.dispose()
                        }
                    }
        }

        /**
         * Calls after the first one have no further effect. A later autoScroll call can start a
         * new timer, since its guard only blocks a timer that is still running.
         */
        fun stopAutoScroll() {
            dispose?.dispose()
        }

        /**
         * onClickItem passes deepLink as the first argument, the banner type as the second, and
         * videoUrl, which may be null, as the third.
         */
        interface BannerCallback {
            fun onBannerClicked(bannerIndex: Int, type: Int, videoUrl : String?)
        }

}
