/*
 * Works out which children a poll was shared with, loads their guardians, and counts votes against
 * them. getData chooses one of three paths from the Sharings: school ids, section ids, or user ids
 * alone. The school and section paths fetch meta, walk the current user's tree scope JSON to
 * gather child ids into chidListIds, then hand them to getChildsMeta. getChildsMeta keeps only
 * CHILD users in childList and fetches each child's guardians, posting childList to
 * childListLiveData as answers arrive. The counting helpers take the poll and a list of children,
 * usually the one held in the live data.
 */
package com.teltetia.ui.activity.sondage.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltetia.data.model.news.Sharings
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.model.Meta
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is only used to ask the user manager for the current school id.
 */
class SondageDetailViewModel( val context: Context):ViewModel(){

    /**
     * Both the school and section paths add ids here, and nothing removes them, so repeated
     * getData calls keep adding. Duplicates are dropped only when the list is turned into a set
     * for getChildsMeta.
     */
    private    var chidListIds= mutableListOf<Int>()

    /**
     * Starts as an empty list, so observers see zero children until a request succeeds.
     */
    val childListLiveData: MutableLiveData<List<NewsUser>> = MutableLiveData(emptyList())

    /**
     * The same list object is posted each time, so observers receive one reference that grows as
     * children are added.
     */
    val childList: MutableList<NewsUser> = mutableListOf()


    /**
     * School ids take priority over section ids, and section ids over user ids. For example,
     * schoolIds [3] with sectionIds [7] follows only the school path, with userIds passed along.
     * If all three are empty, nothing is fetched.
     */
    fun getData(sharings: Sharings) {

        //cas ou le sondage  à été publiéé pou des ecoles
        if (sharings.schoolIds.isNotEmpty()) {
            getChildOfSchool(sharings.schoolIds, sharings.userIds)
        } else
        //cas ou le sondage  à été publiéé pou des protes
            if (sharings.sectionIds.isNotEmpty()) {
                getChildOfSections(sharings.sectionIds, sharings.userIds)
            } else
            //cas ou le sondage  à été publiéé pour des childs seulements
                if (sharings.userIds.isNotEmpty()) {
                    getChildsMeta(sharings.userIds.toSet())
                }
    }

    /**
     * Adds up the owner list sizes of at most the first five options, looked up by the key
     * "OPTION-" plus the option id. For example, owners {"OPTION-10":[1,2], "OPTION-11":[5]} with
     * option ids 10 and 11 gives 2 + 1 = 3. An id listed under two options is counted twice.
     */
    fun getVotes(sondage: NewsObject): Int {

        // A null poll or owner map gives an empty map, which makes every count below 0.
        val ar1 = sondage.poll?.optionOwnerIds ?: emptyMap()


        //recherche des options de chaque réponse au sondage
        val firstAr = if (ar1.isNotEmpty())
            if (ar1["OPTION-${sondage.poll!!.optionList[0].id}"] != null)
                ar1["OPTION-${sondage.poll!!.optionList[0].id}"]!!.size
            else 0
        else 0

        val secondAr = if (ar1.isNotEmpty())
            if (ar1["OPTION-${sondage.poll!!.optionList[1].id}"] != null)
                ar1["OPTION-${sondage.poll!!.optionList[1].id}"]!!.size
            else 0
        else 0

        val third = if (ar1.isNotEmpty())
            // The third to fifth options are read only when the option list is long enough to hold
            // them.
            if (sondage.poll!!.optionList.size>2)
            if (ar1["OPTION-${sondage.poll!!.optionList[2].id}"] != null)
                ar1["OPTION-${sondage.poll!!.optionList[2].id}"]!!.size
            else 0
            else 0
        else 0

        val fourth = if (ar1.isNotEmpty())
            if (sondage.poll!!.optionList.size>3)
            if (ar1["OPTION-${sondage.poll!!.optionList[3].id}"] != null)
                ar1["OPTION-${sondage.poll!!.optionList[3].id}"]!!.size
            else 0
            else 0
        else 0

        val fifth = if (ar1.isNotEmpty())
            if (sondage.poll!!.optionList.size>4)
            if (ar1["OPTION-${sondage.poll!!.optionList[4].id}"] != null)
                ar1["OPTION-${sondage.poll!!.optionList[4].id}"]!!.size
            else 0
            else 0
        else 0


        return firstAr + secondAr+ third+fourth+fifth

    }

