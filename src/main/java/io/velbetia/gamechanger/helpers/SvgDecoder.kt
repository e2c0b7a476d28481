/*
 * Lets Glide decode SVG data: handles sniffs the start of the stream for XML or svg markup, and
 * decode parses the stream with AndroidSVG.
 */
package io.velbetia.gamechanger.helpers

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import java.io.InputStream

/** Decodes an SVG from an input stream. */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    override fun handles(source: InputStream, options: Options): Boolean {
        // Marking before the peek and resetting after lets decode read the stream from the start.
        source.mark(1024)
        val buf = ByteArray(1024)
        val read = source.read(buf)
        source.reset()
        if (read == -1) return false                       // empty stream
        val head = String(buf, 0, read, Charsets.UTF_8).trim()
        return head.startsWith("<?xml") || head.contains("<svg", ignoreCase = true)
    }

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        return SimpleResource(SVG.getFromInputStream(source))
    }
}
