/*
 * Adapts a (Resource?, String?) callback into a suspended coroutine. A non-null resource resumes
 * the continuation with that value, and a non-null message resumes it with a MelmeTixException.
 */
package com.melmetix.widget

import com.melmetix.engagementsdk.widget.model.Resource
import com.melmetix.utils.MelmeTixException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PublishWidgetResourceCallback(
    private val cont: Continuation<Resource>
) :
    ((Resource?, String?) -> Unit) {
    /**
     * When both arguments are null, neither branch runs and the continuation is not resumed.
     */
    override operator fun invoke(resource: Resource?, errorMessage: String?) {
        resource?.let {
            cont.resume(it)
        }
        errorMessage?.let {
            cont.resumeWithException(MelmeTixException(it))
        }
    }
}
