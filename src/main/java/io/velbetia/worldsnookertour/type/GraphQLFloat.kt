/*
 * Maps GraphQL's Float scalar onto the Kotlin class name kotlin.Double.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
