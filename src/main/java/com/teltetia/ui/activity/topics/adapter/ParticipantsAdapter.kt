/*
 * Backs a RecyclerView that lists conversation participants and lets the user pick them: single
 * people, sections, schools, groups, an "all" row and section headers, each told apart by its
 * integer type. Picks are held in four id sets (users, sections, schools, groups). Ticking a
 * section, school or group also ticks its members, looked up in static maps on ParticipantsVM, but
 * it adds only users whose ids are in filterset, the ids currently on screen. The Filter swaps
 * sharingListFiltered and rebuilds filterset, so search and role filters change both what is shown
 * and what cascading selection can add. getnewResultIntent packs the four sets and the
 * comma-joined sharingString into an Intent for CreateTopicActivity.
 */
package com.teltetia.ui.activity.topics.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.data.model.chatUser.MetaDatas
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.School
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.topics.CreateTopicActivity
import com.teltetia.ui.activity.topics.ParticipantsVM
import com.teltetia.ui.activity.topics.model.SharingViewObjectPlus
import droidninja.filepicker.views.SmoothCheckBox
import java.util.Locale
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

/**
 * The four id sets are passed in by the caller and changed in place, so a caller holding the same
 * set objects sees each tick and untick. sharingList is the unfiltered source, and the Filter and
 * addAll read and rewrite it.
 */
