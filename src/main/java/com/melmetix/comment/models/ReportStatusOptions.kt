package com.melmetix.comment.models

/**
 * Status filter for comment reports.
 */
enum class ReportStatusOptions {
    PENDING
}
