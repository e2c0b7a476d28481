/*
 * Glide transcoder that turns a decoded SVG into a PictureDrawable; the stored context is not used
 * here.
 */
package io.velbetia.gamechanger.helpers

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/** Renders SVG ⇒ PictureDrawable. */
class SvgDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        val svg = toTranscode.get()
        // Renders with no size arguments, so the picture takes whatever size the SVG itself
        // reports.
        val picture = svg.renderToPicture()
        return SimpleResource(PictureDrawable(picture))
    }
}
