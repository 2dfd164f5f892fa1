/*
 * Shows a video view with playback controls and parses the url extra into a Uri. Playback starts
 * only once the view reports that it is prepared, and the loading spinner is hidden at that
 * moment.
 */
package com.sydedex.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import com.sydedex.databinding.ActivityVideoPlayerBinding

/**
 * Plays a video ("url" extra: a file or an address) under its title ("title" extra).
 */
class VideoPlayerActivity : FuguBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.myToolbar.myToolbar, intent.getStringExtra("title") ?: "")
        // The controller is anchored to the video view, so its bar appears over the video.
        binding.videoView.setMediaController(MediaController(this).also { it.setAnchorView(binding.videoView) })
        binding.videoView.setOnPreparedListener {
            binding.pbWebPageLoader.visibility = View.GONE
            binding.videoView.start()
        }
        binding.videoView.setVideoURI(Uri.parse(intent.getStringExtra("url")))
    }
}
