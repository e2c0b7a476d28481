/*
 * Draws a full-width card with a headline stat, a looping animation and a list of smaller stats.
 * The top row shows the main stat's label and its format() text at opposite ends. Below it, a
 * square area plays the raw animation resource named by lottieRes. Each entry of subStats is then
 * passed to StatRow in list order. Padding and corner radius come from dimension resources.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import io.velbetia.gamechanger.R

@Composable
fun KeyStatsCard(
    mainStat: KeyStat,
    lottieRes: Int,
    subStats: List<KeyStat>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its constraints apply before the full
    // width and horizontal padding added here.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        )
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.standard_padding))
        ) {
            // SpaceBetween puts the label at the start and the value at the end, with any spare
            // width between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = mainStat.label,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )

                // format() drops a zero fraction and appends the suffix, so 42.0 with suffix "
                // pts" shows "42 pts".
                Text(
                    text = mainStat.format(),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // aspectRatio(1f) makes the height equal the filled width, so the animation area stays
            // square as the card width changes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // lottieRes must name a raw resource. The composition is null until it loads, and
                // nothing is drawn until then.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(lottieRes)
                )

                // IterateForever restarts the animation each time it ends, for as long as this
                // card stays composed.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // An empty list leaves only the spacer under the animation.
            subStats.forEach { stat ->
                StatRow(stat)
            }
        }
    }
}
