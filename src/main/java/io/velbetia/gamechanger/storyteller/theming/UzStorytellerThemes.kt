/*
 * Defines Storyteller UI theme presets as lambdas that configure a UiThemeBuilder receiver.
 * globalDefault sets the shared base, and every other preset runs it, either directly or through
 * storyRow, before changing a few values of its own. Because later assignments replace earlier
 * ones, each override must come after that base call. The base ends by calling dark.from(light),
 * which runs before any preset-specific overrides. storyRow instead assigns dark = light after its
 * own changes.
 */
package io.velbetia.gamechanger.storyteller.theming

import android.graphics.Color
import android.view.Gravity
import com.torsano.domain.entities.theme.builders.TextCaseTheme
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.entities.theme.builders.from
import com.torsano.domain.entities.theme.builders.ofHexCode
import com.torsano.domain.entities.theme.builders.withAlpha

import io.velbetia.gamechanger.R

object UzStorytellerThemes {
    /**
     * Large single-column layout: the 24/28 title sizes replace the base title size of 11.
     */
    val singleton: UiThemeBuilder.() -> Unit = {
        globalDefault(this)
        light.tiles.title {
            textSize = 24
            lineHeight = 28
        }
        light.lists.grid.columns = 1
    }

    /**
     * Runs storyRow first, so the white unread colour and the 70% alpha white read colour replace
     * the black and grey circular titles from globalDefault. These edits come after storyRow's
     * dark = light assignment.
     */
    val liveStories: UiThemeBuilder.() -> Unit = {
        storyRow(this)
        light.tiles.circularTile.title {
            unreadTextColor = Color.WHITE
            readTextColor = withAlpha(Color.WHITE, 0.7)
        }
    }

    /**
     * Keeps the base text size of 11 but swaps START alignment for CENTER and sets 4 as the row
     * tile spacing.
     */
    val storyRow: UiThemeBuilder.() -> Unit = {
        globalDefault(this)
        light.tiles.title {
            textSize = 11
            alignment = Gravity.CENTER
        }
        light.lists.row.tileSpacing = 4

        // Dark mode shares the light theme builder
        dark = light
    }

    /**
     * Adds nothing to storyRow, so both presets produce the same settings.
     */
    val liveStoriesWhiteBackground: UiThemeBuilder.() -> Unit = {
        storyRow(this)
    }

    /**
     * Restates the base START alignment and raises the title from 11 to 14 with a line height of
     * 16.
     */
    val rectTitle: UiThemeBuilder.() -> Unit = {
        globalDefault(this)
        light.tiles.title {
            textSize = 14
            lineHeight = 16
            alignment = Gravity.START
        }
    }


    /**
     * Shrinks titles below the base size, from 11 to 10, with a line height of 14.
     */
    val roundTitle: UiThemeBuilder.() -> Unit = {
        globalDefault(this)
        light.tiles.title {
            textSize = 10
            lineHeight = 14
        }
    }

    /**
     * Base preset that configures only light. It must stay first inside the other presets, or it
     * would overwrite their overrides.
     */
    val globalDefault: UiThemeBuilder.() -> Unit = {
        light.apply {
            colors {
                success = ofHexCode("#009B48")
                alert = ofHexCode("#E21219")
            }
            font = ThemeBuilder.StorytellerResource.StorytellerFont.fontRes(R.font.brown)
            lists {
                backgroundColor = ofHexCode("#FFFFFF")
                title {
                    textCase = TextCaseTheme.UPPER
                }
            }
            tiles {
                title {
                    textSize = 11
                    alignment = Gravity.START
                }
                circularTile {
                    title {
                        unreadTextColor = Color.BLACK
                        readTextColor = ofHexCode("#636667")
                    }

                    // Start and end colours are the same, so the gradient has no visible colour
                    // change from top-right to bottom-left.
                    unreadIndicatorGradient = UiTheme.Theme.Gradient(
                        ofHexCode("#E5231B"),
                        ofHexCode("#E5231B"),
                        UiTheme.Theme.Gradient.GradientPosition.TopRight,
                        UiTheme.Theme.Gradient.GradientPosition.BottomLeft,
                    )

                    readIndicatorColor = ofHexCode("#aaaaaa")
                }
                rectangularTile {
                    chip.alignment = Gravity.START

                    unreadIndicator {
                        textColor = Color.WHITE
                        backgroundColor = ofHexCode("#E5231B")
                        textSize = 11
                    }
                }
            }

            buttons.textCase = TextCaseTheme.UPPER

            instructions {
                icons {
                    forward = ThemeBuilder.StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.instruction_icon_forward)
                    pause = ThemeBuilder.StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.instruction_icon_pause)
                    back = ThemeBuilder.StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.instruction_icon_back)
                    move = ThemeBuilder.StorytellerResource.StorytellerDrawable.drawableRes(R.drawable.instruction_icon_move)
                }

                headingFont = ThemeBuilder.StorytellerResource.StorytellerFont.fontRes(R.font.ffc_original_widebold)
            }

            primitives.cornerRadius = 8

            player.showTimestamp = true

            // Last light-theme setting, so it is in place before the dark.from(light) call below.
            engagementUnits.poll.selectedAnswerBorderColor = ofHexCode("#FFCD00")
        }

        dark.from(light)
    }
}
