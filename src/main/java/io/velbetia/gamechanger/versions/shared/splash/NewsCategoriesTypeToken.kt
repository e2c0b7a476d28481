/*
 * Lets Gson deserialize JSON into List<NewsCategory> without losing the element type.
 */
package io.velbetia.gamechanger.versions.shared.splash

import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.models.NewsCategory

class NewsCategoriesTypeToken : TypeToken<List<NewsCategory>>()
