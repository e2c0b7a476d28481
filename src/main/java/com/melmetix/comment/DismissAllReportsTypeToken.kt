/*
 * Gson type token that captures DismissAllReports as the target type for parsing.
 */
package com.melmetix.comment

import com.google.gson.reflect.TypeToken
import com.melmetix.comment.models.DismissAllReports

internal class DismissAllReportsTypeToken : TypeToken<DismissAllReports>()
