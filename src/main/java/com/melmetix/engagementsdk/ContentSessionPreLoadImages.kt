/*
 * Exposes the session's image preloading for a real-time message by forwarding it to
 * preLoadImagesFromJson and returning that flow.
 */
package com.melmetix.engagementsdk

import com.melmetix.realtime.RealTimeClientMessage
import kotlinx.coroutines.flow.Flow

internal fun ContentSession.preLoadImagesFromJsonMessage(message: RealTimeClientMessage): Flow<RealTimeClientMessage> =
    preLoadImagesFromJson(message)
