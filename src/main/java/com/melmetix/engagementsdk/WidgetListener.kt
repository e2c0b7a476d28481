/*
 * Single-method callback interface that receives a new widget as a Resource.
 */
package com.melmetix.engagementsdk

import com.melmetix.engagementsdk.widget.model.Resource

interface WidgetListener {
    fun onNewWidget(melmeTixWidget: Resource)
}
