/*
 * Bundles the text for an onboarding flow into one value object. The caller supplies the privacy
 * policy URL and app name, and every other field defaults to a string read from the given
 * Resources when the object is built. All fields are var, so callers may replace any text later,
 * and copy() keeps the already-resolved values rather than reading them from Resources again.
 */
package io.velbetia.gamechanger

import android.content.res.Resources

/**
 * Defaults are evaluated once, in parameter order, at construction, so the text follows the locale
 * of res at that moment and does not change if the configuration changes later. An explicitly
 * passed argument skips its lookup. For example, passing skip = "Later" leaves the other 22
 * defaults read from res. Although res is private, it is still a primary-constructor property, so
 * it takes part in equals, hashCode and toString.
 */
data class ProOnboardingStrings (private val res: Resources,
                                 var privacy_policy_url: String,
                                 var app_name: String,
                                 var skip: String = res.getString(R.string.skip),
                                 var welcome_title: String = res.getString(R.string.pro_onboarding_welcome_title),
                                 var welcome_subtitle: String = res.getString(R.string.pro_onboarding_welcome_subtitle),
                                 var continue_text: String = res.getString(R.string.continue_text),
                                 var privacy_subtitle1: String = res.getString(R.string.pro_onboarding_privacy_subtitle1),
                                 var privacy_subtitle2: String = res.getString(R.string.pro_onboarding_privacy_subtitle2),
                                 var view_privacy_policy: String = res.getString(R.string.view_privacy_policy),
                                 var analytics_consent_title: String = res.getString(R.string.analytics_consent_title),
                                 var analytics_consent_message: String = res.getString(R.string.analytics_consent_message),
                                 var agree: String = res.getString(R.string.agree),
                                 var disagree: String = res.getString(R.string.disagree),
                                 var notification_title: String = res.getString(R.string.pro_onboarding_notification_title),
                                 var notification_subtitle: String = res.getString(R.string.pro_onboarding_notification_subtitle),
                                 var location_title: String = res.getString(R.string.pro_onboarding_location_title),
                                 var location_subtitle: String = res.getString(R.string.pro_onboarding_location_subtitle),
                                 var create_an_account: String = res.getString(R.string.create_an_account),
                                 var create_account: String = res.getString(R.string.create_account),
                                 var sign_in_subtitle: String = res.getString(R.string.pro_onboarding_sign_in_subtitle),
                                 var create_account_subtitle: String = res.getString(R.string.pro_onboarding_create_account_subtitle),
                                 var sign_in: String = res.getString(R.string.sign_in),
                                 var complete: String = res.getString(R.string.pro_onboarding_all_set),
                                 var privacy_notice_title: String = res.getString(R.string.pro_onboarding_privacy_notice_title),
                                 var i_understand: String = res.getString(R.string.i_understand)
)
