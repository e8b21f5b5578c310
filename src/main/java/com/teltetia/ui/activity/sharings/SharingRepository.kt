/*
 * Reads sharing choices from the server and keeps a local copy through SharingsDAO. Network calls
 * wait for their response, and any exception, failed status or empty body gives null, so callers
 * must handle null.
 */
package com.teltetia.ui.activity.sharings

import com.teltetia.data.model.news.NewsPublishWholeScope
import com.teltetia.data.model.news.SectionSharings
import com.teltetia.global.TeltetiaApplication
import timber.log.Timber

class SharingRepository(private val sharingsDAO: SharingsDAO) {

  fun getSharingSavedToDatabase() = sharingsDAO.getItems()

  /**
   * Replaces the stored list: all rows are deleted before each item is inserted, so an empty list
   * leaves the table empty.
   */
  fun saveSharingToDatabase(sharings: List<SharingsViewObject>) {
    sharingsDAO.deleteAllItem()
    sharings.forEach {
      Timber.tag("Inserting").d(it.name)
      sharingsDAO.insertItem(it)
    }

  }

  /**
   * The section flag picks the teachers' share list; otherwise the direction share list is asked
   * for the same ids.
   */
  fun getSharings(ids: List<String>, section: Boolean): List<SectionSharings>? {

    try {
      val response =
        if (section)
          TeltetiaApplication.globalInstance.apiClient.getShareListForTeachers(ids)
            .execute()
        else
          TeltetiaApplication.globalInstance.apiClient.getShareListForDirection(ids).execute()

      if (response != null && response.isSuccessful) {
        val body = response.body()
        if (body != null) {
          return body
        }
      }
    } catch (throwable: Throwable) {
    }
    return null
  }

  fun getNewsPublishWholeScope(): NewsPublishWholeScope? {
    try {
      val response = TeltetiaApplication.globalInstance.apiClient.getNewsPublishWholeScope()
        .execute()
      if (response != null && response.isSuccessful) {
        val body = response.body()
        if (body != null)
          return body
      }
    } catch (throwable: Throwable) {
    }
    return null
  }

}
