/*
 * Fetches one page of news from the repository and publishes it as LiveData, using a search query
 * that also filters out categories the user has switched off. getNewsList reads the saved
 * categories from StorageUtil and joins the disabled ones into NOT clauses. It combines those
 * clauses with the caller's text, fetches the page, maps each item's attributes into News and
 * posts the list. Factory supplies the repository.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.data.repository.NewsRepository
import io.velbetia.gamechanger.models.NewsCategory
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.StorageUtil
import kotlinx.coroutines.launch

class NewsViewModel(
    private val repository: NewsRepository
) : ViewModel() {

    /**
     * Each getNewsList call replaces the whole list, including with an empty list when the
     * response carries no data.
     */
    val news = MutableLiveData<List<News>>()

    // Categories the user has not enabled in the app are excluded from the query
    fun getNewsList(
        pageNumber: String,
        pageSize: String,
        query: String,
        sort:String? ) {

        // viewModelScope is cancelled when the ViewModel is cleared, and it runs on the main
        // thread, so setting news.value directly is allowed.
        viewModelScope.launch {

            val sharedPrefSavedCategories =
                StorageUtil.getInstance(GamechangerApplication.appContext).getSavedNewsCategories()

            val notSelectedCategories = ArrayList<NewsCategory>()
            for (category in sharedPrefSavedCategories) {
                if (!category.isInApp) {
                    notSelectedCategories.add(category)
                }
            }
            // With disabled IDs 3 and 7 this gives NOT postCategory:"3" AND NOT postCategory:"7".
            // With no disabled categories it gives an empty string.
            val notSelectedCategoriesFilterText = notSelectedCategories.joinToString(
                separator = " AND ",
                transform = {
                    "NOT postCategory:\"" + it.newsCategoryID + "\""
                }
            )
            // Query foo with filter F becomes (foo AND (F)), so any operators inside foo stay
            // grouped. If both are empty, an empty query is sent.
            val customQueryFinal = if (query.length > 0) {
                if (notSelectedCategoriesFilterText.length > 0) {
                    "($query AND ($notSelectedCategoriesFilterText))"
                } else {
                    query
                }
            } else { // no search text
                notSelectedCategoriesFilterText
            }

            val sortOrderFinal = sort ?: "publishedDateTime:desc"

            val resoutrce =
                repository.getNews(pageNumber, pageSize, customQueryFinal, sortOrderFinal)

            val newsList = ArrayList<News>()
            // A missing response body or data list leaves newsList empty.
            resoutrce.data?.data?.let {

                for (tempNews in it) {
                    // Both newsCategory and postCategoryName are filled from postCategoryName.
                    val news = News(
                        postID = tempNews.attributes?.postID,
                        postTitle = tempNews.attributes?.postTitle,
                        publishedDateTime = tempNews.attributes?.publishedDateTime,
                        postSlug = tempNews.attributes?.postSlug,
                        imageData = tempNews.attributes?.imageData,
                        heroSmallImageData = tempNews.attributes?.heroSmallImageData,
                        listingImageData = tempNews.attributes?.listingImageData,
                        newsCategory = tempNews.attributes?.postCategoryName,
                        newsCategoryID = tempNews.attributes?.newsCategoryID,
                        postCategoryName = tempNews.attributes?.postCategoryName
                    )
                    newsList.add(news)
                }
            }

            news.value = newsList

        }
    }

    class Factory(private val repository: NewsRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a NewsViewModel, which is why the cast is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            @Suppress("UNCHECKED_CAST")
            return NewsViewModel(repository) as T
        }
    }
}