    /**
     * Sends the shared school ids and user ids in one meta request, then maps each returned
     * school's group through the current user's tree scope.
     */
    private fun getChildOfSchool(schoolIds: ArrayList<Int>, userIds: ArrayList<Int>) {

        //Recherche des enfants de chaque ecole
        TeltetiaApplication.getGlobalInstance().apiClient.getMeta(
            MetaScopeDTO(emptyList(), schoolIds, emptyList(), userIds)
        ).enqueue(object : Callback<Meta> {
            override fun onResponse(
                call: Call<Meta>,
                response: Response<Meta>
            ) {
                // A failed response or an empty body leaves the live data unchanged.
                if (response.isSuccessful && response.body() != null) {

                    //Repérage de chaque ecole et de leurs sections
                    val sectionsIds: MutableList<Int> = ArrayList()
                    // Each school's groupId becomes the key "GROUP<id>" in the tree scope.
                    response.body()!!.schools.forEach {
                        sectionsIds.add(it.groupId)
                    }

                    sectionsIds.forEach { sectionId ->
                        val treeMap = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user?.completeScope?.treeScope?.get(
                            "GROUP$sectionId"
                        )

                        if (treeMap != null) {

                            // Inside that group node, only the entry for the current school is
                            // read, so groups outside the current school add no children.
                            val schoolId =
                                treeMap.asJsonObject.get("SCHOOL${TeltetiaApplication.getGlobalInstance().userManager.getCurrentSchoolId(context)}")

                            if (schoolId != null) {


                                // Loops over the signed-in user's own section ids, not the shared
                                // ones. Each matching "SECTION<id>" node must contain a childIds
                                // array.
                                TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user?.completeScope!!.completeScope.sectionIds.forEach { section ->

                                    //Repérage des sections pour chanque ecole
                                    val childsId =
                                        schoolId.asJsonObject.get("SECTION$section")
                                    if (childsId != null) {

                                        // The TypeToken keeps the generic List<Int> type so Gson
                                        // can parse the JSON array.
                                        val listType = object : TypeToken<List<Int>>() {}.type

                                        //recherche des enfants de chaque ecole

                                        val childsIdInGroup = Gson().fromJson<List<Int>>(
                                            childsId.asJsonObject.get("childIds"),
                                            listType
                                        ) as List<Int>?
                                        chidListIds.addAll(childsIdInGroup!!)

                                    }
                                }
                            }
                        }
                    }

                    //Recherche des  childs meta(informations complementaires ) de chaque enfant
                    getChildsMeta(chidListIds.toSet())

                }
            }

            // A network failure is ignored, and no value is posted.
            override fun onFailure(
                call: Call<Meta>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * Works like the school path, but the request carries the shared sections and the current
     * school id. The loop below uses the shared sectionIds.
     */
    private fun getChildOfSections(sectionIds: ArrayList<Int>, userIds: ArrayList<Int>) {

        //Recherche des enfants de chaque section
        TeltetiaApplication.getGlobalInstance().apiClient.getMeta(
            MetaScopeDTO(
                sectionIds, listOf(TeltetiaApplication.getGlobalInstance().userManager.getCurrentSchoolId(context)),
                emptyList(), userIds
            )
        ).enqueue(object : Callback<Meta> {
            override fun onResponse(
                call: Call<Meta>,
                response: Response<Meta>
            ) {
                if (response.isSuccessful && response.body() != null) {

                    //Repérage de chaque ecole et de leurs sections
                    val sectionsIds: MutableList<Int> = ArrayList()
                    response.body()!!.schools.forEach {
                        sectionsIds.add(it.groupId)
                    }

                    //Recherche des enfants de chaque section
                    sectionsIds.forEach { sectionSchool ->
                        val treeMap = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user?.completeScope?.treeScope?.get(
                            "GROUP$sectionSchool"
                        )
                        if (treeMap != null) {
                            //id de l ecole à laquelle apartient les section
                            val schoolId =
                                treeMap.asJsonObject.get("SCHOOL${TeltetiaApplication.getGlobalInstance().userManager.getCurrentSchoolId(context)}")
                            if (schoolId != null) {
                                // Only sections that were both shared and found under the current
                                // school add child ids.
                                sectionIds.forEach { section ->

                                    //Repérage des sections pour chanque ecole
                                    val sectionId =
                                        schoolId.asJsonObject.get("SECTION$section")

                                    if (sectionId != null) {

                                        val listType = object : TypeToken<List<Int>>() {}.type

                                        //recherche des enfants de chaque section

                                        val childsIdInGroup = Gson().fromJson<List<Int>>(
                                            sectionId.asJsonObject.get("childIds"),
                                            listType
                                        ) as List<Int>?
                                        chidListIds.addAll(childsIdInGroup!!)
                                    }
                                }
                            }
                        }
                    }

                    //Recherche des  childs meta(informations complementaires ) de chaque enfant
                    getChildsMeta(chidListIds.toSet())
                }

            }

            override fun onFailure(
                call: Call<Meta>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * One request fetches meta for every id in the set. Passing a set keeps the ids unique.
     */
    private fun getChildsMeta(usersIdsList: Set<Int>) {

        //recherche des informations complementaires des enfants
        TeltetiaApplication.getGlobalInstance().apiClient.getMeta(
            MetaScopeDTO(emptyList(), emptyList(), emptyList(), usersIdsList.toList())
        ).enqueue(object : Callback<Meta> {
            override fun onResponse(
                call: Call<Meta>,
                response: Response<Meta>
            ) {
                if (response.isSuccessful && response.body() != null) {

                    //ajout de chaque enfant à la risite(il est posible d'avoir des parants et non des enfants s il se trouve que le sondage a ete publié exclusivement pour une liste de parents et non a des sections ou ecoles)
                    response.body()!!.users.forEach {
                        // Users with any other role are skipped, for example parents when the poll
                        // was shared only with a list of users.
                        if (it.role == Role.CHILD) {
                            childList.add(it)
                            val gardiansListIds = it.guardianIds

                            // A child with guardian ids is posted only after its own guardian
                            // request answers. A child without them triggers an immediate post, so
                            // the live data can be posted several times with a partial list.
                            if (gardiansListIds != null) getGuardiansListMeta(it, gardiansListIds)
                            else childListLiveData.postValue(childList)
                        }

                    }

                }

            }

            override fun onFailure(
                call: Call<Meta>,
                t: Throwable
            ) {
            }
        })

    }

    /**
     * Each guardian returned is appended to the child's guardiansList. Because that child object
     * is inside childList, the posted list shows the change.
     */
    private fun getGuardiansListMeta(child: NewsUser, guardiansListIds: Set<Int>) {
        TeltetiaApplication.getGlobalInstance().apiClient.getMeta(
            MetaScopeDTO(
                emptyList(),
                emptyList(),
                emptyList(),
                guardiansListIds.toList()
            )
        ).enqueue(object : Callback<Meta> {
            override fun onResponse(
                call: Call<Meta>,
                response: Response<Meta>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    //ajout de chaque Parant à la liste de chaque enfant
                    response.body()!!.users.forEach {
                        child.guardiansList.add(it)
                    }
                    // childList is posted after each guardian answer; children with null
                    // guardianIds are posted as soon as they are added.
                    childListLiveData.postValue(childList)
                }

            }

            override fun onFailure(
                call: Call<Meta>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * Adds the guardiansList sizes of all children. A guardian shared by two children counts
     * twice: child A with 2 guardians and child B with 1 gives 3.
     */
    fun getNumberOfGuardians(list: List<NewsUser>): Int {
        var guardianCount = 0
        list.forEach {
            guardianCount += it.guardiansList.size
        }
        return guardianCount
    }

    /**
     * Counts each child in the list whose id appears in any option's owners. The set counts a
     * child once even if it appears under several options. A null poll or owner map gives 0.
     */
    fun getVotedChildCount(sondage: NewsObject?, list: List<NewsUser>): Int {
        val votedChilds = mutableSetOf<Int>()
        sondage?.poll?.optionOwnerIds?.entries?.map {
            list.forEach { child ->
                if (it.value.contains(child.id)) {
                    votedChilds.add(child.id)
                }
            }
        }


        return votedChilds.size
    }

    /**
     * Counts distinct guardian ids, taken from the children's guardian lists, that appear in any
     * option's owners. Unlike getNumberOfGuardians, a guardian shared by two children counts once
     * here.
     */
    fun getVotedGuardiansCount(sondage: NewsObject?, list: List<NewsUser>): Int {
        val votedGuardianChilds = mutableSetOf<Int>()

        sondage?.poll?.optionOwnerIds?.entries?.map { entry ->
            list.forEach { child ->
                child.guardiansList.forEach {
                    if (entry.value.contains(it.id)) {
                        votedGuardianChilds.add(it.id)

                    }
                }
            }
        }


        return votedGuardianChilds.size

    }
}
