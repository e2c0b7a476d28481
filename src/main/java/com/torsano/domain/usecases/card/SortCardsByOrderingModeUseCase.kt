package com.torsano.domain.usecases.card

/**
 * Given to GetSortedCardsUseCase with the card ordering; the ordering itself is applied there
 * by CardOrdering (static, viewed, tapped) with the flag comparators of this package.
 */
internal class SortCardsByOrderingModeUseCase
