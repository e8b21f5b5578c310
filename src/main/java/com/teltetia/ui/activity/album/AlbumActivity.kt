/*
 * Shows albums in a two-column grid, one page at a time, and lets permitted users create, edit and
 * delete them. onCreate sets up the adapter, swipe refresh and a scroll listener, and each of
 * these calls getAlbums, which picks a view-model query by the current user's role. initObserver
 * applies each result to the adapter. The flags clear, noMore, isLoading and currentPage are
 * shared: clear restarts at page 0 and empties the adapter before the next result, noMore stops
 * paging, and isLoading blocks overlapping page requests.
 */
package com.teltetia.ui.activity.album

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.databinding.ActivityAlbumBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.post.NewPostActivity

class AlbumActivity : BaseActivity() {


    /**
     * Created only once in onCreate, and only while still null.
     */
    private var albumAdapter: AlbumAdapter? = null
    private lateinit var binding: ActivityAlbumBinding
    var viewModel: AlbumViewModel = AlbumViewModel()
    var noMore = false
    var isLoading = false
    var currentPage = 0
    var clear = false
    /**
     * Set before opening the post screen so that onResume refetches from the first page when the
     * user comes back.
     */
    var needReload = false
    lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        currentPage = 0
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)

        initObserver()

        gridLayoutManager = GridLayoutManager(this@AlbumActivity, 2)
        binding.albumRecycler.layoutManager = gridLayoutManager
        if (albumAdapter == null)
            albumAdapter = AlbumAdapter(this@AlbumActivity, object :
                AlbumAdapter.OnEditClickedListener {
                override fun onEditClick(newsObject: NewsObject) {
                    // The item goes to NewPostActivity as Gson JSON in the default shared
                    // preferences under "newsObject", not as an intent extra.
                    needReload = true
                    val intent = Intent(this@AlbumActivity, NewPostActivity::class.java)
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@AlbumActivity)
                    val editor = prefs.edit()
                    editor.putString("newsObject", Gson().toJson(newsObject))
                    editor.apply()
                    startActivity(intent)
                }
            }, object : AlbumAdapter.OnDeleteClickedListener {
                override fun onDeleteClick(newsObject: NewsObject) {
                    // Without a reference the click does nothing; the delete outcome arrives later
                    // through the galleryDeleted observer.
                    val reference = newsObject.reference
                    reference?.let {
                        val referenceId = reference.id
                        AlertDialog.Builder(this@AlbumActivity)
                            .setTitle(R.string.confirm)
                            .setMessage(R.string.sure_to_delete_news)
                            .setPositiveButton(R.string.delete) { _, _ ->
                                viewModel.deleteAlbum(referenceId)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }
            })
        binding.albumRecycler.adapter = albumAdapter
        // Any failure while reading the account counts as no user, which hides the create button
        // instead of crashing.
        val user = try {
            TeltetiaApplication.globalInstance.userManager.currentAccount.user
        } catch (e: Throwable) {
            null
        };

        // Guardians and children cannot create albums
        if (user != null && user.profile != Role.GUARDIAN && user.profile != Role.CHILD) {
            binding.createAlbumButton.visibility = View.VISIBLE
            binding.createAlbumButton.setOnClickListener {
                needReload = true
                val intent = Intent(this@AlbumActivity, NewPostActivity::class.java)
                intent.putExtra("album", true)
                startActivity(intent)
            }
        } else {
            binding.createAlbumButton.visibility = View.GONE
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting clear and noMore makes getAlbums request page 0 and makes the result
            // replace the list instead of appending to it.
            binding.swipeRefreshLayout.isRefreshing = true;
            clear = true
            noMore = false
            getAlbums()
        }
        binding.swipeRefreshLayout.isRefreshing = true;

        // The first request runs while clear is still false and uses page 0 from onCreate. Setting
        // clear afterwards means that result still empties the adapter first, because LiveData
        // only delivers to this observer once the activity has started.
        getAlbums()
        clear = true
        binding.albumRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // currentPage is raised before the request so that it asks for the next page, and
                // clear is reset so that the result is appended.
                if (loadMore(gridLayoutManager, isLoading, noMore)) {
                    if (!isLoading) {
                        isLoading = true
                        binding.progressBar.visibility = View.VISIBLE
                        currentPage++
                        getAlbums()
                        clear = false
                    }

                }


            }
        })

    }


    override fun onResume() {
        super.onResume()
        if (needReload) {
            clear = true
            noMore = false
            getAlbums()
        }
    }

    private fun initObserver() {

        // Every result, including a null one, ends the loading state and hides both spinners.
        viewModel.newsfeedResult.observe(this) { result ->
            isLoading = false
            binding.progressBar.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false;
            if (result != null) {
                val newsList = result.newsList
                if (newsList != null) {
                    // This is checked before any clearing, so the empty view appears only when the
                    // page is empty and the adapter already holds no items.
                    if (newsList.isEmpty() && albumAdapter?.itemCount == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.INVISIBLE
                    }
                    if (clear) {
                        albumAdapter?.clear()
                        clear = false
                    }

                    // An empty page, or a page that comes without users, adds nothing and stops
                    // further paging.
                    if (!newsList.isEmpty()) {
                        val users = result.users
                        if (!users.isNullOrEmpty()) {
                            albumAdapter?.addAll(newsList, users)
                        } else noMore = true
                    } else noMore = true
                }
            }
        }
        // A successful delete reloads from page 0; a failure only shows an error toast.
        viewModel.galleryDeleted.observe(this) {
            if (it) {
                clear = true
                noMore = false
                getAlbums()
            } else {
                Toast.makeText(this@AlbumActivity,
                    getString(R.string.unexpected_error_format),
                    Toast.LENGTH_LONG).show()
            }
        };
    }

    /**
     * When clear is set, currentPage is reset to 0. Guardians query by their current child's id
     * and send nothing when there is none. Children query by their own id. Directors, coordinators
     * and sponsors query by MainActivity's selected school, or by the user's own school if none is
     * selected. Teachers query by their sections in the selected school, even when that list is
     * empty. Other roles send no request.
     */
    fun getAlbums() {
        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user;
        if (clear) currentPage = 0

        when (user?.profile) {
            Role.GUARDIAN -> {
                user?.currentChild?.id?.let { viewModel.getAlbumsByUserId(it.toInt(), currentPage) }
            }
            Role.CHILD -> viewModel.getAlbumsByUserId(user!!.id!!.toInt(), currentPage)
            Role.DIRECTOR, Role.COORDINATOR, Role.SPONSOR -> viewModel.getAlbumsBySchoolId(MainActivity.selectedSchool?.id ?: user!!.schoolId,
                currentPage)
            Role.TEACHER -> {
                val ids: MutableList<Int> = mutableListOf()
                user!!.sections?.forEach {
                    if (it.schoolId != null && it.schoolId == user.selectedSchool.id)
                        ids.add(it.id.toInt())
                }
                viewModel.getAlbumsBySectionsId(ids, currentPage)
            }
            else -> {}
        }

    }

    // True when the list is scrolled close enough to its end to fetch the next page
    fun loadMore(gridlayout: GridLayoutManager, isLoading: Boolean, noMore: Boolean): Boolean {
        val total = gridlayout.itemCount
        val lastVisibleItemPosition: Int = gridlayout.findLastVisibleItemPosition()
        // The list must hold at least 5 items, and the last visible position plus 4 must exceed
        // the total. With 20 items, position 16 gives 20 > 20, which is false, while position 17
        // gives 21 > 20, which is true. The global connectivity flag must also be set.
        return (!isLoading && !noMore && getGlobal().isCONNECTED  && lastVisibleItemPosition + 4 > total && total > 4)
    }

}
