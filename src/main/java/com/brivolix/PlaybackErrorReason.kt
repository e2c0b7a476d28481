/*
 * Defines fifteen constants with no properties or methods, so callers can only compare or branch
 * on them.
 */
package com.brivolix

enum class PlaybackErrorReason {
  headerError,
  badRequestError,
  siteNotFound,
  configurationError,
  apiKeyError,
  mpPartnerError,
  tokenError,
  tooManyDevices,
  tooManyRequests,
  noEntitlement,
  noSubscription,
  noActiveSession,
  notAuthenticated,
  noEntityExist,
  unknown,
}
