/*
 * Takes two PageStack values, one for-you and one following.
 */
package com.torsano.domain.usecases.analytics

internal class FeedStacks(
    forYouStack: PageStack,
    followingStack: PageStack,
)
