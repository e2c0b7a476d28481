package com.torsano.cliprefactoring.data.repository

import com.torsano.device.userattibutes.UserCategoryStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The ids of the categories followed through the user attributes store. */
internal class UserAttributeCategoriesFlow(
    private val store: UserCategoryStore,
) : Flow<Set<String>> by flow({ emit(store.getFollowedCategories()) })
