package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.DisposableEffectScope
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import org.junit.Assert.assertEquals
import org.junit.Test

class ClipDisposableEffectTest {
    /** The clip effect hands its clip to the change callback when it is disposed. */
    @Test
    fun disposingTheEffectPassesItsClipToTheCallback() {
        val changed = mutableListOf<ClipModel>()
        val clip = ClipModel.previewClipModel
        ClipDisposableEffect({ changed += it }, clip).invoke(DisposableEffectScope()).dispose()
        assertEquals(listOf(clip), changed)
    }
}
