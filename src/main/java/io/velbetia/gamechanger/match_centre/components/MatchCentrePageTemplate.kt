/*
 * Turns a page-template response into the scorecard and commentary image settings for the match
 * centre. The companion's from finds the first content element whose component equals
 * COMPONENT_NAME and reads its image fields; when no element matches or any link is null, those
 * fields come out null.
 */
package io.velbetia.gamechanger.match_centre.components

import android.util.Log
import io.velbetia.gamechanger.models.page_templates.PageTemplateResponse

data class MatchCentrePageTemplate(
    val scorecard: Template,
    val commentary: Template
) {

    data class Template(
        val backgroundImage: String?,
        val sponsor: String?
    )

    enum class Theme {
        LIGHT,
        DARK
    }

    companion object {
        const val COMPONENT_NAME = "MatchCentreFootballDefault"

        fun from(response: PageTemplateResponse): MatchCentrePageTemplate {
            Log.d("MatchCentreScoreboard", "from 1: $response")
            val element = response.data?.attributes?.content?.let {
                // Null contents lists count as empty, so the first match across all groups is
                // used.
                it.flatMap { it.contents ?: emptyList() }
                    .find { it.component == COMPONENT_NAME }
            }
            Log.d("MatchCentreScoreboard", "from 2: $element")

            // The scorecard sponsor is always null; only commentary reads a sponsor image.
            return MatchCentrePageTemplate(
                scorecard = Template(
                    backgroundImage = element?.scoreboardImage?.image,
                    sponsor = null
                ),
                commentary = Template(
                    backgroundImage = element?.commentaryGoalImage?.image,
                    sponsor = element?.commentarySponsorImage?.image,
                )
            )
        }
    }
}
