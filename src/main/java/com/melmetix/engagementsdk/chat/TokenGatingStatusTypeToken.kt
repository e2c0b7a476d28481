/*
 * Named Gson TypeToken subclass that captures TokenGatingStatus as the deserialization target.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.TokenGatingStatus

internal class TokenGatingStatusTypeToken : TypeToken<TokenGatingStatus>()
