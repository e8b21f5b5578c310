/*
 * Shows the current guardian's children (residents in the Familizz variant) as a list, and lets
 * the user add one or open the other-guardians screen for an assigned child. onCreate inflates the
 * layout and registers the MenuViewModel observers. It then reads the current user and, for a
 * guardian, shows the spinner and asks the view model to load children. Each children result hides
 * the spinner, sorts the list and installs a fresh adapter whose clicks route back into onClick.
 */
package com.teltetia.ui.activity.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityProfileBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.adapter.Interface.OnChildClickedListener
import com.teltetia.ui.fragment.menu.MenuViewModel

class ProfileActivity : BaseActivity() {

    private lateinit var binding : ActivityProfileBinding
    var currentUser : User? = null

    var viewModel = MenuViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Only the toolbar texts and the add label change for that variant; layout and behaviour
        // stay the same.
        if (TeltetiaApplication.getGlobalInstance().isFamilizzApp){
            binding.toolbar.title = resources.getString(R.string.my_residents)
            binding.toolbar.subtitle = resources.getString(R.string.my_residents_subtitle)
            binding.addChildTextView.text = resources.getString(R.string.add_resident)
        }


        // Observers are registered before the load is requested, and LiveData only delivers once
        // the activity is started, so currentUser is already set when a callback reads it.
        initObserver()
        currentUser = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
        // Any other profile, including a null user, closes the screen with a generic error toast.
        if (currentUser?.profile == Role.GUARDIAN){
            binding.progress.visibility = View.VISIBLE
            viewModel.getChildrenInfos()
        } else {
            finish()
            Toast.makeText(this,
                getString(R.string.unexpected_error_format)
                ,
                Toast.LENGTH_LONG
            ).show()
        }

        binding.addChildLayout.setOnClickListener {
            startActivity(Intent(this@ProfileActivity,
                NewSignUpActivity::class.java).putExtra("Adding",true))
        }
    }


    /**
     * Children with a null or empty isAssignedBy ignore the click; the others open the guardians
     * list with their id passed as an Int.
     */
    fun onClick(child: Child){
        if (!child.isAssignedBy.isNullOrEmpty()) {
            with(Intent(this@ProfileActivity,
                OtherGuardiansListActivity::class.java)) {
                putExtra("childId", child.id.toInt())
                startActivity(this)
            }
        }
    }

    private fun initObserver() {

      // Only clears the spinner; the emitted value is not used.
      viewModel.avatarCleanLiveData.observe(this@ProfileActivity){
          binding.progress.visibility = View.GONE
      }

        viewModel.childrenLiveData.observe(this){
            binding.progress.visibility = View.GONE

            if (currentUser?.profile == Role.GUARDIAN) {
                // A null or empty list leaves the recycler as it was but still shows the add row.
                // sortBy sorts the list in place, e.g. ids 7, 3 become 3, 7.
                if (it != null && it.size > 0) {
                    if (it.size > 1)
                        it.sortBy { child ->
                            child.id
                        }

                    // Each emission replaces both the layout manager and the adapter rather than
                    // updating them.
                    binding.recycler.layoutManager = LinearLayoutManager(this)
                    binding.recycler.adapter = ProfileChildAdapter(this,
                        it,
                        object : OnChildClickedListener {
                            override fun onClick(child: Child) {
                                this@ProfileActivity.onClick(child)
                            }
                        })

                    binding.recycler.visibility = View.VISIBLE
                }

                binding.addChildLayout.visibility = View.VISIBLE

            } else {
                binding.addChildLayout.visibility = View.GONE
                binding.recycler.visibility = View.GONE
            }
        }
    }


}
