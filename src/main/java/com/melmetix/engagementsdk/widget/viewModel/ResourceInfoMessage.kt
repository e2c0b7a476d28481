/*
 * Each call formats the held resource's kind and id into one message string.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.engagementsdk.widget.model.Resource

class ResourceInfoMessage(private val resource: Resource) : () -> Any? {
    override fun invoke(): String {
        return "WidgetType:${resource.kind},id:${resource.id}"
    }
}
