/*
 * Two-valued enum with no fields: AUTOMATIC, then DYNAMIC.
 */
package com.torsano.domain.entities

enum class DynamicHeightType {
  AUTOMATIC,
  DYNAMIC
}
