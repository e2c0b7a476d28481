/*
 * Exposes the ads gateway whose module list selects the GAM ad path.
 */
package com.torsano.domain.usecases.data

import com.torsano.domain.ads.ports.AdsGateway

class ShouldUseGamRepositoryForAdsUseCase(
	val gamRepositoryProvider: AdsGateway
)
