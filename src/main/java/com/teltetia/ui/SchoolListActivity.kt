/*
 * Lists the current user's schools, highlights the one in MainActivity.selectedSchool, and
 * switches school when a row is tapped. A tap saves the row position in per-user preferences and
 * calls getBrand. Any brand response then triggers fetchActivatedFeatures. Only a successful
 * modules response saves the account, clears the task and reopens MainActivity on the news
 * section. The progress bar shown in getBrand is hidden by a brand failure or by either outcome of
 * the modules call.
 */
package com.teltetia.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivitySchoolListBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.School
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.adapter.SchoolCellAdapter
import com.teltetia.util.UtilRedirectNewsfeed
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SchoolListActivity : BaseActivity() {
    private lateinit var binding: ActivitySchoolListBinding

    /**
     * Refreshed from the current account in onCreate and onResume, and used for the preferences
     * key.
     */
    internal var currentUser: User? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivitySchoolListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        currentUser = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user

        binding()

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A school must already be selected before this screen opens; a null value throws here.
        supportActionBar?.title = MainActivity.selectedSchool!!.name

    }


    override fun onResume() {
        super.onResume()
        currentUser = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
        // Rebuilds the adapter so changes made to the account's schools while away are shown.
        binding()
    }

    fun binding() {
        // adapter

        val dataMutableList = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user!!.schools
        // Throws if the account has no user or the user has no schools list.
        val adapter = SchoolCellAdapter(this@SchoolListActivity, dataMutableList!!)

        adapter.setOnItemClickListener(object : SchoolCellAdapter.OnItemClickListener {
            // The saved value is the row position, not the school id; for user 42, both the
            // preferences file and the key are "school42".
            override fun onItemClick(school: School, position: Int) {
                // set selected school in the adapter
                adapter.setSelectedSchool(school)

                // This static field is shared with MainActivity, and the next binding call reads
                // it back to restore the highlight.
                MainActivity.selectedSchool = school

                //write choose school for the user id in the preference
                this@SchoolListActivity.getSharedPreferences("school" + currentUser!!.id, Context.MODE_PRIVATE).edit()
                    .putInt("school" + currentUser!!.id, position).apply()

                // Notify dataset changed
                adapter.notifyDataSetChanged()

                // log school id
                Timber.tag("Pro choose school : ").d("" + school.id)

                // The screen only moves on after both network calls finish.
                getBrand(school.id)
            }
        })

        // Check for selected school and make it selected.
        val selectedSchool = MainActivity.selectedSchool
        if (selectedSchool != null) {
            adapter.setSelectedSchool(selectedSchool)
        }

        binding.schoolsRecyclerView.adapter = adapter
    }


    /**
     * Get the school configuration by calling the api
     *
     * @param schoolId: school id
     */
    fun getBrand(schoolId: Int?) {
        binding.progressBar.visibility = View.VISIBLE

        // A null schoolId throws before any request is sent; Retrofit on Android delivers these
        // callbacks on the main thread, so views are changed directly.
        TeltetiaApplication.getGlobalInstance().apiClient.getBrand(schoolId!!).enqueue(object : Callback<Brand?> {
            override fun onResponse(call: Call<Brand?>, response: Response<Brand?>) {
                // The body is null for a non-2xx status, so an error response clears the brand and
                // still goes on to fetch modules.
                TeltetiaApplication.getGlobalInstance().userManager.currentAccount.brand = response.body()

                fetchActivatedFeatures(schoolId)
            }

            override fun onFailure(call: Call<Brand?>, t: Throwable) {
                Timber.tag("FAILURE BRAND").e(t, "SchoolListActivity - FAILURE BRAND")

                binding.progressBar.visibility = View.GONE

            }
        })
    }

    /**
     * Fetch activated features from the server.
     * We need to do it for getting modules
     */
    fun fetchActivatedFeatures(structureId: Int?) {
        TeltetiaApplication.getGlobalInstance().apiClient.getModules(structureId!!).enqueue(object : Callback<ModulesAndFeatures?> {
            override fun onResponse(
                call: Call<ModulesAndFeatures?>,
                response: Response<ModulesAndFeatures?>
            ) {
                binding.progressBar.visibility = View.GONE

                // A non-2xx result leaves the user on this screen with the bar hidden and no
                // message.
                if (response.isSuccessful) {

                    TeltetiaApplication.getGlobalInstance().userManager.currentAccount.modules = response.body()

                    // Persists the brand and modules stored on the account together.
                    TeltetiaApplication.getGlobalInstance().userManager.saveAccount()

                    // Finishes this activity and every one below it in the task before
                    // MainActivity is launched.
                    finishAffinity()

                    // This static counter is reset before the news section opens.
                    NewsFeedFragment.letters = 0
                    UtilRedirectNewsfeed.goToMainActivity(this@SchoolListActivity, MainActivity.MenuSection.NEWS)
                } else {
                    Timber.tag("ELSE FAILURE MODULE").e("SchoolListActivity - fetchActivatedFeatures()")
                }
            }

            override fun onFailure(call: Call<ModulesAndFeatures?>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Timber.tag("FAILURE MODULE").e(t, "SchoolListActivity - fetchActivatedFeatures()")
            }
        })
    }

}
