/*
 * Subclasses ScreenBuilderAdapter, passing the activity and theme straight through and adding no
 * members of its own.
 */
package io.velbetia.gamechanger.screen_builder_custom

import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderAdapter

class ScreenBuilderCustomAdapter(activity: FragmentActivity?, theme: ContentTheme):
    ScreenBuilderAdapter(activity, theme)
