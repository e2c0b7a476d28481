package io.velbetia.gamechanger.utils

import android.content.Context
import android.net.Uri

import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.models.match_centre.Fixture

object ImageUtil {

    /**
     * Crest of the fixture's team at [index] of its team data (0 home, 1 away) on the image
     * handler. The team's own crest comes first; with [useAlt] its custom crest (image key,
     * custom key, then custom id as a PNG) comes first instead. Either falls back on the other.
     * Uri.EMPTY when the fixture, the team or both crests are missing.
     */
    @JvmStatic
    fun getTeamCrestUri(context: Context, fixture: Fixture?, index: Int, useAlt: Boolean): Uri {
        val team = fixture?.teamData?.getOrNull(index) ?: return Uri.EMPTY
        val custom = team.teamCrestCustomImageData?.key?.takeIf { it.isNotEmpty() }
            ?: team.teamCrestCustomKey?.takeIf { it.isNotEmpty() }
            ?: team.teamCrestCustom?.takeIf { it.isNotEmpty() }?.let { "$it.png" }
        val crest = team.teamCrest?.takeIf { it.isNotEmpty() }
        val key = if (useAlt) custom ?: crest else crest ?: custom
        return if (key == null) Uri.EMPTY else Uri.parse(GcApiUrlsJvm.IMAGE_HANDLER_URL + key)
    }
}
