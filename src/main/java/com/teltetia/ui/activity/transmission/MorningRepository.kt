/*
 * Wraps three blocking Retrofit calls on the application-wide API client: posting a daily check-in
 * given as a JSON string, listing transmission dates for a scope and school, and fetching one
 * transmission for a date. Each method calls execute() on the caller's thread, so it must run off
 * the main thread. A non-successful response returns a null body rather than throwing, while
 * network failures throw IOException.
 */
package com.teltetia.ui.activity.transmission

import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import java.io.IOException
import retrofit2.Response

class MorningRepository {
  @Throws(IOException::class)
  fun postMorningWord(
    userScopeId: Int?,
    daily: String
  ): DailyCheckIn? {
    // A null scope id is sent as 0.
    val response: Response<DailyCheckIn?> = TeltetiaApplication.getGlobalInstance().apiClient.makeCheckIn(userScopeId?:0, "application/json", daily)
      .execute()
    return response.body()
  }

  @Throws(IOException::class)
  fun getTransmissionsAvailables(
    userScopeId: Int,
    schoolId: Int
  ): List<String>? {
    val response: Response<List<String>?> =
      TeltetiaApplication.getGlobalInstance().apiClient.getTransmsissionsAvailables(
        userScopeId,
        schoolId
      ).execute()
    return response.body()
  }

  @Throws(IOException::class)
  fun getNewTransmission(
    userScopeId: Int,
    date: String
  ): NewsFeed? {
    val response: Response<NewsFeed?> =
      TeltetiaApplication.getGlobalInstance().apiClient.getTransmissionParent(
        userScopeId,
        date,
        userScopeId
      ).execute()
    return response.body()
  }
}
