/*
 * A Gson TypeToken capturing Option, for deserializing option JSON into that type.
 */
package com.melmetix.widget

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.widget.model.Option

internal class UpdatePredictionFollowUpOptionToken : TypeToken<Option>()
