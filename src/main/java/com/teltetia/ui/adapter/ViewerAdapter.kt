/*
 * Lists viewers with avatar, full name and optional job title. When showReport is true, it adds a
 * report control to every row except the one for the current account. Tapping that control fills
 * the caller-supplied bottom sheet dialog with block and report buttons. Blocking adds the
 * viewer's id to a string set in the default shared preferences, and reporting opens an email
 * chooser prefilled with the viewer's numeric id. If dialog is null, the report control does
 * nothing.
 */
package com.teltetia.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.R
import com.teltetia.data.model.Viewer
import com.teltetia.databinding.ItemViewerBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.helper.loadAvatar
import timber.log.Timber

/**
 * Adapter used to display the visitors
 */
class ViewerAdapter(var viewers: ArrayList<Viewer>?, var context: Context) : RecyclerView.Adapter<ViewerAdapter.ViewHolder>() {

    /**
     * Supplied by the caller and shared by all rows; its content view is replaced on each report
     * tap.
     */
    var dialog: BottomSheetDialog? = null
    /**
     * Read during binding, so changing it only affects rows bound afterwards.
     */
    var showReport: Boolean = false

    init {
        this.viewers = viewers?.let { ArrayList(it) } ?: ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemViewerBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    private fun blockUser(userId:String)
    {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()

        // Ids are stored under the usersBlocked key; a missing key gives an empty set.
        var blockedUserIds = sharedPreferences.getStringSet("usersBlocked", mutableSetOf())
        Timber.tag("UsersBLOCKED").d(blockedUserIds.toString())

        // The set returned by SharedPreferences is copied into a new set before adding, because
        // that instance must not be modified in place. An id that is already present is not added
        // twice.
        var idsToMutableList = mutableSetOf<String>()
        blockedUserIds?.let { idsToMutableList.addAll(it) }
        idsToMutableList.add(userId)

        editor.putStringSet("usersBlocked", idsToMutableList)
        // apply commits the edit asynchronously. This adapter does not remove the blocked viewer's
        // row itself.
        editor.apply()

        Toast.makeText(context,"Utilisateur bloqué, veuillez rafraîchir",Toast.LENGTH_LONG).show()

    }

    private fun messageUs(userId: Int)
    {
        val message: String = """
     -------------------------
     Platform : ANDROID
     Application : blossomApp
     Version :4.8.1
     ******* User ID: $userId   ******
     -------------------------
     """.trimIndent()

        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The body carries the
        // user id; for example, id 42 appears in the starred line.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("report@support.example"))
            putExtra(Intent.EXTRA_CC, arrayOf(""))
            putExtra(Intent.EXTRA_TEXT, message)
        }

        val subject = context.getString(R.string.report_user_message)

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, subject))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var user = viewers!![position]

        holder.binding.reaction.visibility = View.INVISIBLE

        if(showReport){
            // The report control appears only if showReport is true and the row's id differs from
            // the signed-in user's id.
            if(user.id != TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id)
                holder.binding.report.visibility = View.VISIBLE
            else
                holder.binding.report.visibility = View.GONE
        }else{
            holder.binding.report.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures this row's user, so taps act on the
        // viewer currently shown.
        holder.binding.report.setOnClickListener { view -> run{
            if(dialog != null){
                var view = LayoutInflater.from(context).inflate(R.layout.custom_report_block_user_view,null)
                val report = view.findViewById<TextView>(R.id.report)
                report.text = report.context.getString(R.string.report_user,"${user.firstname} ${user.lastname}")
                view.findViewById<View>(R.id.blockButton).setOnClickListener {
                    blockUser(user.id)
                    dialog!!.dismiss()
                }
                view.findViewById<View>(R.id.reportButton).setOnClickListener {
                    // The id must parse as an Int for the report email.
                    val userId= user.id.toInt()
                    messageUs(userId)
                    dialog!!.dismiss()}
                dialog!!.setContentView(view)
                dialog!!.show()
                if(dialog!!.window!=null){
                    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }

        } }



        // A null or empty id is replaced by gender_cd as text before the toInt calls, which need a
        // number they can parse.
        if(user.id.isNullOrEmpty())
            user.id = ""+user.gender_cd

        // user.id must parse as an Int here, because the avatar loader takes a numeric id.
        holder.binding.avatar.loadAvatar(user.mediaAttachmentAvatarId,user.id.toInt(),user.firstname,""+user.lastname)
        holder.binding.usernameTextView.text = String.format("%s %s", user.firstname, user.lastname)

        // Visibility is set in both branches because recycled holders may carry the previous row's
        // state.
        if(user.job.isNullOrEmpty()) {
            holder.binding.jobTextView.visibility = View.GONE
        }else {
            holder.binding.jobTextView.text = user.job
            holder.binding.jobTextView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        if (viewers == null) {
            viewers = ArrayList()
        }
        return viewers!!.size
    }

    inner class ViewHolder(val binding: ItemViewerBinding) : RecyclerView.ViewHolder(binding.root)


}
