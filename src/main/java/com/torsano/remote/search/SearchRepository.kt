package com.torsano.remote.search

import com.torsano.data.storage.UserIdentityRepository
import com.torsano.domain.usecases.attributes.StorytellerUserAttributes

/**
 * Holds the service that is special for search operations.
 */
class SearchRepository(
    private val searchApiService: SearchApiService,
    private val userAttributes: StorytellerUserAttributes,
    userService: UserIdentityRepository
)
