/*
 * Builds the flat row list for a participants picker from the scope held in
 * TopicAdapter.userscope, and records in static maps which users, sections and schools sit under
 * each group, school and section. createSharingObjectList first indexes group, school, section and
 * user names by id. It then walks the scope tree group by group, school by school and section by
 * section, collecting rows into separate lists. At the same time it gathers the user ids met in
 * each section and merges them upward into that section's school and group. The lists are joined
 * under three string-resource headers and published once through sharingsList. The companion maps
 * are shared by every instance and are not cleared here, so each call adds to or merges with what
 * earlier calls stored.
 */
package com.teltetia.ui.activity.topics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltetia.R
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.topics.adapter.TopicAdapter
import com.teltetia.ui.activity.topics.model.SharingViewObjectPlus
import timber.log.Timber
import java.util.Locale

/**
 * ViewModel whose row list outlives configuration changes, while the lookups it fills live in its
 * companion and are therefore shared by every instance.
 */
class ParticipantsVM : ViewModel() {

    lateinit var topicsRepository : TopicsRepository
    companion object {
        /**
         * Id-to-name maps filled from the sorted scope lists; a later call overwrites the same id
         * with the newer name and leaves ids no longer present in place.
         */
        var groupesHash: HashMap<Int, String> = HashMap()
        var sectionHash: HashMap<Int, String> = HashMap()
        var schoolsHash: HashMap<Int, String> = HashMap()
        /**
         * Keyed by the user id as a string because the tree's member ids are read back with
         * asString before lookup; user 42 is stored and found under "42".
         */
        var userHAsh: HashMap<String, ChatUser> = HashMap()


        /**
         * Group id to every user id found in any section of any school under that group, including
         * users taken over from the school's earlier groups through schoolsUser.
         */
        var groupesUser: HashMap<Int, Set<String>> = HashMap()

        /**
         * The only map keyed by the section id turned into a string; the other membership maps
         * take Int keys.
         */
        var sectionUsers: HashMap<String, Set<String>> = HashMap()
        /**
         * School id to the union of user ids of its sections, gathered across every group whose
         * tree contains the school.
         */
        var schoolsUser: HashMap<Int, Set<String>> = HashMap()
        /**
         * School id to the section ids found under it; each matched group replaces this entry
         * instead of merging into it.
         */
        var schoolSessions: HashMap<Int, Set<Int>> = HashMap()
        /**
         * Group id to the schools found under that group in the tree, replaced on each call.
         */
        var groupeSchools: HashMap<Int, Set<Int>> = HashMap()
    }


    init {
        topicsRepository = TopicsRepository()
    }

    /**
     * Set once at the end of createSharingObjectList, so observers receive the whole list and
     * never partial results.
     */
    var sharingsList: MutableLiveData<List<SharingViewObjectPlus>> = MutableLiveData()

