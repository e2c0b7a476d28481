/*
 * Maps GraphQL's String scalar onto the Kotlin class name kotlin.String.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
