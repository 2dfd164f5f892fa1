/*
 * A full-screen viewer for an Image passed as a Serializable extra. It shows the image's name and
 * date. Glide shows the thumbnail first, then the full image, or the placeholder if loading fails.
 */
package com.sydedex.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.sydedex.R
import com.sydedex.databinding.HippoActivityImageDisplayBinding
import com.sydedex.model.Image

/**
 * A ticket's attached image ("image" extra) full size, with its name and time.
 */
class ImageDisplayActivity : FuguBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HippoActivityImageDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws when the extra is missing or is not an Image, so every caller must put
        // one.
        val image = intent.getSerializableExtra("image") as Image
        binding.tvChannelName.text = image.name
        binding.tvDateTime.text = image.date
        binding.ivBack.setOnClickListener { supportFinishAfterTransition() }
        Glide.with(this).load(image.imageUrl).thumbnail(Glide.with(this).load(image.thumbnailUrl))
            .error(R.drawable.hippo_placeholder).into(binding.ivOriginalImage)
    }
}