    var updateSucceed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Needs TopicAdapter.userscope to be set first. If it or its chatUser is null, no map changes
     * and only the three header rows are posted. The context is used only to read the header
     * strings.
     */
    fun createSharingObjectList(context: Context) {
        val sharingList = ArrayList<SharingViewObjectPlus>()
        val sharingGroupSectionList = ArrayList<SharingViewObjectPlus>()
        val sharingSchoolSectionList = ArrayList<SharingViewObjectPlus>()
        val sharingSectionList = ArrayList<SharingViewObjectPlus>()

        val sharingUserList = ArrayList<SharingViewObjectPlus>()

        val userscope = TopicAdapter.userscope
        // Sorting here fixes the order of every row list below, because the nested loops iterate
        // these lists and only look up the tree by key; sections named "b" and "A" come out as
        // "A", "b".
        val groups = userscope?.chatUser?.groups?.sortedBy { it.name.lowercase() }
        val schools = userscope?.chatUser?.schools?.sortedBy { it.name.lowercase() }
        val sections = userscope?.chatUser?.sections?.sortedBy { it.name.lowercase() }

        groups?.let { it ->
            it.forEach {
                groupesHash[it.id] = it.name
            }
        }

        schools?.let { it ->
            it.forEach {
                schoolsHash[it.id] = it.name
            }
        }

        sections?.let { it ->
            sections.forEach {
                sectionHash[it.id] = it.name
            }
        }

        // Fills the user lookup that every id array in the tree is resolved against; an id absent
        // from this map is skipped below.
        userscope?.chatUser?.users?.let { it ->
            it.forEach { user ->
                userHAsh[user.id.toString()] = user
            }
        }



        // section ids of the current school, then school ids of the current group
        var schSec = mutableSetOf<Int>()
        var schUser = mutableSetOf<Int>()
        // The viewer's own id is compared with each member so the viewer gets no row; when it is
        // null, nobody is skipped on that ground.
        val id = TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id
        // Buffer for the ids of one section; it is cleared at each group, at each school and after
        // each section, so it only holds the section being read.
        var usersId = arrayListOf<String>()



        var sectionItem :SharingViewObjectPlus?

        groups?.forEach { group ->

            usersId.clear()

            // The !! cannot fail because groups is only non-null when userscope is. A group
            // without a "GROUP<id>" key gets no row and no map entries.
            val groupJsonObject = userscope!!.treeScope["GROUP${group.id}"]
            if (groupJsonObject != null) {

                val item = SharingViewObjectPlus(
                    group.name,
                    5,
                    group.id
                )
                // Group rows carry 5 as the second argument, school rows 2, section rows 1,
                // headers 4 and people 0.
                sharingGroupSectionList.add(item)

                schools?.forEach { school ->

                    usersId.clear()
                    // Schools are looked up inside this group's object, so a school found under
                    // two groups yields one school row for each group.
                    val schoolSectionJsonObject = groupJsonObject!!.asJsonObject["SCHOOL${school.id}"]
                    if (schoolSectionJsonObject != null) {

                        val itemS = SharingViewObjectPlus(
                            school.name,
                            2,
                            school.id
                        )
                        sharingSchoolSectionList.add(itemS)


                        sections?.forEach { section ->

                            sectionItem=null

                            // A section is read only when its key exists under this school.
                            // asJsonObject is called only on a present element.
                            val sectionObject = schoolSectionJsonObject.asJsonObject["SECTION${section.id}"]
                            val sectionAsJsonObject = sectionObject?.asJsonObject
                            if (sectionAsJsonObject != null) {

                                // The section row carries its school id last. A section reached
                                // through two groups is listed twice, once per path.
                                sectionItem = SharingViewObjectPlus(
                                    section.name,
                                    1,
                                    section.id,
                                    "",
                                    false,
                                    Role.UNKNOWN,
                                    null,
                                    null,
                                    null,
                                    section.school_id
                                )


                                sharingSectionList.add(sectionItem!!)

                                Timber.tag("VALID SECTION").d("VALID SECTION id + " + section.id)
                                // The header reuses the name just stored in sectionHash, so the
                                // rows that follow sit under their section's name.
                                val title = sectionHash[section.id].toString()

                                val localTitle = title
                                sharingUserList.add(
                                    SharingViewObjectPlus(
                                        localTitle,
                                        4
                                    )
                                )


                                // Guardians keep their own user type as the row role, whereas the
                                // four later blocks force TEACHER, DIRECTOR, COORDINATOR or
                                // SPONSOR whatever the user's type. This array may be absent,
                                // which the safe call allows.
                                val guardianIds = sectionAsJsonObject!!.getAsJsonArray("guardianIds")
                                var user: ChatUser?
                                guardianIds?.forEach { it ->
                                    user = userHAsh[it.asString]
                                    user?.let { it1 ->
                                        if (it1.avatar == null) {
                                            // The empty avatar is written onto the ChatUser held
                                            // in userHAsh itself, so the !! below cannot fail and
                                            // later readers of the map also see the empty value.
                                            it1.avatar = ""
                                        }
                                        // Children and the viewer get no row, but their ids are
                                        // still added to usersId below, so they count in the
                                        // membership maps.
                                        if (it1.type != Role.CHILD && !(id != null && id.toInt() == it1.id)) {

                                            // Only users whose chat option is explicitly true are
                                            // listed; a missing option chain counts as false.
                                            if (it1?.chatUserOptions?.jsonb?.chatEnabled == true) {


                                                var itemName = "${it1.firstname} ${it1.lastname}"
                                                if (itemName.isNotEmpty()) {
                                                    // Only the first character is title-cased with the
                                                    // default locale: "jean dupont" becomes "Jean
                                                    // dupont". With an empty first name the leading
                                                    // space is left unchanged.
                                                    itemName = (itemName.get(0).let {
                                                        if (it.isLowerCase()) it.titlecase(
                                                            Locale.getDefault()
                                                        ) else it.toString()
                                                    }) + itemName.substring(1)
                                                }

                                                sharingUserList.add(
                                                    SharingViewObjectPlus(itemName,
                                                        0,
                                                        it1.id, // le userId
                                                        it1.avatar!!,
                                                        newscanbedisplayed = true,
                                                        it1.type,
                                                        it1.job_title,
                                                        it1.media_attachment_avatar_id,
                                                        it1.family
                                                    )
                                                )

                                            }

                                        }
                                        // Added for every user who resolves, whatever the filters
                                        // above decided.
                                        usersId.add(it1.id.toString())
                                    }
                                }


                                // Teachers go through the same avatar, child, viewer and chat
                                // checks as guardians; only the forced role differs.
                                val teacherIds = sectionAsJsonObject!!.getAsJsonArray("teacherIds")
                                teacherIds.forEach { it ->
                                    user = userHAsh[it.asString]
                                    user?.let { it1 ->

                                        if (it1.avatar == null) {
                                            it1.avatar = ""
                                        }
                                        if (it1.type != Role.CHILD && !(id != null && id.toInt() == it1.id)) {
                                            if (it1?.chatUserOptions?.jsonb?.chatEnabled == true) {
                                                var itemName = "${it1.firstname} ${it1.lastname}"

                                                if (itemName.isNotEmpty()) {
                                                    itemName = (itemName.get(0).let {
                                                        if (it.isLowerCase()) it.titlecase(
                                                            Locale.getDefault()
                                                        ) else it.toString()
                                                    }) + itemName.substring(1)
                                                }


                                                sharingUserList.add(
                                                    SharingViewObjectPlus(
                                                        itemName,
                                                        0,
                                                        it1.id,
                                                        it1.avatar!!,
                                                        newscanbedisplayed = true,
                                                        Role.TEACHER,
                                                        it1.job_title,
                                                        it1.media_attachment_avatar_id,
                                                        it1.family
                                                    )
                                                )
                                            }

                                        }
                                        usersId.add(it1.id.toString())
                                    }
                                }

                                // Directors follow the same checks, with the role fixed to
                                // DIRECTOR.
                                val directorsIds = sectionAsJsonObject!!.getAsJsonArray("directorIds")
                                directorsIds.forEach { it ->
                                    user = userHAsh[it.asString]

                                    user?.let { it1 ->

                                        if (it1.avatar == null) {
                                            it1.avatar = ""
                                        }
                                        if (it1.type != Role.CHILD && !(id != null && id.toInt() == it1.id)) {
                                            if (it1?.chatUserOptions?.jsonb?.chatEnabled == true) {


                                                var itemName = "${it1.firstname} ${it1.lastname}"
                                                if (itemName.isNotEmpty()) {
                                                    itemName = (itemName.get(0).let {
                                                        if (it.isLowerCase()) it.titlecase(
                                                            Locale.getDefault()
                                                        ) else it.toString()
                                                    }) + itemName.substring(1)
                                                }

                                                sharingUserList.add(
                                                    SharingViewObjectPlus(
                                                        itemName,
                                                        0,
                                                        it1.id,
                                                        it1.avatar!!,
                                                        newscanbedisplayed = true,
                                                        Role.DIRECTOR,
                                                        it1.job_title,
                                                        it1.media_attachment_avatar_id,
                                                        it1.family
                                                    )
                                                )

                                            }

                                        }

                                        usersId.add(it1.id.toString())
                                    }
                                }


                                // Coordinators follow the same checks, with the role fixed to
                                // COORDINATOR.
                                val coordinatorsIds = sectionAsJsonObject!!.getAsJsonArray("coordinatorIds")
                                coordinatorsIds.forEach { it ->
                                    user = userHAsh[it.asString]

                                    user?.let { it1 ->

                                        if (it1.avatar == null) {
                                            it1.avatar = ""
                                        }

                                        if (it1.type != Role.CHILD && !(id != null && id.toInt() == it1.id)) {

                                            if (it1?.chatUserOptions?.jsonb?.chatEnabled == true) {


                                                var itemName = "${it1.firstname} ${it1.lastname}"
                                                if (itemName.isNotEmpty()) {
                                                    itemName = (itemName.get(0).let {
                                                        if (it.isLowerCase()) it.titlecase(
                                                            Locale.getDefault()
                                                        ) else it.toString()
                                                    }) + itemName.substring(1)
                                                }

                                                sharingUserList.add(
                                                    SharingViewObjectPlus(
                                                        itemName,
                                                        0,
                                                        it1.id,
                                                        it1.avatar!!,
                                                        newscanbedisplayed = true,
                                                        Role.COORDINATOR,
                                                        it1.job_title,
                                                        it1.media_attachment_avatar_id,
                                                        it1.family
                                                    )
                                                )

                                            }

                                        }
                                        usersId.add(it1.id.toString())
                                    }
                                }

                                // Sponsors follow the same checks, with the role fixed to SPONSOR.
                                val sponsorsIds = sectionAsJsonObject!!.getAsJsonArray("sponsorIds")
                                sponsorsIds.forEach { it ->
                                    user = userHAsh[it.asString]

                                    user?.let { it1 ->

                                        if (it1.avatar == null) {
                                            it1.avatar = ""
                                        }

                                        if (it1.type != Role.CHILD && !(id != null && id.toInt() == it1.id)) {
                                            if (it1?.chatUserOptions?.jsonb?.chatEnabled == true) {


                                                var itemName = "${it1.firstname} ${it1.lastname}"
                                                if (itemName.isNotEmpty()) {
                                                    itemName = (itemName.get(0).let {
                                                        if (it.isLowerCase()) it.titlecase(
                                                            Locale.getDefault()
                                                        ) else it.toString()
                                                    }) + itemName.substring(1)
                                                }

                                                sharingUserList.add(
                                                    SharingViewObjectPlus(
                                                        itemName,
                                                        0,
                                                        it1.id,
                                                        it1.avatar!!,
                                                        newscanbedisplayed = true,
                                                        Role.SPONSOR,
                                                        it1.job_title,
                                                        it1.media_attachment_avatar_id,
                                                        it1.family

                                                    )
                                                )

                                            }

                                        }
                                        usersId.add(it1.id.toString())
                                    }
                                }

                                Timber.tag("NB USERS IN SECTION ").d("NB USERS  + ${usersId.size}")

                                // A copy is needed because usersId is cleared once this section is
                                // done.
                                val usersuLocal = mutableSetOf<String>()
                                usersuLocal.addAll(usersId)

                                sectionUsers["${section.id}"] = usersuLocal
                                val schoolUsers = schoolsUser[school.id]



                                // The first section of a school stores the same set object that
                                // sectionUsers holds. Later merges build a new set rather than
                                // adding to that one, so the section's entry is not altered. For
                                // example, school 7 with sections giving {3,4} and then {4,9} ends
                                // as {3,4,9}.
                                if (schoolUsers.isNullOrEmpty()) {
                                    schoolsUser[school.id] = usersuLocal
                                } else {

                                    val usersLocal = mutableSetOf<String>()
                                    usersLocal.addAll(usersId)
                                    usersLocal.addAll(schoolUsers)
                                    schoolsUser.remove(school.id)
                                    schoolsUser[school.id] = usersLocal
                                }




                                usersId.clear()
                                // Only sections found in the tree are recorded; schSec collects
                                // them for the current school and is handed off after the section
                                // loop.
                                schSec.add(section.id)
                            }
                        }
                        // The ids are copied and schSec is cleared so the next school starts
                        // empty; this school's entry is replaced on every group that contains it.
                        val list = mutableSetOf<Int>()
                        list.addAll(schSec)
                        schSec.clear()
                        schoolSessions[school.id] = list
                        // schUser collects the schools matched in the current group and is handed
                        // to groupeSchools after the school loop.
                        schUser.add(school.id)
                    }
                    // This runs for every school in the list, but only a school found in the
                    // group's tree adds its users to this group.
                    val schoolUsesrParent = if (schoolSectionJsonObject != null) schoolsUser[school.id] else null

                    // For a school not in this group's tree, us stays empty. Merging it changes
                    // nothing, though it creates an empty entry if the group had none yet.
                    val us = mutableSetOf<String>()
                    if (!schoolUsesrParent.isNullOrEmpty()) {
                        us.addAll(schoolUsesrParent!!)
                    }
                    val groupOfUsers = groupesUser[group.id]
                    // Group 1 holding school 7 {3,4,9} and school 8 {9,11} ends as {3,4,9,11};
                    // each merge builds a new set and swaps it in.
                    if (groupOfUsers.isNullOrEmpty()) {
                        groupesUser[group.id] = us
                    } else {
                        val usersLocal = mutableSetOf<String>()
                        usersLocal.addAll(us)
                        usersLocal.addAll(groupOfUsers)
                        groupesUser.remove(group.id)
                        groupesUser[group.id] = usersLocal
                    }
                }

                // The set is copied before clearing schUser so the next group starts with no
                // schools.
                val list = mutableSetOf<Int>()
                list.addAll(schUser)
                schUser.clear()
                groupeSchools[group.id] = list
            }
        }


        // Titles are read at call time, so they follow the context's current locale.
        val groupementTitle = context.getString(R.string.groupement)
        val establishmentsTitle = context.getString(R.string.establishments)
        val groupTitle = context.getString(R.string.groups)


        /**GROUPREMENTS TITLE*/
        var localTitle = groupementTitle
        // All three headers are always added, even when the list below a header is empty, so the
        // layout keeps the same sections.
        sharingList.add(
            SharingViewObjectPlus(
                localTitle,
                4
            )
        )
        /***************************LIST  OF GROUPREMENTS *************************************************************************/
        if (sharingGroupSectionList.isNotEmpty()) {
            // Group rows appear in name order, one per matched group.
            sharingList.addAll(sharingGroupSectionList)
        }

        /**ESTABLISHMENTS*/
        localTitle = establishmentsTitle
        sharingList.add(
            SharingViewObjectPlus(
                localTitle,
                4
            )
        )
        /******************************LIST  OF SCHOOL *********************************************************************/

        if (sharingSchoolSectionList.isNotEmpty()) {
            // School rows appear grouped by their group, in name order inside each group.
            sharingList.addAll(sharingSchoolSectionList)
        }
        /**GROUPS TITLE*/
        localTitle = groupTitle
        sharingList.add(
            SharingViewObjectPlus(
                localTitle,
                4
            )
        )
        /******************************LIST  OF SECTION *********************************************************************/

        if (sharingSectionList.isNotEmpty()) {
            // Section rows follow the same group, then school, then name order.
            sharingList.addAll(sharingSectionList)
        }

        /**USERS PER SECTION */
        if (sharingUserList.isNotEmpty()) {
            // User rows come last. Each block follows its section-name header, in the same order
            // as the section rows, and within a block the order is guardians, teachers, directors,
            // coordinators, sponsors.
            sharingList.addAll(sharingUserList)
        }

        // postValue hands the value to the main thread, so this method may run off it. If it is
        // called several times in quick succession, observers may receive only the last list.
        sharingsList.postValue(sharingList)
    }
}
