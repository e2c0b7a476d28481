package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

/**
 * Subclassing TypeToken yields the Type object Gson uses to deserialize MelmeTixEmptyResponse.
 */
class DeleteWidgetResultTypeToken : TypeToken<MelmeTixEmptyResponse>() {
}
