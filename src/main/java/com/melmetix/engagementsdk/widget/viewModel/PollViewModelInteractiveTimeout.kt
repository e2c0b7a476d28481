package com.melmetix.engagementsdk.widget.viewModel

import kotlinx.coroutines.delay

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

// Waits until the given epoch-millis deadline, then disables interaction.
internal suspend fun PollViewModel.disableInteractionAfterTimeout(timeout: Long) {
    // Example: a deadline of 10000 and a current time of 4000 waits 6000 ms. A past deadline
    // disables interaction at once.
    delay(timeout - Instant.now().atZone(ZoneId.of("UTC")).toInstant().toEpochMilli())
    disableInteractionFlow.value = true
}
