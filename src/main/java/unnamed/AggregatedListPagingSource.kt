/*
 * Serves an aggregated feed to Android Paging, with an integer page number as each key. The first
 * load makes no network call: it returns the items already held in
 * AggregatedLatestFragment.pagingData and sets the shared static firstLoadComplete flag. Every
 * later load fetches a page of 12 from the service and removes entries whose id matches a postID
 * in featuredNewsList. The next key comes from the page.number parameter of the request that was
 * actually sent, and any exception becomes LoadResult.Error.
 */
package unnamed

import android.net.Uri
import android.net.UrlQuerySanitizer
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.Gson
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.retrofit.interfaces.GamechangerApi
import io.velbetia.gamechanger.versions.gamechanger.latest.AggregatedLatestFragment
import java.util.HashMap

private const val keyLogTag = "AggregatedRemoteDataSou"

class AggregatedListPagingSource(
    private val service: GamechangerApi, private val featuredNewsList: List<News?>?
) :
    PagingSource<Int, Any>() {

    /**
     * Lets consecutive loads use the same key: the cached first page returns nextKey 1, and the
     * following network load also asks for page 1.
     */
    override val keyReuseSupported: Boolean
        get() = true


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        Log.d(keyLogTag, "load: page loaded")

        //KEY == PAGE NUMBER BY FAR
        val page: Int = params.key ?: 1

        return try {
            val items: MutableList<Any> = mutableListOf()
            var nextKey: Int? = null
            if(!AggregatedLatestFragment.firstLoadComplete){
                Log.d(keyLogTag, "load: first load")
                AggregatedLatestFragment.firstLoadComplete = true
                for(a in AggregatedLatestFragment.pagingData){
                    items.add(a)
                }
                return LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = 1
                )
            }else{
                val response = service.getAggregated(pageNumber = page.toString(), pageSize = "12")
                // Reading page.number back from the sent request means a request for page 3 yields
                // nextKey 4.
                val url = Uri.parse(response.raw().request.url.toString())
                val sanitizer = UrlQuerySanitizer(url.toString())

                val queryParameters = HashMap<String, String?>()
                for (parameterValuePair in sanitizer.parameterList) {
                    queryParameters[parameterValuePair.mParameter] = parameterValuePair.mValue
                }

                // Unchecked cast to a mutable list so featured entries can be removed in place; a
                // null body throws on !! and ends as LoadResult.Error.
                val entries = response.body()!!.data as MutableList<AttributesWrapper<AggregatedFeedItemAttributes>>
                Log.d(keyLogTag, "load: SIZE ${entries.size}")
                if(featuredNewsList != null){
                    Log.d(keyLogTag, "load:Check for featured articles ${featuredNewsList.size}")

                    val featuredIds: MutableList<String> = mutableListOf()
                    for (item in featuredNewsList){
                        // Null items and items without a postID are skipped, so they filter
                        // nothing.
                        if((item != null) && (item.postID != null)){
                            Log.d(keyLogTag, "ITEM: ${ Gson().toJson(item)}")
                            Log.d(keyLogTag, "load: Featured: ${item.postID} ")
                            featuredIds.add(item.postID!!)
                        }

                    }

               // Removing through the iterator avoids a ConcurrentModificationException while
               // walking entries.
               val entryIterator = entries.iterator()
                    while (entryIterator.hasNext()){
                     val value = entryIterator.next()
                        if (featuredIds.contains(value.id)){
                            Log.d(keyLogTag, "load: REMOVE ${value.id}")
                            entryIterator.remove()}
                    }
                }

                Log.d(keyLogTag, "load: listsize: ${entries.size}")

                val pageNumber = queryParameters["page.number"]
                // An empty page, counted after featured entries are removed, or a missing
                // page.number ends paging with nextKey null.
                nextKey = if(entries.isNotEmpty() && pageNumber != null){
                    pageNumber.toInt() + 1
                }else {
                    null
                }
                Log.d(keyLogTag, "load: nextKey: $nextKey")
                LoadResult.Page(
                    data = entries,
                    prevKey = null,
                    nextKey = nextKey
                )
            }
        } catch (e: Exception) {
            Log.d(keyLogTag, "load ERROR: ${e.message}", e)

            LoadResult.Error(e)

        }
    }

    /**
     * Returning null makes a refresh call load with a null key, which load maps to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

}
