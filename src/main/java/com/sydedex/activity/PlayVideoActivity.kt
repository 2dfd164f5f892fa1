/*
 * Plays a video URL in a WebView and tries to put the activity into picture-in-picture as soon as
 * it is created. onCreate reads the "url" extra, requests PiP, configures the WebView for scripted
 * autoplay, and then loads the page. When loading finishes, the WebViewClient dispatches a
 * synthetic tap to the page. The onStopCalled flag, set in onStop and cleared in onResume, lets
 * onPictureInPictureModeChanged tell a dismissed PiP window apart from one expanded back to full
 * screen.
 */
package com.sydedex.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Rational
import android.view.InputDevice
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydedex.databinding.ActivityPlayVideoBinding

class PlayVideoActivity: FuguBaseActivity() {

    private var url=""
    private lateinit var binding : ActivityPlayVideoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityPlayVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null", because toString() on a null String? returns
        // that word.
        url=intent.getStringExtra("url").toString()

        // This runs before the page loads. The request is made once, at creation only.
        setToPip()

            binding.mWebView.settings.javaScriptEnabled = true
            binding.mWebView.settings.pluginState = WebSettings.PluginState.ON


            binding.mWebView.settings.javaScriptCanOpenWindowsAutomatically = true

            binding.mWebView.webViewClient = object : WebViewClient() {

                // simulates a tap in the centre of the page so the video starts playing
                override fun onPageFinished(view: WebView, url: String) {
                    // Both events share the same down time, now. Their event times are now+100 and
                    // now+102, so the up comes 2 ms after the down. Both use the same point, the
                    // centre of the view's bounds.
                    val now = SystemClock.uptimeMillis()
                    val downX = (view.left + view.width / 2).toFloat()
                    val downY = (view.top + view.height / 2).toFloat()
                    val downEvent = MotionEvent.obtain(
                        now, now + 100, MotionEvent.ACTION_DOWN,
                        downX, downY, 0
                    ).apply {
                        source = InputDevice.SOURCE_CLASS_POINTER
                    }
                    val upEvent = MotionEvent.obtain(
                        now, now + 100 + 2, MotionEvent.ACTION_UP,
                        downX, downY, 0
                    ).apply {
                        source = InputDevice.SOURCE_CLASS_POINTER
                    }
                    view.dispatchTouchEvent(downEvent)
                    view.dispatchTouchEvent(upEvent)
                }
            }
            // Without this setting, media would not start unless a real user gesture triggers it,
            // even after the synthetic tap.
            binding.mWebView?.settings?.mediaPlaybackRequiresUserGesture = false

        // Only URLs containing both "youtube" and "embed" are changed. Such a URL gets
        // "?autoplay=1" appended, and every other URL loads unchanged.
        if(url.contains("youtube") && url.contains("embed"))
        {
            binding.mWebView!!.loadUrl("$url?autoplay=1" )
        }
        else {
            binding.mWebView.loadUrl(url)
        }

    }

    private fun setToPip() {

        // Picture-in-picture params need API 26, so older devices skip the request and show the
        // video full screen.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            try {
                // The window is requested at a 5:3 width-to-height ratio.
                val pipRatio=Rational(500,300)
                val builder=PictureInPictureParams.Builder()
                    .setAspectRatio(pipRatio)
                    .build()


                enterPictureInPictureMode(builder)

            } catch (e: IllegalStateException) {
                e.printStackTrace()

            }
        }
    }


    /**
     * This flag is true only between onStop and the next onResume.
     */
    private var onStopCalled = false

    override fun onStop() {
        super.onStop()
        Log.e(">>>>>", ">>>>>>")
        onStopCalled = true
    }

    override fun onResume() {
        super.onResume()
        onStopCalled = false
    }

    /**
     * Expanding PiP back to full screen leaves the activity started, so onStopCalled stays false
     * and the activity stays open. Closing the PiP window stops the activity first, which makes
     * this call finish it.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        //when user close PIP mode
        if (!isInPictureInPictureMode && onStopCalled) {
            finish()
        }
    }

}
