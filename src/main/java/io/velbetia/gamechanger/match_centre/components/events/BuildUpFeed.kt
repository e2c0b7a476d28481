/*
 * Renders a match centre media column with a news section followed by a video section, each added
 * only when its list is non-empty. News comes from NewsViewModel and videos from the data of a
 * Videos2ViewModel search response, both observed from LiveData, so the column recomposes whenever
 * either emits. Each section is one lazy item holding its label, spacers and the whole list.
 */
package io.velbetia.gamechanger.match_centre.components.events

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.MediaSectionLabel
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.NewsList
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.VideoList
import io.velbetia.gamechanger.videos2.Videos2ViewModel

@Composable
fun MatchCentreMedia(
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel,
) {
    // observeAsState yields null until the LiveData holds a value, which is why both results are
    // treated as nullable below.
    val searchResponse by videosViewModel.searchResults.observeAsState()
    val newsResult by newsViewModel.news.observeAsState()

    // A missing response and a null data field both fall back to an empty list, which hides the
    // video section.
    val videoList = searchResponse?.data ?: emptyList()
    val newsList = newsResult ?: emptyList()
    val context = LocalContext.current

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // When both lists are empty, the column gets no items and shows nothing.
        if (newsList.isNotEmpty()) {
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
                MediaSectionLabel(
                    text = stringResource(R.string.title_news),
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
                NewsList(context = context, newsItems = newsList)
            }
        }

        if (videoList.isNotEmpty()) {
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
                MediaSectionLabel(
                    text = stringResource(R.string.video),
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
                VideoList(context = context, videoItems = videoList)
                // Only the video section adds a bottom gap, because when it is present it is
                // always the last item.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.double_padding)))
            }
        }
    }
}
