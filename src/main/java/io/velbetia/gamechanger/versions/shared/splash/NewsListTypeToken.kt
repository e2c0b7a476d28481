/*
 * Lets Gson deserialize JSON into List<News> without losing the element type.
 */
package io.velbetia.gamechanger.versions.shared.splash

import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.models.news.News

class NewsListTypeToken : TypeToken<List<News>>()
