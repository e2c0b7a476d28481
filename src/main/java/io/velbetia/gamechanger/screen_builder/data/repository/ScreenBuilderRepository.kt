/*
 * Loads a screen layout by its path from the game API and hands it back as a suspend result. The
 * Retrofit callback picks the first entry of the response data, rebuilds its attributes with every
 * widget's data turned into a JSON string, and resumes with Success. A body without a first entry
 * or without attributes gives Error with an empty message, the same as a 204. Other HTTP codes and
 * transport failures give Error with their message.
 */
package io.velbetia.gamechanger.screen_builder.data.repository

import android.util.Log
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderAttributes
import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderResponse
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScreenBuilderRepository {

    /**
     * Used as the log tag for every message; it is this class's simple name.
     */
    private val TAG = this::class.simpleName

    /**
     * fullPath is logged and then passed unchanged to getScreenByPath.
     */
    suspend fun getScreen(fullPath: String?): Resource<ScreenBuilderAttributes> =
        suspendCoroutine { cont ->
            Log.d(TAG, "getScreen: ${fullPath}")
            RetrofitApiManager.gamechangerApi.getScreenByPath(fullPath = fullPath).enqueue(
                object : Callback<ScreenBuilderResponse> {

                    override fun onResponse(call: Call<ScreenBuilderResponse>, response: Response<ScreenBuilderResponse>) {
                        // Logs the final request URL, which shows how fullPath was encoded into
                        // it.
                        Log.d(TAG, "onResponse screen builder. Call to ${call.request().url}")
                        if (response.body() != null) {
                            // Only index 0 is used. getOrNull returns null for an empty or missing
                            // list instead of throwing, which leads to the Error branch below.
                            val screenBuilder = response.body()?.data?.getOrNull(0)
                            val attributes = screenBuilder?.attributes
                            if (attributes != null) {

                                // Each widget is copied with its widgetData flattened to a string
                                // in jsonDataString. A null widgetData gives a null
                                // jsonDataString, and a null widgetContent list stays null.
                                val widgetContent = attributes.widgetContent?.map {
                                    WidgetContent(
                                        widgetID = it.widgetID,
                                        widgetName = it.widgetName,
                                        widgetType = it.widgetType,
                                        widgetStyle = it.widgetStyle,
                                        segmentation = it.segmentation,
                                        order = it.order,
                                        jsonDataString = it.widgetData?.toString()
                                    )
                                }
                                // The arguments are positional, so their order must match the
                                // ScreenBuilderAttributes constructor. Reordering fields there
                                // would silently swap values of the same type here.
                                val newScreenBuilderAttributes = ScreenBuilderAttributes(
                                    attributes.advertising,
                                    attributes.childFriendlyMode,
                                    widgetContent,
                                    attributes.fullPath,
                                    attributes.pageOrder,
                                    attributes.parentID,
                                    attributes.postSlug,
                                    attributes.postStatus,
                                    attributes.postTitle,
                                    attributes.savedTimestamp,
                                    attributes.style,
                                )
                                // Resumes with the rebuilt copy, not the object from the response.
                                cont.resume(Resource.Success(newScreenBuilderAttributes))
                            } else {
                                // A body is present but holds no usable screen, so the result is
                                // an empty-message Error, the same as no content.
                                cont.resume(Resource.Error("", null))
                            }
                        } else if (response.code() == 204) {
                            cont.resume(Resource.Error("", null))
                        } else {
                            cont.resume(Resource.Error(response.message(), null))
                        }
                    }

                    override fun onFailure(call: Call<ScreenBuilderResponse>, t: Throwable) {
                        // Passing t as the third argument makes the log include the stack trace as
                        // well as the message.
                        Log.d(
                            TAG,
                            "onFailure when getting ScreenBuilder data for path '$fullPath': ${t.message}",
                            t
                        )
                        cont.resume(Resource.Error(t.message, null))
                    }
                }
            )
        }
}
