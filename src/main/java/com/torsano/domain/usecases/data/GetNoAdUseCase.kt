package com.torsano.domain.usecases.data

/**
 * The ad use case for settings that call for no ads.
 */
class GetNoAdUseCase
