/*
 * Builds the effective PlayerViewConfig from a view config and an optional StyleConfig. Any view
 * setting still equal to the value in a default-constructed PlayerViewConfig counts as unset and
 * takes the style's value; any other value is kept. Web UI locations are merged the same way,
 * field by field, but a style with the UI disabled forces UiConfig.Disabled.
 */
package com.bitmovin.player.ui.web.support

import com.bitmovin.player.api.ui.PlayerViewConfig
import com.bitmovin.player.api.ui.StyleConfig
import com.bitmovin.player.api.ui.UiConfig

internal object StyleMerger {

    private val defaultPlayerViewConfig = PlayerViewConfig()

    /**
     * Combines the provided player view configuration and style config. Values manually configured
     * in the view config always take priority.
     */
    fun applyStyle(playerViewConfig: PlayerViewConfig, styleConfig: StyleConfig?): PlayerViewConfig {
        if (styleConfig == null) {
            return playerViewConfig
        }

        return playerViewConfig.copy(
            uiConfig = mergeUiConfig(playerViewConfig.uiConfig, styleConfig),
            hideFirstFrame = if (playerViewConfig.hideFirstFrame == defaultPlayerViewConfig.hideFirstFrame) {
                styleConfig.isHideFirstFrame
            } else {
                playerViewConfig.hideFirstFrame
            },
            scalingMode = if (playerViewConfig.scalingMode == defaultPlayerViewConfig.scalingMode) {
                styleConfig.scalingMode
            } else {
                playerViewConfig.scalingMode
            },
        )
    }

    private fun mergeUiConfig(uiConfig: UiConfig, styleConfig: StyleConfig): UiConfig {
        // This overrides even an explicit WebUi in the view config.
        if (!styleConfig.isUiEnabled) {
            return UiConfig.Disabled
        }

        // If the default UI is Disabled, there are no default locations to compare against, so the
        // view's UI config is returned unchanged.
        return when (val defaultUiConfig = defaultPlayerViewConfig.uiConfig) {
            is UiConfig.Disabled -> {
                uiConfig
            }
            is UiConfig.WebUi -> {
                mergeWebUiConfig(uiConfig, styleConfig, defaultUiConfig)
            }
        }
    }

    private fun mergeWebUiConfig(
        uiConfig: UiConfig,
        styleConfig: StyleConfig,
        defaultUiConfig: UiConfig.WebUi,
    ): UiConfig {
        return when (uiConfig) {
            is UiConfig.Disabled -> {
                // A view config that disables the UI stays disabled, even though the style enables
                // it.
                uiConfig
            }
            is UiConfig.WebUi -> {
                uiConfig.copy(
                    cssLocation = if (uiConfig.cssLocation == defaultUiConfig.cssLocation) {
                        styleConfig.playerUiCss
                    } else {
                        uiConfig.cssLocation
                    },
                    supplementalCssLocation = if (
                        uiConfig.supplementalCssLocation == defaultUiConfig.supplementalCssLocation
                    ) {
                        styleConfig.supplementalPlayerUiCss
                    } else {
                        uiConfig.supplementalCssLocation
                    },
                    jsLocation = if (uiConfig.jsLocation == defaultUiConfig.jsLocation) {
                        styleConfig.playerUiJs
                    } else {
                        uiConfig.jsLocation
                    },
                )
            }
        }
    }
}
