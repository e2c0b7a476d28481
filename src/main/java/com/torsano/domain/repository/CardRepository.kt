package com.torsano.domain.repository

/**
 * Source of card collections. The like and dislike use cases reach the selection state through
 * its remote implementation.
 */
interface CardRepository