class ParticipantsAdapter(
    var context: Context,
    private val sharingList: MutableList<SharingViewObjectPlus>,
    val usersIdSet: MutableSet<Int> = mutableSetOf(), private val sectionsIdSet: MutableSet<Int> = mutableSetOf(),
    private val scoolidset: MutableSet<Int> = mutableSetOf(), private val groupid:  MutableSet<Int> = mutableSetOf(),
) :

    RecyclerView.Adapter<RecyclerView.ViewHolder?>(), Filterable {

    /**
     * Must be assigned before initialSelector() is called; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var selectAll: SmoothCheckBox
    /**
     * State of the type 3 row. It starts false when any user or section ids are passed in, and
     * uncheckAll() turns it off once a single user is ticked.
     */
    var all = true

    /**
     * Role filter flags read by performFiltering. When allfilter is true and the query is empty,
     * the whole unfiltered list is shown; addAll resets them to all-on.
     */
    var allfilter = true
    var equipefilter: Boolean = false
    var prosFilter: Boolean = false
    var familiesFilter: Boolean = false
    var directorfilter: Boolean = false
    /**
     * Ids of the rows currently shown, rebuilt in publishResults and addAll. Cascading picks and
     * the select-all box add only ids found here.
     */
    var filterset = mutableSetOf<Int>()
    /**
     * Id, as a string, of the user whose row may not be removed; while it is empty, no row is
     * protected.
     */
    var ownerId: String = ""

    /**
     * Runs before sharingListFiltered is set, so it may only touch the constructor sets.
     */
    init {
        if (usersIdSet.size > 0 || sectionsIdSet.size > 0) {
            all = false
        }
    }

    /**
     * Replaces the selected users wholesale and redraws every row so the checkboxes match the new
     * set.
     */
    fun setUserIdSet(usersIds: ArrayList<Int>) {
        this.usersIdSet.clear()
        usersIds.forEach {
            usersIdSet.add(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Gives back the same set object as usersIdSet, not a copy.
     */
    val userIdsSet: MutableSet<Int> get() = usersIdSet

    /**
     * Reads the type from the filtered list, so positions always refer to what is currently
     * displayed.
     */
    override fun getItemViewType(position: Int): Int {
        return sharingListFiltered[position].type
    }

    /**
     * Type 4 gets the header layout; every other type shares the item layout and is told apart
     * only in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 4) {
            val headerView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.sharing_adapter_cell_header, parent, false)
            viewHolder = HeaderViewHolder(headerView)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.sharing_adapter_cell_plus, parent, false)
            viewHolder = ItemViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount() = sharingListFiltered.size
    /**
     * Each branch fills the row, puts the checkbox in line with its id set and then attaches a
     * listener that edits the sets. The listeners re-read bindingAdapterPosition when they run,
     * because the row may have moved since it was bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = sharingListFiltered[position]
        when (getItemViewType(position)) {
            // Single-participant rows, tracked in usersIdSet.
            0 -> {
                val cellHolder = holder as ItemViewHolder
                cellHolder.fillItem(element, holder.itemView.context)
                var adapter = this
                // Delete is visible only on rows whose newscanbedisplayed is false (see fillItem).
                // It refuses the owner's row, then applies a minimum-recipient rule before it
                // removes anything.
                cellHolder.delete.setOnClickListener {
                    if (cellHolder.bindingAdapterPosition in 0 until adapter.sharingListFiltered.size) {
                        // The owner match compares ownerId with the row id as strings. The next
                        // condition parses as (no users selected and at least 2 rows shown) or (at
                        // least 2 users selected). For example, with 1 selected user the removal
                        // is refused, and with 0 selected and 3 rows it goes ahead.
                        if (adapter.ownerId.isNotEmpty() && adapter.ownerId
                                .compareTo(adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].id.toString()) == 0
                        )  Toast.makeText(cellHolder.delete.context,"Vous ne pouvez pas enlever le créateur de la conversation",Toast.LENGTH_LONG).show()
                        else if (adapter.usersIdSet.size == 0 && adapter.sharingListFiltered.size >= 2 || adapter.usersIdSet.size >= 2) {
                            // sharingString keeps names each followed by a comma, so removing a
                            // name means removing "name,". For example, "X,Y," becomes "Y," when X
                            // is removed.
                            adapter.sharingString = adapter.sharingString.replace(
                                adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].name + ",",
                                ""
                            )

                            // When sharingListFiltered is the same list object as sharingList, as
                            // it is after construction or an unfiltered empty query, this removal
                            // also drops the row from the source list.
                            adapter.usersIdSet.remove(adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].id)
                            adapter.sharingListFiltered.removeAt(cellHolder.bindingAdapterPosition)
                            (adapter.nbparticipants)?.run {
                                text = String.format(
                                    "%s %s", adapter.itemCount,
                                    nbparticipants!!.context.getString(R.string.participants)
                                )
                            }
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                        } else Toast.makeText(cellHolder.delete.context,"Vous devez garder au moins un destinataire",Toast.LENGTH_LONG).show()
                    }
                }
                // Calls setChecked only when the checkbox disagrees with usersIdSet.
                if (cellHolder.selection.isChecked != usersIdSet.contains(element.id)) cellHolder.selection.setChecked(
                    usersIdSet.contains(element.id),
                    false
                )
                // Ticking appends "name," and adds the id, and unticking reverses both. The
                // position guard skips the change for a row that is no longer bound.
                cellHolder.selection.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked) {
                        if (cellHolder.bindingAdapterPosition in 0 until adapter.sharingListFiltered.size) {
                            adapter.sharingString += adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].name + ","
                            adapter.usersIdSet.add(adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].id)
                        }
                        // Posted to the next animation frame so that clearing the "all" flag and
                        // re-binding row 1 happens outside this check callback.
                        checkBox.postOnAnimation {
                            adapter.uncheckAll()
                        }
                    } else {
                        if (cellHolder.bindingAdapterPosition in 0 until adapter.sharingListFiltered.size) {
                            adapter.sharingString = adapter.sharingString.replace(
                                adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].name + ",",
                                ""
                            )
                            adapter.usersIdSet.remove(adapter.sharingListFiltered[cellHolder.bindingAdapterPosition].id)
                        }
                    }
                }

            }
            // Section rows, tracked in sectionsIdSet, with members taken from
            // ParticipantsVM.sectionUsers keyed by the section id as a string.
            1 -> {
                val cellHolder = holder as ItemViewHolder
                cellHolder.fillItem(element, holder.itemView.context)
                if (cellHolder.selection.isChecked != sectionsIdSet.contains(element.id)) cellHolder.selection.setChecked(
                    sectionsIdSet.contains(element.id),
                    false
                )
                // Acts only when the new state differs from set membership, so a re-bind that
                // restores the box state does not cascade a second time.
                cellHolder.selection.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked && !sectionsIdSet.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        // Detaches this listener so further toggles on this holder do nothing
                        // until the posted notifyDataSetChanged re-binds it and attaches a fresh
                        // one.
                        cellHolder.selection.setOnCheckedChangeListener(null)
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            sectionsIdSet.add(sharingListFiltered[cellHolder.bindingAdapterPosition].id)
                            // Adds only members that are in filterset, so a section ticked while a
                            // search or role filter is active picks up only the visible members.
                            // Unticking, below, removes every member of the section whether
                            // visible or not.
                            if (ParticipantsVM.sectionUsers[element.id.toString()] != null) ParticipantsVM.sectionUsers[element.id.toString()]!!
                                .toList()
                                .forEach { usersid ->
                                    if (filterset.contains(usersid.toInt())) {
                                        usersIdSet.add(usersid.toInt())
                                    }
                                }
                        }
                        // Redraws every row on the next frame so that user checkboxes reflect the
                        // members just added.
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }
                    } else if (!isChecked && sectionsIdSet.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            sectionsIdSet.remove(sharingListFiltered[cellHolder.bindingAdapterPosition].id)
                            if (ParticipantsVM.sectionUsers[element.id.toString()] != null) ParticipantsVM.sectionUsers[element.id.toString()]!!
                                .toList()
                                .forEach { usersid ->
                                    usersIdSet.remove(usersid.toInt())
                                }
                        }
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }
                    }
                }

            }
            // School rows, tracked in scoolidset. Ticking also adds the visible members from
            // schoolsUser and every section from schoolSessions; the section step runs only when
            // the school has a schoolsUser entry.
            2 -> {
                val cellHolder = holder as ItemViewHolder
                cellHolder.fillItem(element, holder.itemView.context)
                if (cellHolder.selection.isChecked != scoolidset.contains(element.id)) cellHolder.selection.setChecked(
                    scoolidset.contains(element.id),
                    false
                )
                cellHolder.selection.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked && !scoolidset.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            scoolidset.add(
                                sharingListFiltered[cellHolder.bindingAdapterPosition].id
                            )
                            // The maps are keyed by the Int id here, unlike sectionUsers.
                            if (ParticipantsVM.schoolsUser[element.id] != null) {
                                ParticipantsVM.schoolsUser[element.id]!!
                                    .toList()
                                    .forEach { usersid ->
                                        if (filterset.contains(usersid.toInt()))
                                            usersIdSet.add(usersid.toInt())
                                    }
                                // Sections are added without the filterset check, so all of a
                                // school's sections become ticked even when hidden.
                                if (ParticipantsVM.schoolSessions[element.id] != null) ParticipantsVM.schoolSessions[element.id]!!.toList().forEach { sectionid->
                                    sectionsIdSet.add(sectionid)
                                }
                            }
                        }
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }
                    } else if (!isChecked && scoolidset.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            scoolidset.remove(
                                sharingListFiltered[cellHolder.bindingAdapterPosition].id
                            )
                            if (ParticipantsVM.schoolsUser[element.id] != null) {
                                ParticipantsVM.schoolsUser[element.id]!!
                                    .toList()
                                    .forEach { usersid ->
                                        usersIdSet.remove(usersid.toInt())
                                    }
                                if (ParticipantsVM.schoolSessions[element.id] != null) ParticipantsVM.schoolSessions[element.id]!!.toList().forEach { sectionid->
                                    sectionsIdSet.remove(sectionid)
                                }
                            }

                        }
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }
                    }
                }

            }
            // The "all" row has no id set of its own; its state lives in the all flag.
            3 -> {
                val cellHolder = holder as ItemViewHolder
                cellHolder.fillItem(element, holder.itemView.context)
                // Re-applied from the flag on each bind, so uncheckAll's notifyItemChanged(1) is
                // what visibly unticks it.
                cellHolder.selection.setChecked(all, false)
                // Ticking it while any user or section is picked clears both sets. School and
                // group sets are left as they are. all follows the box either way.
                cellHolder.selection.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked && (sectionsIdSet.size > 0 || usersIdSet.size > 0)) {
                        sectionsIdSet.clear()
                        usersIdSet.clear()
                        checkBox.postOnAnimation {
                            clearAll()
                        }
                    }
                    all = isChecked
                }
            }
            // Header rows only show their name and have no selection.
            4 -> {
                (holder as HeaderViewHolder).fillHeader(element)
            }
            // Group rows, tracked in groupid. Ticking adds the visible members from groupesUser,
            // and every school in groupeSchools together with all of those schools' sections.
            // Unticking removes the same users, schools and sections, so a section also ticked on
            // its own is cleared too.
            5 -> {
                val cellHolder = holder as ItemViewHolder
                cellHolder.fillItem(element, holder.itemView.context)
                if (cellHolder.selection.isChecked != groupid.contains(element.id)) cellHolder.selection.setChecked(
                    groupid.contains(element.id),
                    false
                )
                cellHolder.selection.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked && !groupid.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            groupid.add(
                                sharingListFiltered[cellHolder.bindingAdapterPosition].id
                            )
                            if (ParticipantsVM.groupesUser[element.id] != null) {
                                ParticipantsVM.groupesUser[element.id]!!
                                    .toList()
                                    .forEach { usersid ->
                                        if (filterset.contains(usersid.toInt()))
                                            usersIdSet.add(usersid.toInt())
                                    }
                                // Runs only when the group has a groupesUser entry, just like the
                                // school-section step above.
                                if (ParticipantsVM.groupeSchools[element.id] != null) ParticipantsVM.groupeSchools[element.id]!!.toList().forEach {id->
                                    scoolidset.add(id)
                                    if (ParticipantsVM.schoolSessions[id] != null) ParticipantsVM.schoolSessions[id]!!.toList()
                                        .forEach { sectionid ->
                                        sectionsIdSet.add(sectionid)
                                    }
                                }
                            }
                        }
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }
                    } else if (!isChecked && groupid.contains(sharingListFiltered[cellHolder.bindingAdapterPosition].id)) {
                        if (cellHolder.bindingAdapterPosition in 0 until sharingListFiltered.size) {
                            groupid.remove(
                                sharingListFiltered[cellHolder.bindingAdapterPosition].id
                            )
                            if (ParticipantsVM.groupesUser[element.id] != null) {
                                ParticipantsVM.groupesUser[element.id]!!
                                    .toList()
                                    .forEach { usersid ->
                                        usersIdSet.remove(usersid.toInt())
                                    }
                                if (ParticipantsVM.groupeSchools[element.id] != null) ParticipantsVM.groupeSchools[element.id]!!.toList().forEach {id->
                                    scoolidset.remove(id)
                                    if (ParticipantsVM.schoolSessions[id] != null) ParticipantsVM.schoolSessions[id]!!.toList().forEach { sectionid->
                                        sectionsIdSet.remove(sectionid)
                                    }
                                }
                            }

                        }
                        checkBox.postOnAnimation {
                            notifyDataSetChanged()
                        }

                    }
                }

            }

        }
    }

    /**
     * Only logs and redraws; the sets are already cleared by the caller.
     */
    private fun clearAll( ) {
        Timber.tag("CLEAR ALL").d("CLEAR ALL")
        notifyDataSetChanged()
    }

    /**
     * Does nothing when all is already false. It re-binds position 1 only if the row there is the
     * type 3 row, and any exception from notifyItemChanged is swallowed.
     */
    fun uncheckAll() {
        if (all) {
            Timber.tag("UNCHECK ALL").d("UNCHECK ALL")
            all = false
            if (sharingListFiltered.size > 1 && sharingListFiltered[1].type == 3) {
                try {
                    notifyItemChanged(1)
                } catch (t: Throwable) {
                }
            }
        }
    }

    /**
     * Hooks the external select-all box, which needs selectAll assigned first. It adds or removes
     * every id in filterset, header ids included, so it works only on the rows visible at that
     * moment.
     */
    fun initialSelector() {
        selectAll.setOnCheckedChangeListener { checkBox, isChecked ->
            if (isChecked) usersIdSet.addAll(filterset)
            else usersIdSet.removeAll(filterset)
            checkBox.postOnAnimation {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Holder for type 4 rows; only the title text is set.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)

        fun fillHeader(element: SharingViewObjectPlus) {
            title.text = element.name

        }

    }

    /**
     * Optional counter view, set from outside and updated only after a successful delete.
     */
    var nbparticipants: TextView? = null
    /**
     * Holder shared by all non-header types. fillItem sets visibility and text according to the
     * row's fields and does not attach the selection listeners.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val delete: ImageView = itemView.findViewById(R.id.delete)
        private val avatar: ImageView = itemView.findViewById(R.id.avatarView)
        private val nameField: TextView = itemView.findViewById(R.id.nameField)
        val selection: SmoothCheckBox = itemView.findViewById(R.id.selection)
        private val underline: TextView = itemView.findViewById(R.id.underline)
        private val badge: ImageView = itemView.findViewById(R.id.probadge)
        /**
         * Joins the distinct first-plus-last names from the metadata with ", ". Because a HashSet
         * is used, duplicates collapse and the order is not guaranteed.
         */
        private fun getRelation(meta: ArrayList<MetaDatas>): String {
            val reltmp = HashSet<String>()
            meta.forEach {
                reltmp.add(it.firstname + " " + it.lastname)
            }
            return reltmp.joinToString(", ")
        }

        /**
         * The underline text is written up to three times in this order: family relation, then
         * school, then job title or role. The last one wins, so a teacher row in a multi-school
         * account shows the job title, not the school.
         */
        fun fillItem(
            element: SharingViewObjectPlus,
            context: Context,
        ) {
            // Rows that cannot be displayed show a delete icon instead of the checkbox.
            if (!element.newscanbedisplayed) {
                delete.visibility = View.VISIBLE
                selection.visibility = View.GONE
            } else {
                delete.visibility = View.GONE
                selection.visibility = View.VISIBLE
            }

            if (element.type == 0) avatar.visibility = View.VISIBLE
            else avatar.visibility = View.GONE

            nameField.text = element.name
            if (element.family?.meta.isNullOrEmpty()) {
                underline.visibility = View.GONE
            } else {
                //set tuteur relation
                if (element.name.isEmpty() || element.name.split(" ").size < 2) {
                    // The avatar is loaded only when the name splits into at least two
                    // space-separated words; otherwise only an error is logged and no avatar is
                    // loaded.
                    Timber.tag("ParticipantsAdapter - fillItem()").e("userid : ${element.id}, name: ${element.name}")
                } else {
                    // Uses the first two words of the name as the two name parts, so "A B C"
                    // passes "A" and "B".
                    avatar.loadAvatar(element.mediaAttachmentAvatarId, element.id, element?.name?.split(" ")?.get(0)!!, element?.name?.split(" ")?.get(1)!!)
                }
                // Reached only when meta is non-empty, so the !! holds.
                val relation = getRelation(element.family?.meta!!)
                underline.text = relation
                underline.visibility = View.VISIBLE

            }

            //set school
            val school = getSchoolForId(element.schoolId)
            // School names appear only when the current account has more than one school (see
            // getSchoolForId).
            if (school != null) {
                underline.visibility = View.VISIBLE
                underline.text = school.name
            }

            //set pro relation
            if (element.role != Role.GUARDIAN && element.role != Role.UNKNOWN) {
                // Every role other than GUARDIAN and UNKNOWN gets the badge. A non-empty jobTitle
                // is preferred over the role label, and roles without a label give an empty
                // underline.
                badge.visibility = View.VISIBLE
                if (!element.jobTitle.isNullOrEmpty()) underline.text = element.jobTitle
                else underline.text = getPostTitleFromRole(element.role, context)
                underline.visibility = View.VISIBLE
            } else badge.visibility = View.GONE
            //set click on cell
            if (element.newscanbedisplayed) {
                // Tapping anywhere on the cell flips the checkbox, which in turn fires the
                // listener set in onBindViewHolder.
                itemView.alpha = 1f
                selection.visibility = View.VISIBLE
                this.itemView.setOnClickListener {
                    selection.setChecked(!selection.isChecked, false)
                }
            }
        }

        /**
         * Returns null when id is null, when there is no current user, or when the user has zero
         * or one school; otherwise it returns the matching school or null.
         */
        private fun getSchoolForId(id: Int?): School? {
            return if (id != null && (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.schools?.size ?: 0) > 1)
                TeltetiaApplication.globalInstance.userManager.currentAccount.user?.schools?.firstOrNull { it.id == id }
            else null
        }

        /**
         * Maps four roles to string resources; any other role gives "".
         */
        private fun getPostTitleFromRole(role: Role, context: Context): String {
            return when (role) {
                Role.DIRECTOR -> context.resources.getString(R.string.director)
                Role.COORDINATOR -> context.resources.getString(R.string.coordinator)
                Role.SPONSOR -> context.resources.getString(R.string.sponsor)
                Role.TEACHER -> context.resources.getString(R.string.teacher)
                else -> ""
            }
        }
    }

    /**
     * Starts as the very same list object as sharingList and is replaced by the Filter's result in
     * publishResults.
     */
    var sharingListFiltered=sharingList
    /**
     * The sets are copied into ArrayLists because putIntegerArrayListExtra takes ArrayList.
     * FLAG_ACTIVITY_NO_HISTORY keeps the started activity out of the history stack once the user
     * leaves it.
     */
    fun getnewResultIntent(context: Context): Intent {
        val intent = Intent(context, CreateTopicActivity::class.java)

        val intTab = ArrayList<Int>()
        val intSection = ArrayList<Int>()
        val intSchool = ArrayList<Int>()
        val intGroup = ArrayList<Int>()

        intSection.addAll(sectionsIdSet)
        intTab.addAll(usersIdSet)
        intSchool.addAll(scoolidset)
        intGroup.addAll(groupid)

        intent.putIntegerArrayListExtra("user",intTab)
        intent.putIntegerArrayListExtra("sections",intSection)
        intent.putIntegerArrayListExtra("school",intSchool)
        intent.putIntegerArrayListExtra("groupe",intGroup)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.putExtra("sharingString",sharingString)
        return intent
    }
    /**
     * Names of ticked users, each followed by a comma, built by the type 0 listeners and sent as
     * the "sharingString" extra.
     */
    var sharingString = ""
    /**
     * performFiltering runs on a worker thread and publishResults runs on the main thread, as
     * Android's Filter arranges. A new Filter object is returned on every call.
     */
    override fun getFilter(): Filter {


        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // Accents are stripped from the query, and later from each name, so an accented
                // and an unaccented spelling match.
                val charString = StringUtils.stripAccents(charSequence.toString())
                var resultList: MutableList<SharingViewObjectPlus> = sharingList

                // With an empty query, only the role flags decide: every flag passes its role, and
                // the family, pros, director and equipe flags also keep headers other than the
                // groups, schools and sections titles. The read flag stops an element from being
                // added twice.
                if (charString.isEmpty()) {
                    if (allfilter) resultList = sharingList
                    else  {
                        val tmpfiltered = mutableListOf<SharingViewObjectPlus>()

                        sharingList.forEach { element ->
                            var read = false
                            // The header test repeats in each flag so that a role filter keeps its
                            // section headings. The groups, schools and sections headings are
                            // dropped because their rows carry no matching role.
                            if(familiesFilter && (element.role == Role.GUARDIAN  ||  element.type == 4 && element.name != context.getString(R.string.groups) && element.name != context.getString(R.string.schools) && element.name != context.resources.getString(R.string.sections)))
                            {
                                tmpfiltered.add(element)
                                read = true
                            }
                            if(prosFilter && !read && (element.role == Role.COORDINATOR  ||  element.type == 4 && element.name != context.getString(R.string.groups)&& element.name != context.getString(R.string.schools) && element.name != context.resources.getString(R.string.sections)))
                            {
                                tmpfiltered.add(element)
                                read = true
                            }
                            if(allfilter && !read)
                            {
                                tmpfiltered.add(element)
                            }
                            if(directorfilter && !read  && (element.role == Role.DIRECTOR  ||  element.type == 4 && element.name != context.getString(R.string.groups)&& element.name != context.getString(R.string.schools)  && element.name != context.resources.getString(R.string.sections)))
                            {
                                tmpfiltered.add(element)
                                read =true
                            }
                            if(equipefilter && !read  && (element.role == Role.TEACHER  ||  element.type == 4 && element.name != context.getString(R.string.groups)&& element.name != context.getString(R.string.schools) && element.name != context.resources.getString(R.string.sections)))
                            {
                                tmpfiltered.add(element)
                                read =true
                            }

                        }
                        // For example, [H1, H2, I1] with H as headers becomes [H2, I1]: H1 is
                        // removed because H2 follows it. Removal goes by equality on the copy,
                        // while the loop walks the original list.
                        val deduplicated = mutableListOf<SharingViewObjectPlus>()
                        deduplicated.addAll(tmpfiltered)
                        // drop a header that is directly followed by another header
                        var previous: SharingViewObjectPlus? = null
                        for (current in tmpfiltered) {
                            if (previous != null) {
                                if (previous.type != 4 || current.type != 4) {
                                    previous = null
                                    continue
                                }
                                deduplicated.remove(previous)
                            }
                            previous = current
                        }
                        resultList= deduplicated
                    }

                } else {
                    // With a query, headers are never kept. A row matches on its name or on the
                    // joined names of its family metadata, both accent-stripped and lowercased,
                    // and is then passed through the role flags. prosFilter here keeps any role
                    // that is not GUARDIAN.
                    val filteredList = mutableListOf<SharingViewObjectPlus>()
                    sharingList.forEach { element ->
                        var relationfield = "-1"
                        if (element.family?.meta != null ) element.family?.meta!!.forEach{it1-> relationfield += it1.firstname+" "+it1.lastname+" " }
                        if (StringUtils.stripAccents(element.name.lowercase(Locale.ROOT)).contains(charString.lowercase(Locale.ROOT)) || StringUtils.stripAccents(relationfield.lowercase(Locale.getDefault())).contains(charString.lowercase(Locale.ROOT))) {
                            if (element.type != 4) {
                                var read = false
                                if(familiesFilter && element.role == Role.GUARDIAN)
                                {
                                    filteredList.add(element)
                                    read = true
                                }
                                if(prosFilter && !read && element.role != Role.GUARDIAN)
                                {
                                    filteredList.add(element)
                                    read = true
                                }
                                if(allfilter && !read)
                                {
                                    filteredList.add(element)
                                }
                                if(directorfilter && !read  && element.role == Role.DIRECTOR)
                                {
                                    filteredList.add(element)
                                    read =true
                                }
                                if(equipefilter && !read  && element.role == Role.TEACHER)
                                {
                                    filteredList.add(element)
                                }

                            }

                        }
                    }

                    resultList = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Replaces the displayed list with the result. The result is sharingList itself
                // only in the unfiltered empty-query case.
                sharingListFiltered = filterResults?.values as MutableList<SharingViewObjectPlus>
                // filterset is rebuilt from the shown rows so that cascading ticks and select-all
                // only add what the user can see.
                filterset.clear()
                sharingListFiltered.forEach{
                    filterset.add(it.id)
                }
                notifyDataSetChanged()
            }


        }


    }

    /**
     * Resets the flags to all-on and reloads the data. When sharingListFiltered is the same object
     * as sharingList, the second clear empties that shared list and the second addAll leaves
     * exactly one copy of t.
     */
    fun addAll(t: List<SharingViewObjectPlus>) {
        allfilter = true
        prosFilter = false
        familiesFilter = false
        equipefilter = false
        directorfilter = false
        sharingList.clear()
        sharingList.addAll(t)
        sharingListFiltered.clear()
        sharingListFiltered.addAll(t)
        filterset.clear()
        sharingListFiltered.forEach{
            filterset.add(it.id)
        }
        notifyDataSetChanged()
    }

    /**
     * Relation labels shared by every instance; each new adapter overwrites them from its
     * context's resources.
     */
    companion object {
        var mother = ""
        var father = ""
        var son = ""
        var daughter = ""
        var stepson = ""
        var stepmdaughter = ""
        var grandson = ""
        var granddaughter = ""
        var wife = ""
        var husband = ""
        var stepfather = ""
        var stepmother = ""
        var grandFather = ""
        var grandmother = ""
        var ayi = ""
        var tuteur = ""
        var legal = ""
        var other = ""
        var nany = ""


    }

    /**
     * Runs after the property initializers above, so sharingListFiltered is set again to the
     * source list and the companion labels are loaded from the current locale.
     */
    init {
        sharingListFiltered=sharingList
        mother = context.resources.getString(R.string.motherof)
        father = context.resources.getString(R.string.fatherof)
        son = context.getString(R.string.son)
        daughter = context.getString(R.string.daughter)
        stepson = context.getString(R.string.stepson)
        stepmdaughter = context.getString(R.string.stepmdaughter)
        grandson = context.getString(R.string.grandson)
        granddaughter = context.getString(R.string.granddaughter)
        ayi = context.getString(R.string.ayi)
        tuteur = context.getString(R.string.tuteur)
        husband = context.getString(R.string.husband)
        wife = context.getString(R.string.wife)
        legal = context.getString(R.string.relation_legal_guardians)
        other = context.getString(R.string.relation_other)
        stepfather = context.getString(R.string.stepfather)
        stepmother = context.getString(R.string.stepmother)
        grandFather = context.getString(R.string.grandfather)
        grandmother = context.getString(R.string.grandmother)
        nany = context.getString(R.string.nany)
    }

}
