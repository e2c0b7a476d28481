/*
 * A Gson TypeToken subclass that captures MelmeTixEmptyResponse as a full runtime type for
 * deserialisation.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

class DeleteCurrentProfileTypeToken : TypeToken<MelmeTixEmptyResponse>()
