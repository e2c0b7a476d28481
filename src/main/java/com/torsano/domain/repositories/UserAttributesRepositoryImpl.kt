package com.torsano.domain.repositories

import com.torsano.device.userattibutes.UserAttributeStore

/**
 * The user's attributes as kept in [attributeStore]; followed categories are kept there too, as a
 * comma list of ids under the key of their category type.
 */
internal class UserAttributesRepositoryImpl(
    val attributeStore: UserAttributeStore,
) : AttributeRepository {

    fun getAttributes(): Map<String, String> = attributeStore.getAllAttributes()

    companion object {
        /** The attribute key for the followed categories of a type is the type itself. */
        fun toCategoryKey(categoryType: String): String = categoryType
    }
}
