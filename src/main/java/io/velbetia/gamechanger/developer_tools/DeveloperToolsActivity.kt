/*
 * Hosts the developer tools as one Compose screen switcher, where a remembered string state picks
 * between the menu, logs and theme screens. The menu's callbacks set that state to move forward,
 * and each sub-screen's back action returns to the menu. Back on the menu finishes the activity.
 */
package io.velbetia.gamechanger.developer_tools

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import io.velbetia.gamechanger.composables.getColourScheme
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class DeveloperToolsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The navigation state uses remember rather than rememberSaveable, so it starts again
            // at "menu" whenever the activity is recreated, for example on rotation.
            MaterialTheme(
                colorScheme = getColourScheme(),
                content = {
                    var navigateTo by remember { mutableStateOf("menu") }
                    when(navigateTo) {
                        "menu" -> DeveloperToolsScreen(
                            onBackPressed = { finish() },
                            onNavigateToLogs = { navigateTo = "logs" },
                            onNavigateToTheme = { navigateTo = "theme" }
                        )
                        "logs" -> LogsScreen(
                            onBackPressed = { navigateTo = "menu" }
                        )
                        "theme" -> ThemeScreen(
                            onBackPressed = { navigateTo = "menu" }
                        )
                    }
                }
            )
        }
    }

}
