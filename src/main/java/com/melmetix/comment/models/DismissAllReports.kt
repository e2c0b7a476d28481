/*
 * Wraps one detail string, with data-class equality, copy and toString.
 */
package com.melmetix.comment.models

data class DismissAllReports(val detail: String)
