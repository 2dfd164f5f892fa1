/*
 * Shows a dialog with a YouTube thumbnail that opens the video when tapped, plus a title, an
 * optional message and an optional action button. The content comes either from the constructor's
 * videoUrl and title, or from a JSON push payload parsed inside show. In push mode, show may
 * return without displaying anything, based on one-time and frequency counters kept in Prefs and
 * keyed by the video id. Each display increments the watch counter, and the action button passes
 * its deepIndex to the Callback.
 */
package product.clicklabs.jugnoo.driver.home

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import org.json.JSONObject
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Prefs
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * isFromPushData selects the content source. pushData is read only when it is true, and videoUrl
 * and title are read only when it is false.
 */
class PartnerVideoDialog(
    var activity:Activity,
    val isFromPushData:Boolean = false,
    val pushData:String = "",
    val videoUrl:String = "",
    val isSkipRequired:Boolean  = false,
    val title:String = ""
) {
    private var videoId:String ?= null
    /**
     * Loaded from Prefs only in push mode. In constructor mode it stays 0, so each display saves a
     * count of 1.
     */
    var watchedFrequency: Int = 0
    private var frequency:Int = 0
    private var titleMsg:String = ""
    private var message:String = ""
    private var cancellable:Boolean = false
    private var oneTime:Boolean = false
    private var btnText:String = ""
    private var deepIndex:Int = 0




    fun show(callback:Callback){
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.window!!.setWindowAnimations(R.style.Animations_LoadingDialogFade)
        dialog.setContentView(R.layout.dialog_partner_video)
        dialog.window!!.setDimAmount(0.6f)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // In constructor mode, message, btnText and deepIndex keep their defaults, so the subtitle
        // and action button stay hidden. The title falls back to the app name when empty.
        if(!isFromPushData){
            videoId = Utils.getYoutubeId(videoUrl)
            titleMsg = if(title.isEmpty()){
                activity.resources.getString(R.string.app_name)
            }else{
               title
            }
        }else if(isFromPushData){
            try {
                val jObj = JSONObject(pushData)
                titleMsg = jObj.optString("title", activity.resources.getString(R.string.app_name))
                message = jObj.optString("message", "")
                // Only the value 1 turns a flag on; a missing key or any other number leaves it
                // false.
                cancellable = jObj.optInt("cancellable", 0) == 1;
                oneTime = jObj.optInt("one_time", 0) == 1;
                btnText = jObj.optString("button_text","")
                deepIndex = jObj.optInt("deepindex", 0)
                frequency = jObj.optInt("frequency", 0)
                // The "image" key is read only when "picture" is absent or empty.
                var picture = jObj.optString("picture", "")
                if (picture.equals("", ignoreCase = true)) {
                    picture = jObj.optString("image", "");
                }
                Prefs.with(activity).save("youtube_video_content", "")
                videoId = Utils.getYoutubeId(picture)

                // The display count is stored under the video id followed by "_watched_fre".
                watchedFrequency = Prefs.with(activity).getInt(videoId+"_watched_fre",0)
                // Returns without showing when no YouTube id was found, or when the payload is
                // one-time and the skip button has already stored 1 under the "_watched" key.
                if(TextUtils.isEmpty(videoId) || (oneTime && Prefs.with(activity).getInt(videoId+"_watched",0) == 1)){
                    dialog.dismiss()
                    return
                };

                // A frequency of 0 means no limit. With frequency 3 and a stored count of 3, the
                // dialog returns; the check matches equality only.
                if(frequency != 0 && watchedFrequency == frequency){
                    dialog.dismiss()
                    return
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
                dialog.dismiss()
                return
            }

        }

        val btSkip = dialog.findViewById<View>(R.id.tvSkip) as TextView
        val btClose = dialog.findViewById<View>(R.id.ivClose) as AppCompatImageView
        val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = dialog.findViewById<View>(R.id.tvSubtitle) as TextView
        val btnOk = dialog.findViewById<View>(R.id.btnNavigation) as TextView
        val imgVideo = dialog.findViewById<View>(R.id.youtube_view) as AppCompatImageView

        // The watched flag is saved only when skipping is required, which is what makes a one-time
        // push stop appearing.
        btSkip.setOnClickListener {
            if(isSkipRequired){
                Prefs.with(activity).save(videoId+"_watched",1)
            }
            dialog.dismiss()
        }

        // The close icon and the skip link are shown alternately, never both.
        if(!isSkipRequired){
            btClose.visibility = View.VISIBLE
            btSkip.visibility = View.GONE
        }else{
            btClose.visibility = View.GONE
        }
        // Underlines the whole skip label as defined in the layout.
        val skipContent = SpannableString(btSkip.text)
        skipContent.setSpan(UnderlineSpan(), 0, skipContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        btSkip.setTypeface(Fonts.mavenMedium)
        tvTitle.setTypeface(Fonts.mavenBold)
        tvSubTitle.setTypeface(Fonts.mavenRegular)
        btSkip.setText(skipContent)
        tvTitle.setText(titleMsg)
        tvSubTitle.setText(message)
        tvSubTitle.movementMethod = ScrollingMovementMethod()
        // The action button needs both non-empty text and a non-zero deepIndex. For example, text
        // "Open" with deepIndex 0 still hides the button.
        if(btnText.length == 0){
            btnOk.visibility = View.GONE
        }else{
            btnOk.text = btnText
        }

        if(deepIndex == 0){
            btnOk.visibility = View.GONE
        }
        if(message.length == 0){
            tvSubTitle.visibility = View.GONE
        }

        btnOk.setOnClickListener(View.OnClickListener {
            // A negative deepIndex leaves the button visible, but tapping it only closes the
            // dialog.
            if(deepIndex > 0){
                callback.checkForDeepLink(deepIndex)
            }
            dialog.dismiss()
        })

        btClose.setOnClickListener {
            dialog.dismiss()
        }

        // The thumbnail URL is built from the extracted video id and loaded asynchronously by
        // Glide.
        val imgUrl = "http://img.youtube.com/vi/$videoId/0.jpg"
        Glide.with(activity).load(imgUrl).into(imgVideo)
        imgVideo.setOnClickListener {
            // Tapping opens the watch link for the id through Utils.openAppToPlaystore; this is
            // skipped if videoId is null.
            videoId?.let {
                val mLink = "https://www.youtube.com/watch?v=" + videoId
                Utils.openAppToPlaystore(activity, mLink)
            }
        }

        // The count is written before show. For example, a stored 2 becomes 3, so the next push
        // with frequency 3 is suppressed.
        Prefs.with(activity).save(videoId+"_watched_fre", watchedFrequency + 1)
        dialog.show()
    }

    /**
     * Receives the positive deepIndex from the action button; it is called after the check and
     * before the dialog is dismissed.
     */
    interface Callback {
        fun checkForDeepLink(deepIndex:Int)

    }

}
