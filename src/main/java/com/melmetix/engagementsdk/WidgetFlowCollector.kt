/*
 * For each widget message, publishes its payload parsed as a Resource to the session's widget flow
 * and then queues the message. It asks the session to publish the next queued widget only while
 * none is on screen, so later messages wait in the queue.
 */
package com.melmetix.engagementsdk

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.serialization.gson
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetFlowCollector(private val session: ContentSession) : FlowCollector<RealTimeClientMessage> {
    override suspend fun emit(message: RealTimeClientMessage) {
        session._widgetFlow.value =
            gson.fromJson((message.payload), Resource::class.java)
        session.widgetQueue.add(message)
        if (!session.widgetOnScreen) {
            session.publishNextInQueue()
        }
    }
}
