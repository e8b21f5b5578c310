/*
 * Builds a flat list of rows for a sharing picker and publishes it through the sharings LiveData.
 * Both entry points run on the IO dispatcher. They first post the list cached by
 * sharingRepository, then fetch sections online and flatten them into rows. A copy of the result
 * is saved back to the cache and the result is posted. getPostSharings also asks for a publish
 * scope and, when one exists, keeps only the schools and sections it names; sharingRepository must
 * be assigned before either call, or the failure is only logged.
 */
package com.teltetia.ui.activity.sharings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.news.NewsPublishWholeScope
import com.teltetia.data.model.news.SectionSharings
import com.teltetia.global.TeltetiaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * id and section are passed unchanged to the online fetch; establishments and groups are the label
 * texts of the rows that open the school block and the section block.
 */
class SharingViewModel(var id: List<String>, var section: Boolean, var establishments: String, var groups: String) : ViewModel() {

    // Getter renamed so it does not clash with getSharings()
    @get:JvmName("getSharings_2")
    var sharings = MutableLiveData<List<SharingsViewObject>>()
    lateinit var sharingRepository: SharingRepository
    var alltext = ""

    private lateinit var sharingsList: MutableList<SharingsViewObject>

    fun getSharings() {
        viewModelScope.launch(Dispatchers.IO){
            Timber.tag("Load saved data").d("load room data")

            try {
                //For fast load, we post on screen sharing list saved in database
                val savedSharings = sharingRepository.getSharingSavedToDatabase()
                // postValue is needed off the main thread; if the online list is posted before the
                // main thread delivers this one, observers receive only the later value.
                sharings.postValue(savedSharings)
                Timber.tag("Post saved data").d("Room saved date = $savedSharings")

                //Then we load the sharing list online, save it in room and post it
                Timber.tag("Load online data").d("load online data")
                // A null online result skips the rebuild and leaves the cached list as the last
                // posted value.
                sharingRepository.getSharings(id, section)?.let {
                    createSharingObjectList(it)
                }
            }catch (t: Throwable){
                Timber.tag("getSharings()").e(t)
            }
        }
    }

    fun getPostSharings(){
        viewModelScope.launch(Dispatchers.IO){
            Timber.tag("Load saved data").d("load room data")

            try{
                //For fast load, we post on screen sharing list saved in database
                val savedSharings = sharingRepository.getSharingSavedToDatabase()
                sharings.postValue(savedSharings)
                Timber.tag("Post saved data").d("Room saved date = $savedSharings")

                //Then we load the sharing list online, save it in room and post it
                Timber.tag("Load online data").d("load online data")
                sharingRepository.getSharings(id, section)?.let {
                    getNewsPublishWholeScope(it)
                }
            }catch(t: Throwable){
                Timber.tag("getPostSharings()").e(t)
            }
        }
    }

    private fun getNewsPublishWholeScope(onlineSharingList: List<SectionSharings>){
        // Runs in its own coroutine; any failure here, including one inside the filtered build,
        // falls back to the unfiltered list.
        viewModelScope.launch(Dispatchers.IO){
            try{
                //Without a publish scope, the full sharing list is built
                val newsToshare = sharingRepository.getNewsPublishWholeScope()
                if (newsToshare != null) {
                    Timber.tag("NewsSharingList").d(newsToshare.toString())
                    createSharingObjectListWithNewsPublishWholeScope(onlineSharingList, newsToshare)
                }else{
                    createSharingObjectList(onlineSharingList)
                }
            }catch (t: Throwable){
                Timber.tag("getNewsPublishWholeScope()").e(t)
                createSharingObjectList(onlineSharingList)
            }
        }
    }

