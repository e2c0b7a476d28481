package com.melmetix.engagementsdk.widget.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/*
 Waits until the given epoch time in milliseconds (UTC), then disables interaction.
 */
fun CoroutineScope.disableInteractionUntil(countDownTo: Long, viewModel: NumberPredictionViewModel) =
    launch {
        // Waits countDownTo minus now in epoch ms, e.g. 5000 ms ahead waits 5000 ms; a past target
        // does not wait.
        delay(
            countDownTo - Instant.now().atZone(ZoneId.of("UTC"))
                .toInstant().toEpochMilli()
        )
        viewModel.disableInteractionFlow.value = true
    }
