/*
 * Fetches the adverts for one slot when the view model is created and publishes them through
 * advertsData for observers. The Factory carries the slot identifier into the constructor, and
 * init starts the request. The Retrofit callback then either writes the unwrapped AdvertResponse
 * or logs the failure, and nothing is retried.
 */
package io.velbetia.gamechanger.adverts

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.adverts.AdvertResponse
import io.velbetia.gamechanger.retrofit.PathParameterEndpointConverter
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "AdvertsViewModel"

class AdvertsViewModel(private val slotID: String) : ViewModel() {


    /**
     * Has no value until a successful response arrives; a successful response with no body sets it
     * to null.
     */
    val advertsData = MutableLiveData<AdvertResponse>()

    init {
        getAdverts(slotID)

    }

    /**
     * The call runs asynchronously, so the coroutine ends right after enqueueing. On Android,
     * Retrofit delivers callbacks on the main thread, which setting value requires.
     */
    private fun getAdverts(slotID: String) {
        viewModelScope.launch {
            val advertsCall = PathParameterEndpointConverter
                .getAdvertSlots(slotID)

            advertsCall.enqueue(object: Callback<DataWrapper<AdvertResponse>> {
                override fun onResponse(
                    call: Call<DataWrapper<AdvertResponse>>,
                    response: Response<DataWrapper<AdvertResponse>>
                ) {
                    when {
                        response.isSuccessful -> {
                            val body = response.body()
                            advertsData.value = body?.data

                        }
                        else -> {
                            Log.e(TAG, "Advert slot unsuccessful: $slotID")
                        }
                    }
                }

                override fun onFailure(call: Call<DataWrapper<AdvertResponse>>, t: Throwable) {
                    Log.e(TAG,"onFailure: ERROR OCCURRED",t)
                }
            } )
        }

    }

    class Factory(private var slotID: String): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds an AdvertsViewModel, so the cast only holds
            // when that class is requested.
            return AdvertsViewModel(slotID) as T
        }
    }
}
