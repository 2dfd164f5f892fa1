/*
 * Shows one offer banner. newInstance stores the BannerData as a Gson JSON string in the
 * arguments, and onViewCreated parses it back. It then fills the title, description and link texts
 * and applies the optional background and text colours. A tap on the link text passes the banner's
 * deep link to HomeBannerAction.
 */
package product.clicklabs.jugnoo.driver.home.branding.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.home.HomeBannerAction
import product.clicklabs.jugnoo.driver.retrofit.model.BannerData

/**
 * One offer banner of the earn-more screen: its title and text on its colours; its link opens
 * what its deep link names.
 */
class PlansFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_plans_banner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner round-trips as JSON because newInstance stores it as a string.
        // requireArguments throws if the fragment was created without newInstance, so always build
        // it through that factory.
        val banner = Gson().fromJson(requireArguments().getString(KEY_BANNER), BannerData::class.java)
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val description = view.findViewById<TextView>(production.pickupbarbodas.driver.R.id.tvDescription)
        val link = view.findViewById<TextView>(R.id.tvDeepLinkText)
        title.text = banner.title
        description.text = banner.description
        link.text = banner.deepLinkText
        if (!TextUtils.isEmpty(banner.backgroundColor)) {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot read. A null or empty colour is
            // skipped, so the layout's own colour stays.
            view.setBackgroundColor(Color.parseColor(banner.backgroundColor))
        }
        if (!TextUtils.isEmpty(banner.textColor)) {
            // One text colour serves both the title and the description; the link text keeps the
            // colour from its layout.
            title.setTextColor(Color.parseColor(banner.textColor))
            description.setTextColor(Color.parseColor(banner.textColor))
        }
        // The deep link is read when the tap happens, and a banner with no deep link passes 0.
        link.setOnClickListener { HomeBannerAction.performBannerClick(requireActivity(), banner.deepLink ?: 0) }
    }

    companion object {
        private const val KEY_BANNER = "banner"

        fun newInstance(bannerData: BannerData) = PlansFragment().apply {
            arguments = Bundle().apply { putString(KEY_BANNER, Gson().toJson(bannerData)) }
        }
    }
}
