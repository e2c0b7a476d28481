/*
 * Composable building blocks for a developer menu: section headers, clickable menu rows, label and
 * value rows, color swatches and font previews. Each one wraps a Material3 ListItem or a Surface
 * with Text, and takes its spacing from DevMenuPadding and its sizes from dimension resources.
 * Colors and typefaces are loaded through LocalContext and cached with remember, keyed on the
 * resource id or file name, so recomposing with the same key does not load them again. Load
 * failures fall back to a transparent color or the default typeface instead of throwing.
 */
package io.velbetia.gamechanger.developer_tools

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import io.velbetia.gamechanger.R

@Composable
fun ListHeader(title: String) {
    // Dark theme uses the tertiary color and light theme uses the primary color, so the header
    // stands out from the surface in both themes.
    val headerColor = if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.tertiary
    } else {
        MaterialTheme.colorScheme.primary
    }
    
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface
    ) {
        // The title is uppercased when drawn, so callers can pass it in any case. Padding is
        // larger above and smaller below, which ties the header to the rows that follow it.
        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(
                start = DevMenuPadding.standard,
                top = DevMenuPadding.double,
                bottom = DevMenuPadding.half
            ),
            color = headerColor,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun MenuItem(
    title: String,
    subtitle: String? = null,
    icon: ImageVector? = null,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    trailingIcon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Disabled items are drawn with reduced opacity
    val alpha = if (enabled) 1f else 0.38f
    // When subtitle, icon or trailingIcon is null, let passes null for that slot and ListItem
    // leaves it out. The clickable modifier also takes enabled, so a disabled row ignores taps as
    // well as looking dimmed.
    ListItem(
        headlineContent = { Text(title, color = textColor.copy(alpha = alpha)) },
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick),
        supportingContent = subtitle?.let { 
            { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha)) } 
        },
        leadingContent = icon?.let {
            { 
                Icon(
                    imageVector = it, 
                    contentDescription = null, 
                    tint = textColor.copy(alpha = alpha)
                ) 
            }
        },
        trailingContent = trailingIcon?.let {
            { 
                Icon(
                    imageVector = it, 
                    contentDescription = null, 
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha)
                ) 
            }
        }
    )
}

@Composable
fun InfoRow(label: String, value: String) {
    // The label fills the headline slot and the value sits in the trailing slot at the right end
    // of the row.
    ListItem(
        headlineContent = { Text(label) },
        trailingContent = { Text(value, style = MaterialTheme.typography.bodyMedium) }
    )
}

@Composable
fun ColorListItem(projectColor: ProjectColor) {
    val context = LocalContext.current
    // Resolved once per resource id; a missing resource yields a transparent color
    val color = remember(projectColor.resId) {
        try {
            // ContextCompat.getColor throws for an unknown id. The catch accepts any exception, so
            // the row still draws with an empty swatch.
            Color(ContextCompat.getColor(context, projectColor.resId))
        } catch (e: Exception) {
            Color.Transparent
        }
    }
    ListItem(
        headlineContent = { Text(projectColor.name) },
        supportingContent = { 
            if (color != Color.Transparent) {
                // The mask removes the alpha byte before formatting as six hex digits, so ARGB
                // 0x80FF5722 gives 0xFF5722 and shows "#FF5722".
                val hex = String.format("#%06X", 0xFFFFFF and color.toArgb())
                Text(hex, style = MaterialTheme.typography.labelSmall)
            } else {
                Text("Resource not found", color = MaterialTheme.colorScheme.error)
            }
        },
        leadingContent = {
            Surface(
                modifier = Modifier.size(dimensionResource(R.dimen.normal_500)),
                shape = CircleShape,
                color = color,
                border = BorderStroke(dimensionResource(R.dimen.normal_1), MaterialTheme.colorScheme.outline)
            ) {}
        }
    )
}

@Composable
fun FontListItem(fileName: String) {
    val context = LocalContext.current
    val typeface = remember(fileName) {
        try {
            // The file is looked up under the assets fonts folder. If the file is missing or
            // unreadable, Typeface.DEFAULT is used, so the preview shows the system font and no
            // error appears.
            Typeface.createFromAsset(context.assets, "fonts/$fileName")
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
    }
    
    // The sample sentence contains every letter of the alphabet. Setting includeFontPadding to
    // false drops the extra platform padding, so the preview height comes from the font itself.
    ListItem(
        headlineContent = { Text(fileName) },
        supportingContent = { 
            Text(
                text = "The quick brown fox jumps over the lazy dog",
                modifier = Modifier.padding(top = DevMenuPadding.quarter),
                style = TextStyle(
                    fontFamily = FontFamily(typeface),
                    fontSize = 20.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            ) 
        }
    )
}
