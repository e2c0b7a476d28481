/*
 * Fetches one slice of the aggregated feed, chosen by pageNumber and pageSize, as soon as the view
 * model is built. It then publishes the decoded list through aggregatedFeed. The request is
 * enqueued through Retrofit, so the result arrives in a callback. Failed, unsuccessful or empty
 * responses are only logged, or ignored, and leave the LiveData unchanged.
 */
package io.velbetia.gamechanger.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.DataWrapper
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.retrofit.RetrofitApiManager
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AggregatedFeedViewModel(
    application: Application,
    val pageNumber: Int,
    private val pageSize: Int,
) : AndroidViewModel(application) {
    /**
     * Holds the last decoded list and has no value until a response with non-null data arrives.
     */
    val aggregatedFeed = MutableLiveData<List<AttributesWrapper<AggregatedFeedItemAttributes>>>()


    /**
     * Loading starts at construction, and LiveData hands its latest value to observers that attach
     * later.
     */
    init{
        loadAggregatedFeed()
    }

    fun loadAggregatedFeed() {
        viewModelScope.launch {
            // The first parameter keeps its default value.
            RetrofitApiManager.gamechangerApi
                .getAggregatedCall(pageNumber = pageNumber.toString(), pageSize = pageSize.toString())
                .enqueue(object : Callback<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>> {
                    override fun onResponse(
                        call: Call<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>>,
                        response: Response<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>>
                    ) {
                        Log.d(TAG, "onResponse: ${pageNumber}")
                        // Responses that are not successful are dropped without a log entry.
                        if (response.isSuccessful) {
                            val aggregatedFeedData = response.body()?.data

                            if (aggregatedFeedData != null) {
                                // The value is set directly, which LiveData allows only on the
                                // main thread, where Retrofit delivers its Android callbacks.
                                aggregatedFeed.value = response.body()?.data!!

                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<DataWrapper<List<AttributesWrapper<AggregatedFeedItemAttributes>>>>,
                        t: Throwable
                    ) {
                        // aggregatedFeed keeps its previous value after a network error.
                        Log.d(TAG, "onFailure: ERROR OCCURED")
                    }

                })


        }
    }

    companion object {
        private const val TAG = "AggregatedFeedViewModel"
    }
}
