/*
 * Lists schools with their 1-based position and a selected or unselected marker, and passes row
 * taps to a listener set from outside. The selected school starts as the first entry and is
 * compared by id during binding, so setSelectedSchool only affects rows as they are next bound.
 */
package com.teltetia.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.databinding.SchoolCellBinding
import com.teltetia.ui.activity.cgu.School
import java.util.Locale

/**
 * Adapter used to display schools
 */
class SchoolCellAdapter(var context: Context, var schools: ArrayList<School>) :
    RecyclerView.Adapter<SchoolCellAdapter.ViewHolder>() {

    /**
     * Must be set through setOnItemClickListener before any row is tapped, because a tap reads it.
     */
    private lateinit var listener: OnItemClickListener
    /**
     * The schools list must be non-empty when the adapter is built, because its first entry is
     * read here.
     */
    private var selectedSchool: School = schools[0]
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = SchoolCellBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return schools.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val school = schools[position]
        holder.binding.nameField.text = school.name
        // Position 0 is shown as 1, and position 4 as 5.
        holder.binding.position.text  = String.format(Locale.getDefault(),"%d",(position+1))

        if(school.id == selectedSchool.id)
            holder.binding.selection.setImageResource(R.drawable.selected)
        else
            holder.binding.selection.setImageResource(R.drawable.unselected)

        // The listener receives the school and the adapter position captured at bind time.
        holder.binding.root.setOnClickListener { listener.onItemClick(school,position) }
    }

    inner class ViewHolder (val binding: SchoolCellBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(school: School,position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.listener = listener
    }

    fun setSelectedSchool(selectedSchool: School) {
        this.selectedSchool = selectedSchool
    }
}
