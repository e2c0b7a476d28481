/*
 * Gson type token that keeps the generic type of a paginated list of prediction widget
 * interactions.
 */
package com.melmetix.engagementsdk

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.data.models.PredictionWidgetUserInteraction
import com.melmetix.utils.PaginationResponse

class WidgetInteractionsTypeToken : TypeToken<PaginationResponse<PredictionWidgetUserInteraction>>()
