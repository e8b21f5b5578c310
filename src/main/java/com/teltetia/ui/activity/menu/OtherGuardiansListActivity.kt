/*
 * Shows the guardians assigned to one child, with each guardian's name, email, avatar, relation
 * label and a referent badge. onCreate sets up the observer on childLiveData first, then reads the
 * childId extra and asks the view model for that child. When the child arrives, the progress bar
 * is hidden, the toolbar shows the child's full name and GuardiansListAdapter fills the list from
 * its isAssignedBy entries. A missing id, a null child or an empty guardian list each show an
 * error toast instead. Tapping a guardian's email opens a mail app chooser.
 */
package com.teltetia.ui.activity.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.IsAssignedBy
import com.teltetia.databinding.ActivityOtherGuardiansListBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.fragment.menu.MenuViewModel

class OtherGuardiansListActivity : BaseActivity() {

    private lateinit var binding: ActivityOtherGuardiansListBinding
    var viewModel: MenuViewModel = MenuViewModel()
    lateinit var child: Child
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherGuardiansListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        // The observer is registered before getChild is called so that the result is caught. The
        // progress bar is hidden on every result, null included.
        viewModel.childLiveData.observe(this) { it ->
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                binding.recycler.layoutManager = LinearLayoutManager(this)
                binding.toolbar.title = it.fullName
                // A null or empty isAssignedBy list shows the error toast and sets no adapter, so
                // the list stays blank.
                if (!it.isAssignedBy.isNullOrEmpty()) {
                    val adapter = GuardiansListAdapter((it.isAssignedBy!!))
                    binding.recycler.adapter = adapter
                } else {
                    Toast.makeText(this, getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show()
                }
            } else Toast.makeText(
                this,
                getString(R.string.unexpected_error_format),
                Toast.LENGTH_LONG
            ).show()

        }

        // A missing extra reads as 0, which counts as no id: no request is made and the progress
        // bar never appears.
        val id = intent.getIntExtra("childId", 0)
        if (id != 0) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getChild(id)
        } else Toast.makeText(this, getString(R.string.unexpected_error_format), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * The row count and positions come straight from the list passed in when the child arrived.
     */
    class GuardiansListAdapter(private val guardiansRelationship: ArrayList<IsAssignedBy>) : RecyclerView.Adapter<GuardiansListAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.guardian_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val guardian = guardiansRelationship[position]
            // The first and last names are joined with one space, so "Ana" and "Lee" give "Ana
            // Lee".
            holder.nameTextView.text = guardian.owner.firstname + " " + guardian.owner.lastname
            holder.emailTextView.text = guardian.owner.email
            holder.avatarImageView.loadAvatar(guardian.owner.mediaAttachmentAvatarId, guardian.owner.id, guardian.owner.firstname, guardian.owner.lastname)

            // Each bind sets a new listener in place of the one from the holder's previous row, so
            // a tap uses this row's email.
            holder.emailTextView.setOnClickListener {
                messageUs(holder.emailTextView.context, guardian.owner.email)
            }


            // The relation label wording depends on which app the global application reports:
            // Familizz strings or Teltetia strings.
            holder.guardianRelationTextView.text = if(TeltetiaApplication.globalInstance.isFamilizzApp()){
             guardian.guardianRelationshipData?.getFamilizzRelationString(
                 holder.guardianRelationTextView.context).toString()
               }else{
                 guardian.guardianRelationshipData?.getTeltetiaRelationString(
                     holder.guardianRelationTextView.context).toString()
        }

            // Both branches set visibility because holders are recycled, and a badge shown for an
            // earlier referent row would otherwise stay visible.
            if(guardian.guardianRelationshipData?.referent == true){
                holder.referentTextView.visibility = View.VISIBLE
            } else{
                holder.referentTextView.visibility =View.GONE
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameTextView: TextView = itemView.findViewById(R.id.guardianName)
            val emailTextView: TextView = itemView.findViewById(R.id.guardianEmail)
            val guardianRelationTextView: TextView = itemView.findViewById(R.id.guardianRelation)

            val referentTextView : TextView = itemView.findViewById(R.id.referentTextView)
            val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)
        }

        override fun getItemCount(): Int {
            return guardiansRelationship.size
        }


        // Opens a mail app chooser addressed to the given guardian
        private fun messageUs(context: Context, email :String) {
            // ACTION_SENDTO with mailto: data limits the handlers to email apps, while the address
            // travels in EXTRA_EMAIL.
            val i = Intent(Intent.ACTION_SENDTO)
            i.data = Uri.parse("mailto:")
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(email))
            i.putExtra(Intent.EXTRA_SUBJECT, "")
            // The chooser lets the user pick the mail app each time, and it is started from the
            // tapped view's context.
            ContextCompat.startActivity(context, Intent.createChooser(i, ""), null)
        }
    }
}