    private fun createSharingObjectList(list: List<SectionSharings>){

        sharingsList = ArrayList<SharingsViewObject>()
        val schools = TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.schools()
        // The school block appears only when the account has more than one school; otherwise the
        // list starts at the groups row.
        if(schools != null && schools.size > 1) {
            sharingsList.add(0, SharingsViewObject(establishments, 4))
            TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.schools()?.forEach{
                sharingsList.add(SharingsViewObject(it.name, 2, it.id, 0, it.id))
            }
        }

        // Section rows are inserted at a moving index while child rows are appended at the end, so
        // all section rows stay together. For sections A and B, children a1 and b1 and no schools:
        // after A the list is [groups, A, A, a1]; B then goes in at index 2, giving [groups, A, B,
        // A, a1, B, b1].
        var sectionIndex = sharingsList.size

        list.sortedBy {it.name }.forEachIndexed{indexSection, section ->
            if (indexSection == 0)
                sharingsList.add(sectionIndex, SharingsViewObject(groups, 4))
            sectionIndex++
            sharingsList.add(sectionIndex, SharingsViewObject(section.name, 1, section.id, -1, section.schoolId))

            var childIndex = 0
            // Children are sorted case-insensitively under the default locale. The row repeating
            // the section name is added only before a first child, so a section without children
            // gets none, and a null avatar id becomes 0.
            section.children?.sortedBy{it.fullName.lowercase(Locale.getDefault()) }?.forEach {
                if (childIndex == 0)
                    sharingsList.add(SharingsViewObject(section.name , 4, 0))

                sharingsList.add(SharingsViewObject(it.fullName, 0, it.id, it.mediaAttachmentAvatarId ?: 0, 0))

                childIndex++
            }
        }

        // A separate copy goes to the database coroutine, so the saved content does not depend on
        // the list that is posted next.
        saveSharings(sharingsList.toMutableList())

        sharings.postValue(sharingsList)
        Timber.tag("POST ONLINE DATA").d("SavedData = "+ sharingsList)
    }

    //Builds the sharing list restricted to the target scope of the news to publish
    private fun createSharingObjectListWithNewsPublishWholeScope(onlineSharingList: List<SectionSharings>, newsPublishWholeScope: NewsPublishWholeScope) {

        sharingsList = ArrayList<SharingsViewObject>()
        // Schools follow the order of the scope's ids rather than their names, and an id matching
        // none of the account's schools adds no row.
        if (newsPublishWholeScope.targetScope.schoolIds.size > 1){
            newsPublishWholeScope.targetScope.schoolIds.forEachIndexed{index, it ->
                if (index == 0)
                    sharingsList.add(0, SharingsViewObject(establishments, 4))

                TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.schools()?.sortedBy{it.name}?.find{school ->
                    school.id == it
                }?.let{
                    sharingsList.add(SharingsViewObject(it.name, 2, it.id, 0, it.id))
                }
            }
        }

        var sectionIndex = sharingsList.size

        onlineSharingList.sortedBy {it.name }.forEachIndexed{indexSection, section ->
            if (indexSection == 0)
                sharingsList.add(sectionIndex, SharingsViewObject(groups, 4))


            // sectionIndex advances only for sections in scope, which keeps the kept section rows
            // contiguous after the groups row.
            if (newsPublishWholeScope.targetScope.sectionIds.contains(section.id)){
                sectionIndex++
                sharingsList.add(sectionIndex, SharingsViewObject(section.name, 1, section.id, -1, section.schoolId))

                var childIndex = 0
                section.children?.sortedBy{it.fullName.lowercase(Locale.getDefault()) }?.forEach {
                    if (childIndex == 0)
                        sharingsList.add(SharingsViewObject(section.name , 4, 0))

                    sharingsList.add(SharingsViewObject(it.fullName, 0, it.id, it.mediaAttachmentAvatarId ?: 0, 0))

                    childIndex++
                }
            }
        }

        saveSharings(sharingsList.toMutableList())

        sharings.postValue(sharingsList)
        Timber.tag("POST ONLINE DATA").d("SavedData = "+ sharingsList)

    }

    private fun saveSharings(sharingsList: List<SharingsViewObject>){
        // Launched separately, so the build posts its list without waiting for the database write.
        viewModelScope.launch(Dispatchers.IO){
            sharingRepository.saveSharingToDatabase(sharingsList)
        }
    }

}
