/*
 * Drives the list where the user picks who to share with, and keeps the picks in shared state.
 * Rows come from sharingListFiltered, and each row's type chooses a layout and one of the three id
 * sets. Checkbox listeners add or remove ids in those sets, add or remove the row's name in
 * sharingString, and post false to all when a box is checked. getResultIntent turns that state
 * into an Intent, and the filter swaps sharingListFiltered for a name-matched subset of
 * sharingList.
 */
package com.teltetia.ui.activity.sharings

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.School
import com.teltetia.ui.activity.helper.loadAvatar
import droidninja.filepicker.views.SmoothCheckBox
import java.util.ArrayList
import timber.log.Timber

/**
 * The three id sets are taken by reference and changed in place, so a caller that passes its own
 * sets sees every selection change. Rows of type 0 use childsIdSet, type 1 uses sectionsIdSet,
 * type 2 uses schoolsIdSet, and type 4 is a header with no selection.
 */
class SharingAdapter(private var sharingList: List<SharingsViewObject>, internal val childsIdSet: MutableSet<Int> = mutableSetOf(), internal val sectionsIdSet: MutableSet<Int> = mutableSetOf(),
                     internal val schoolsIdSet: MutableSet<Int> = mutableSetOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * True means share with everyone. It starts true, init sets it false when any id set comes in
     * non-empty, and every check listener posts false. Reads use !!, which holds because it is
     * built with a non-null value and only false is ever posted.
     */
    var all: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Every position the adapter hands out indexes this list, not sharingList. It starts as the
     * same list object as sharingList.
     */
    var sharingListFiltered: List<SharingsViewObject> = ArrayList()
    /**
     * Each checked name is followed by ", ". Checking "Anna" then "Ben" gives "Anna, Ben, ", and
     * unchecking Anna then leaves "Ben, ".
     */
    var sharingString: String = ""

    /**
     * A preselection from the caller turns off share-with-all, so bound rows show their saved
     * checks.
     */
    init {
        if (childsIdSet.size > 0 || sectionsIdSet.size > 0 || schoolsIdSet.size > 0) {
            all.value = false
        }
        sharingListFiltered = sharingList
    }

    /**
     * Both lists are replaced, so any active filter result is dropped. The id sets are kept, so
     * rows whose ids are still present show as checked after the rebind.
     */
    fun refreshDataSet(sharingList: List<SharingsViewObject>) {
        this.sharingList = sharingList
        this.sharingListFiltered = sharingList
        notifyDataSetChanged()
    }

    /**
     * When all is true, only the share_with_all flag is put, with no id lists and no
     * sharingString. Otherwise the three sets are copied into ArrayLists in the set's own
     * iteration order, and the name string is added. The log line runs in both cases.
     */
    fun getResultIntent(): Intent {

        val resultIntent = Intent()
        val childrenList: ArrayList<Int> = ArrayList()
        val sectionsList: ArrayList<Int> = ArrayList()
        val schoolsList: ArrayList<Int> = ArrayList()

        if (all.value!!) {
            resultIntent.putExtra("share_with_all", true)
        } else {
            childrenList.addAll(childsIdSet.toList())
            sectionsList.addAll(sectionsIdSet.toList())
            schoolsList.addAll(schoolsIdSet.toList())

            resultIntent.putIntegerArrayListExtra("children", childrenList)
            resultIntent.putIntegerArrayListExtra("sections", sectionsList)
            resultIntent.putIntegerArrayListExtra("schools", schoolsList)
            resultIntent.putExtra("sharingString", sharingString)
        }
        Timber.tag("SharingString").d(sharingString)
        return resultIntent
    }

    /**
     * The row's type value is used directly as the RecyclerView view type, which is why
     * onCreateViewHolder and onBindViewHolder test the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return sharingListFiltered[position].type
    }

    /**
     * Only 4 gets the header layout. Any other value, including types not handled in
     * onBindViewHolder, gets the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 4) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sharing_adapter_cell_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sharing_adapter_cell, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int = sharingListFiltered.size

    /**
     * The three item branches follow one pattern: restore the checkbox and background from the
     * branch's id set, force the box unchecked while all is true, then attach a new listener. The
     * new listener replaces any listener left on a recycled holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = sharingListFiltered[position]
        when (getItemViewType(position)) {
            0 -> {
                (holder as ItemViewHolder).fillItem(element)

                if (childsIdSet.contains(element.id)) {
                    (holder as ItemViewHolder).selection.setChecked(true, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.gray_rounded, null)
                } else {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.white_rounded_10dp, null)
                }
                // While share-with-all is on, the box shows unchecked even when its id is in the
                // set. The background chosen above stays as it was.
                if (all.value!!) {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                }
                (holder as ItemViewHolder).selection.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                    // The element is looked up from bindingAdapterPosition at the moment of the
                    // change, not from the bound position. The range check skips the change when
                    // the holder has no position (-1) or the filtered list has since shrunk.
                    override fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean) {
                        if (isChecked) {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                // Only checking posts false. Unchecking the last box does not set
                                // all back to true.
                                all.postValue(false)
                                childsIdSet.add(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].id)
                                // The contains test keeps a name from being added twice when a row
                                // is checked again after a rebind.
                                if (!sharingString.contains(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ")) {
                                    sharingString += sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", "
                                }
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.gray_rounded, null
                                )
                            }
                        } else {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                // replace removes every occurrence of "name, " in the string, not
                                // only one.
                                sharingString = sharingString.replace(
                                    sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ", ""
                                )
                                childsIdSet.remove(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].id)
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.white_rounded_10dp, null
                                )


                            }
                        }
                    }
                })
            }
            // Same flow as the branch above, but for sectionsIdSet.
            1 -> {
                (holder as ItemViewHolder).fillItem(element)
                if (sectionsIdSet.contains(element.id)) {
                    (holder as ItemViewHolder).selection.setChecked(true, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.gray_rounded, null)
                } else {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.white_rounded_10dp, null)
                }
                if (all.value!!) {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                }
                (holder as ItemViewHolder).selection.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                    override fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean) {
                        if (isChecked) {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                all.postValue(false)
                                sectionsIdSet.add(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].id)
                                if (!sharingString.contains(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ")) {
                                    sharingString += sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", "
                                }
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.gray_rounded, null
                                )
                            }
                        } else {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                sectionsIdSet.remove(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].id)
                                sharingString = sharingString.replace(
                                    sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ", ""
                                )
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.white_rounded_10dp, null
                                )
                            }
                        }
                    }
                })
            }
            // Same flow for schoolsIdSet, except the listener adds and removes the row's schoolId.
            // That value must be non-null for type 2 rows, or !! throws inside the listener.
            2 -> {
                (holder as ItemViewHolder).fillItem(element)
                if (schoolsIdSet.contains(element.id)) {
                    (holder as ItemViewHolder).selection.setChecked(true, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.gray_rounded, null)
                } else {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                    holder.itemView.background = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.white_rounded_10dp, null)
                }
                if (all.value!!) {
                    (holder as ItemViewHolder).selection.setChecked(false, false)
                }
                (holder as ItemViewHolder).selection.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                    override fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean) {
                        if (isChecked) {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                all.postValue(false)
                                schoolsIdSet.add(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].schoolId!!)
                                if (!sharingString.contains(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ")) {
                                    sharingString += sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", "
                                }
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.gray_rounded, null
                                )
                            }
                        } else {
                            if ((holder as ItemViewHolder).bindingAdapterPosition >= 0 && (holder as ItemViewHolder).bindingAdapterPosition < sharingListFiltered.size) {
                                schoolsIdSet.remove(sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].schoolId!!)
                                sharingString = sharingString.replace(
                                    sharingListFiltered[(holder as ItemViewHolder).bindingAdapterPosition].name.toString() + ", ", ""
                                )
                                holder.itemView.background = ResourcesCompat.getDrawable(
                                    holder.itemView.resources, R.drawable.white_rounded_10dp, null
                                )
                            }
                        }
                    }
                })
            }
            // Header rows only show their title and take no part in selection.
            4 -> {
                (holder as HeaderViewHolder).fillHeader(element)
            }
        }

    }

    /**
     * The four views are looked up once per holder and reused each time it is rebound.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatarView)
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val subnameTextView: TextView = itemView.findViewById(R.id.subnameTextView)
        val selection: SmoothCheckBox = itemView.findViewById(R.id.selection)
        fun fillItem(element: SharingsViewObject) {
            // Only children get an avatar. The name is split on spaces and its first two words are
            // passed, with an empty string when there is no second word.
            if (element.type == 0) {
                avatar.loadAvatar(element.mediaAttachmentAvatarId, element.id, element.name.split(" ")[0], element.name.split(" ").getOrElse(1) { "" })
            } else {
                avatar.visibility = View.GONE
            }
            val holder = this
            nameTextView.text = element.name
            itemView.setOnClickListener {
                holder.selection.toggle()
            }
            nameTextView.text = element.name
            // This replaces the click listener set just above, so a tap anywhere on the row calls
            // setChecked with the box's opposite state and true.
            itemView.setOnClickListener {
                holder.selection.setChecked(!holder.selection.isChecked, true)
            }
          // Only type 1 rows get a subtitle. When getSchoolForId returns null, the text becomes
          // null and the visibility is left as it was.
          if (element.type == 1) {
              subnameTextView.text = getSchoolForId(element.schoolId)?.let {
                  subnameTextView.visibility = View.VISIBLE
                  it.name
              }
          } else {
              subnameTextView.visibility = View.GONE
          }
        }

        /**
         * Returns null when the id is null, when the account has no user or school list, or when
         * that list has one school or fewer. Otherwise it returns the first school whose id
         * matches, or null. So the subtitle only appears for accounts with more than one school.
         */
        private fun getSchoolForId(id : Int?) : School? {
            return id?.let { sId -> TeltetiaApplication.globalInstance.userManager.currentAccount.user?.schools?.takeIf { it.size > 1}?.takeIf { it.size > 1}}?.let { it.find { school -> school.id == id } }
        }
    }



    /**
     * Header rows bind only the element's name into the title.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        fun fillHeader(element: SharingsViewObject) {
            title.text = element.name
        }
    }

    /**
     * Clears all three selections and rebinds every row. Neither all nor sharingString is changed
     * here.
     */
    fun uncheckAll() {
        Timber.tag("UNCHECK ALL").d("UNCHECK ALL")
        sectionsIdSet.clear()
        childsIdSet.clear()
        schoolsIdSet.clear()
        notifyDataSetChanged()
    }

    /**
     * performFiltering runs on Filter's worker thread and publishResults on the main thread. An
     * empty constraint restores the whole list, headers included. Any other text keeps non-header
     * rows whose lowercased name contains the lowercased text, so "an" matches both "Anna" and
     * "Jean".
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                val filtered = if (charString.isEmpty()) sharingList else sharingList.filter { it.name.lowercase().contains(charString.lowercase()) && it.type != 4 }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            /**
             * The result list becomes what is displayed, and every row is rebound. The id sets are
             * untouched, so checks on rows that are filtered out stay selected.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // results.values is always the list built in performFiltering, so this cast holds
                // for this filter's own results.
                sharingListFiltered = results?.values as MutableList<SharingsViewObject>
                notifyDataSetChanged()
            }
        }
    }

}
