/*
 * Collects a morning check-in from the screen and posts it on an IO coroutine. The screen writes
 * mood, meal, sleep and temperature into the LiveData fields. Either post method reads those
 * fields and converts the local mood index to the API index. It then bundles everything into a
 * DTO, serializes it with Gson keeping nulls, and sends it through MorningRepository. The returned
 * DailyCheckIn is stored in the shared NewsFeedViewModel.morningWord, and success is posted true
 * only when the server returned a body.
 */
package com.teltetia.ui.activity.transmission

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutFood
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutJsonb
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutMood
import com.teltetia.ui.activity.transmission.model.DailyCheckInOutSleep
import com.teltetia.ui.activity.transmission.model.DailyInAndOutPutDto
import com.teltetia.ui.activity.transmission.model.DailyMorningWordDto
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MorningViewModel : ViewModel() {
  private val morningRepository = MorningRepository()
  /**
   * Posted from the IO thread: false on a null body or on any thrown error.
   */
  val success: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * Holds the local mood index; its quality is translated by moodApiValue before sending, and only
   * its comment is copied as is.
   */
  val moodValue = MutableLiveData<DailyCheckInOutMood>(DailyCheckInOutMood(0, null))
  val mealValue = MutableLiveData<DailyCheckInOutFood>(DailyCheckInOutFood(0,null,null))
  val sleepValue = MutableLiveData<DailyCheckInOutSleep>(DailyCheckInOutSleep(0,null))
  val temperature = MutableLiveData<Float?>(null)
  
  fun postMorningWord(
    sickValue: Boolean,
    commentValue: String?,
    arrivalValue: String?,
    departureValue: String?,
    sectionId: Int
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val time = Calendar.getInstance().time
        // Date only, in the device's default time zone; the time of day is dropped.
        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd")
        val executedAt = formatter.format(time)
        // A fresh mood object replaces the local quality with the API index, e.g. local 0 is sent
        // as 3.
        val jsonb = DailyCheckInOutJsonb(
          mealValue.value, DailyCheckInOutMood(moodApiValue(), moodValue.value?.comment),
          sleepValue.value
        )
        val dailyMorningWord = DailyInAndOutPutDto(
          executedAt, arrivalValue, departureValue, sickValue, commentValue, jsonb,
          temperature.value, sectionId
        )
        // serializeNulls makes unset fields appear as JSON null instead of being omitted.
        val gson = GsonBuilder().serializeNulls().create()
        val result: DailyCheckIn? = morningRepository.postMorningWord(
          NewsFeedViewModel.userScopeId,
          gson.toJson(dailyMorningWord)
        )
        NewsFeedViewModel.morningWord = result
        success.postValue(result != null)
      } catch (e: Throwable) {
        // Clears the shared check-in on failure; postMorningWordWithoutHours below leaves it as it
        // was.
        NewsFeedViewModel.morningWord = null
        success.postValue(false)
      }
    }
  }
  
  /**
   * Same flow without arrival and departure times, sending a DailyMorningWordDto keyed by school
   * id instead of a section id.
   */
  fun postMorningWordWithoutHours(
    sickValue: Boolean,
    commentValue: String?,
    schoolId: Int
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val time = Calendar.getInstance().time
        @SuppressLint("SimpleDateFormat") val formatter = SimpleDateFormat("yyyy-MM-dd")
        val executedAt = formatter.format(time)
        val jsonb = DailyCheckInOutJsonb(
          mealValue.value, DailyCheckInOutMood(moodApiValue(), moodValue.value?.comment),
          sleepValue.value
        )
        val dailyMorningWord = DailyMorningWordDto(
          executedAt, sickValue, commentValue, jsonb,
          temperature.value, schoolId
        )
        
        val gson = GsonBuilder().serializeNulls().create()
        val result: DailyCheckIn? = morningRepository.postMorningWord(
          NewsFeedViewModel.userScopeId,
          gson.toJson(dailyMorningWord)
        )
        NewsFeedViewModel.morningWord = result
        success.postValue(result != null)
      } catch (e: Throwable) {
        success.postValue(false)
      }
    }
  }

  // Maps a mood index sent by the API to the local mood index
  fun moodFromApiValue(apiValue: Int): Int? {
    // Exact inverse of moodApiValue, e.g. API 3 gives local 0, which moodApiValue maps back to 3;
    // any value outside 0..6 gives null.
    return when (apiValue) {
      0 -> 1
      1 -> 2
      2 -> 4
      3 -> 0
      4 -> 3
      5 -> 6
      6 -> 5
      else -> null
    }
  }
  
  // Maps the local mood index to the index expected by the API
  private fun moodApiValue(): Int? {
    // A null mood or a quality outside 0..6 sends a null mood index.
    return when (moodValue.value?.quality) {
      0 -> 3
      1 -> 0
      2 -> 1
      3 -> 4
      4 -> 2
      5 -> 6
      6 -> 5
      else -> null
    }
  }

}
