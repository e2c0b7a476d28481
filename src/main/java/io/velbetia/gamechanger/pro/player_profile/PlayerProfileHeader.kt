/*
 * Draws the top of a player profile: a photo card whose size and corners follow collapseFraction,
 * with name, shirt number and position text below it. PlayerImageHeader works out every card size
 * from collapseFraction and draws PatternBackground behind the photo. It also draws
 * ScrollHintChevron, which shows only when the fraction reaches exactly 1. The caller supplies the
 * outer height, the screen width and the fraction. All sizing is recomputed from these on each
 * recomposition, so none of it is stored.
 */
package io.velbetia.gamechanger.pro.player_profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.utils.spResource

@Composable
internal fun PlayerImageHeader(
    player: Player,
    heightDp: Dp,
    screenWidth: Dp,
    collapseFraction: Float
) {
    val smallHeaderSize = screenWidth - dimensionResource(R.dimen.double_padding)
    // Width grows linearly from the inset width at fraction 0 to heightDp at fraction 1. For
    // example, an inset width of 368dp, heightDp of 400dp and a fraction of 0.5 give 368 + 32 ×
    // 0.5 = 384dp.
    val headerWidth = smallHeaderSize + (heightDp - smallHeaderSize) * collapseFraction
    val headerPadding = dimensionResource(R.dimen.standard_padding)
    // Padding shrinks to zero as the fraction reaches 1, so the card's height grows from heightDp
    // minus standard padding to the full heightDp.
    val headerPaddingLocal = headerPadding * (1f - collapseFraction)
    val headerHeight = heightDp - headerPaddingLocal
    // The corner radius scales the same way and reaches 0 at fraction 1, so the fully grown card
    // has square corners.
    val headerCorner = dimensionResource(R.dimen.player_profile_header_radius) * (1f - collapseFraction)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer box keeps a fixed height of heightDp and aligns its content to the bottom. Any
        // height the card lacks therefore shows as a gap above it, not below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightDp),
            contentAlignment = Alignment.BottomCenter
        ) {
            Box(
                modifier = Modifier
                    .width(headerWidth)
                    .height(headerHeight)
                    .clip(RoundedCornerShape(headerCorner)),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so the photo paints over the background wherever the photo is
                // opaque.
                PatternBackground()
                // Prefers the app profile image key over the squad image key and prefixes the
                // chosen key with the image handler URL. The model is null when neither key
                // exists.
                AsyncImage(
                    model = (player.playerProfileData?.appProfileImageKey
                        ?: player.playerProfileData?.squadImageKey)?.let { GcApiUrls.IMAGE_HANDLER_URL + it },
                    contentDescription = "${player.displayName} photo",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
            }
            // Uses exact float equality, so any fraction below 1f hides the chevron. It is offset
            // to three quarters of heightDp from the top of the outer box.
            ScrollHintChevron(
                visible = (collapseFraction == 1f),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 3 * heightDp / 4)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = headerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The shirt number row is only shown when shirtNumber is non-null.
            player.shirtNumber?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = spResource(R.dimen.font_size_72),
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_number_font)
                )
            }
            // The first name is shown only when knownName is null or empty. In that case the large
            // line below shows the surname. When a known name exists, it takes the large line and
            // the first name is omitted.
            if (player.knownName.isNullOrEmpty()) {
                player.firstName?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = spResource(R.dimen.font_size_30),
                        fontFamily = rememberFlavorFontFamily(R.string.player_profile_first_name_font)
                    )
                }
            }
            (if (!player.knownName.isNullOrEmpty()) player.knownName else player.surname)?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = spResource(R.dimen.font_size_48),
                    fontFamily = rememberFlavorFontFamily(R.string.player_profile_surname_font),
                    lineHeight = spResource(R.dimen.font_size_52)
                )
            }
            // Fixed gap between the name lines and the position line.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.normal_25)))
            Text(
                text = player.position.toString(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = spResource(R.dimen.font_size_20),
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

@Composable
private fun ScrollHintChevron(
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    // Fades the chevron in or out whenever visible changes, instead of making it appear or vanish
    // at once.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = "Scroll for more",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            modifier = Modifier.size(dimensionResource(R.dimen.normal_icon)),
        )
    }
}

@Composable
private fun PatternBackground() {
    // Optional resources looked up by name; an id of 0 means the resource is absent
    val context = LocalContext.current
    // remember has no keys, so each lookup runs once while this composable stays in the
    // composition.
    val rawId = remember {
        context.resources.getIdentifier("player_profile_animation", "raw", context.packageName)
    }
    val drawableId = remember {
        context.resources.getIdentifier("player_profile_crest", "drawable", context.packageName)
    }
    // The primary-color fill stays visible on its own when neither optional resource exists.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center
    ) {
        // The animation takes precedence over the crest. It plays a single time (iterations = 1)
        // and then stops.
        if (rawId != 0) {
            // composition.value is null until the raw resource has been parsed, so nothing is
            // drawn before then.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawId))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.fillMaxSize(),
                iterations = 1
            )
        } else if (drawableId != 0) {
            // The crest is centered at 90% of the box size and drawn at 0.8 alpha, so the primary
            // fill shows around and through it.
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = "background crest",
                modifier = Modifier.fillMaxSize(0.9f),
                alpha = 0.8f
            )
        }
    }
}
