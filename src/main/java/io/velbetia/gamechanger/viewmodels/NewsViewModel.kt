package io.velbetia.gamechanger.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.velbetia.gamechanger.data.repository.NewsRepository
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.news.News
import kotlinx.coroutines.launch

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private  const val TAG = "NewsViewModel"

/**
 * Loads a page of news from the news search API. Each getNewsList call posts the articles found,
 * or an empty list when the request failed.
 */
class NewsViewModel : ViewModel() {

    private val repository = NewsRepository()

    val news = MutableLiveData<List<News>>()

    /** Response of the news search API: the articles under "data", each with its attributes. */
    data class NewsListResponse(
        val data: List<AttributesWrapper<News>>?
    )

    fun getNewsList(pageNumber: String, pageSize: String, query: String, sort: String?) {
        viewModelScope.launch {
            val resource = repository.getNews(pageNumber, pageSize, query, sort)
            news.value = resource.data?.data?.mapNotNull { it.attributes } ?: emptyList()
        }
    }
}
