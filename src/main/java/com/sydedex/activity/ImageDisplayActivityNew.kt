/*
 * Works like ImageDisplayActivity, but puts the image name in its toolbar and closes with a plain
 * finish. Glide shows the thumbnail first, then the full image, or the placeholder if loading
 * fails.
 */
package com.sydedex.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.sydedex.R
import com.sydedex.databinding.HippoActivityNewImageBinding
import com.sydedex.model.Image

/**
 * An image shared in a conversation ("image" extra) full size, its small copy shown first.
 */
class ImageDisplayActivityNew : FuguBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HippoActivityNewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Needs an Image under "image". Without one the cast throws.
        val image = intent.getSerializableExtra("image") as Image
        binding.toolbar.title = image.name
        binding.ivBack.setOnClickListener { finish() }
        Glide.with(this).load(image.imageUrl).thumbnail(Glide.with(this).load(image.thumbnailUrl))
            .error(R.drawable.hippo_placeholder).into(binding.ivImageBigNew)
    }
}
