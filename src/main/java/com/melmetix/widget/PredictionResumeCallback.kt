/*
 * Bridges the widget client's callbacks to a suspended coroutine. A non-null resource resumes it
 * with that value, and a non-null error string resumes it with an Exception carrying that message.
 */
package com.melmetix.widget

import com.melmetix.engagementsdk.widget.model.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PredictionResumeCallback(private val cont: Continuation<Resource>) :
    (Resource?, String?) -> Unit {
    override fun invoke(resource: Resource?, error: String?) {
        resource?.let {
            cont.resume(it)
        }
        error?.let { e ->
            cont.resumeWithException(Exception(e))
        }
    }
}
