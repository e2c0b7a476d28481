/*
 * Checks that processGetMessageCountResult turns each successful string result into the number it
 * holds.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.network.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat room message count that the server's bare JSON number gives. */
@RunWith(RobolectricTestRunner::class)
class ProcessGetMessageCountResultTest {
    @Test
    fun aCountAboveOneHundredAndTwentySevenIsReturnedAsIs() {
        val counts = runBlocking {
            // 200 and 1000 are above a signed byte's maximum of 127, so a count narrowed to a byte
            // would come back changed.
            listOf("5", "200", "1000").map { processGetMessageCountResult(NetworkResult.Success(it)) }
        }
        assertEquals(listOf(5, 200, 1000), counts)
    }
}
