package com.torsano.domain.clips

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.ClipScopeId
import com.torsano.data.clips.ClipRepositoryImpl
import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.ui.di.AdSessionIdProvider
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.storytellerComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Selecting a clip of the clips scope's cache by the external id it carries. */
@RunWith(RobolectricTestRunner::class)
class ClipDeleteByExternalIdUseCaseTest {
    private fun clip(id: String, externalId: String) =
        Clip(id = id, externalId = externalId, playcardUri = "", uri = "", thumbnails = Thumbnails.EMPTY, title = id, duration = 10, isLive = false)

    /** An external id that no cached clip carries is not found, so the caller can refresh the feed; it does not open another clip. */
    @Test
    fun anExternalIdNotInTheCacheIsNotFound() {
        val repository = ClipsComponent(storytellerComponent, AdSessionIdProvider(), ClipScopeId(null)).clipDataStore.get() as ClipRepositoryImpl
        val cache = repository.clipsInMemoryDataSource as ClipsCache
        cache.overrideClips.value = listOf(clip("c1", "ext-1"), clip("c2", "ext-2"))
        val useCase = ClipDeleteByExternalIdUseCase(repository)

        useCase.removeClipByExternalId("ext-2")
        assertEquals("c2", cache.selectedClip.value?.id)
        assertThrows(ClipNotFoundException::class.java) { useCase.removeClipByExternalId("ext-9") }
        assertEquals("c2", cache.selectedClip.value?.id)
    }
}
