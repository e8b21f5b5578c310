package com.teltetia.ui.activity.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicSettingViewModel : ViewModel() {
    var topicsRepository = TopicsRepository()
    var optionChange = MutableLiveData<Boolean>()

    fun changeUserOption(chatEnable: Boolean, otherFamilyCanContactMe : Boolean) {
        // Runs on the IO dispatcher, so the result is delivered with postValue. Any failure is
        // caught, and optionChange then receives false.
        viewModelScope.launch(Dispatchers.IO){
            try{
                val changed = topicsRepository.changeUserOption(chatEnable, otherFamilyCanContactMe)
                optionChange.postValue(changed)
            }catch (e : Throwable){
                optionChange.postValue(false)
            }
        }
    }
}
