/*
 * Maps GraphQL's Int scalar onto the Kotlin class name kotlin.Int.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
