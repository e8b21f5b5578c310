/*
 * Turns a list of NewsImage items into display data on the IO dispatcher, fetching a media URL
 * from the API for each item flagged needLoading. handleViewer posts plain URLs to
 * imagesUrlsResult, and handleImages posts NewsImage objects to imagesResult. Both write each
 * fetched URL into DefaultHolder.mediaattachmentUrl under the image id. An item whose fetch fails
 * is left out of the posted list.
 */
package com.teltetia.ui.activity.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.teltetia.data.model.NewsImage
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PhotoGridViewModel : ViewModel() {

    /**
     * Holds the input order of images, minus any item whose fetch failed.
     */
    val imagesResult = MutableLiveData<List<NewsImage>>()
    var imagesUrlsResult = MutableLiveData<List<String>>()

    fun handleViewer(images: List<NewsImage>) {
        // The scope runs on IO because execute() is a blocking network call, and the job is tied
        // to the view model's lifetime.
        viewModelScope.launch(Dispatchers.IO) {
            Timber.tag("PhotoGridVM").d(images.size.toString())
            val imageUrls = mutableListOf<String>()
            images.forEach {
                if (!it.needLoading)
                    // An item that is already loaded uses its nc1000 URL directly, with no
                    // request.
                    imageUrls.add(it.nc1000.url)
                else {
                    // Resolve the real media URL and cache it by image id
                    try {
                        // The px150 URL is the request argument; body()!! throws when the body is
                        // null, for example on an error response, and the catch below absorbs
                        // that.
                        val response: JsonObject =
                            TeltetiaApplication.globalInstance.apiClient.getMediaAttachment((it).px150.url).execute().body()!!
                        val nineGagLightUrl = response["mediaUrl"].asString
                        DefaultHolder.mediaattachmentUrl[it.id.toInt()] = nineGagLightUrl
                        imageUrls.add(nineGagLightUrl)
                    } catch (e: Throwable) {
                        Timber.tag("PhotoGridVM - handleViewer()").e(e)
                    }
                }

            }
            // postValue is needed because this runs off the main thread.
            imagesUrlsResult.postValue(imageUrls)
        }
    }

    fun handleImages(images: List<NewsImage>) {
        viewModelScope.launch(Dispatchers.IO) {
            val newImages = mutableListOf<NewsImage>()
            Timber.tag("PhotoGridVM").d(images.size.toString())
            images.forEach {
                if (!it.needLoading)
                    newImages.add((it))
                else {
                    // Resolve the real media URL and cache it by image id
                    try {
                        val response: JsonObject =
                            TeltetiaApplication.globalInstance.apiClient.getMediaAttachment((it).px150.url)
                                .execute().body()!!
                        val nineGagLightUrl = response["mediaUrl"].asString
                        DefaultHolder.mediaattachmentUrl[it.id.toInt()] = nineGagLightUrl
                        // Rebuilt from the id and the fetched URL, replacing the original item.
                        newImages.add(NewsImage(it.id.toInt(), nineGagLightUrl))
                    } catch (e: Throwable) {
                        Timber.tag("PhotoGridVM - handleImages()").e(e)
                    }
                }

            }
            imagesResult.postValue(newImages)
        }
    }


}
