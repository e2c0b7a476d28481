/*
 * Lets Gson deserialize JSON into List<PromoOverlay> without losing the element type.
 */
package io.velbetia.gamechanger.versions.shared.splash

import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.models.PromoOverlay

class PromoOverlaysTypeToken : TypeToken<List<PromoOverlay>>()
