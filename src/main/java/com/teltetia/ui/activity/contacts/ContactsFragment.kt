/*
 * Shows a school's contacts as a paged, searchable list. onViewCreated wires the RecyclerView,
 * swipe refresh and search field, observes ContactViewModel's (list, page) answers and asks for
 * page 1. Scrolling near the end, refresh, reload and each search change call
 * ContactViewModel.getContact with currentpage and searchString. onChanged takes each answer,
 * passes it to the adapter with its page and shows or hides the empty view. isloading and nomore
 * gate the scroll listener so that pages are requested one at a time and stop once one comes back
 * empty.
 */
package com.teltetia.ui.activity.contacts

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teltetia.databinding.FragmentContactsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.contacts.adapter.ContactAdapter
import com.teltetia.ui.activity.contacts.model.ContactModel
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable

import java.util.ArrayList

import timber.log.Timber

class ContactsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, Reloadable,  Observer<Pair<List<ContactModel>?, Int>>, TextWatcher {

    lateinit var layoutManager: LinearLayoutManager
    /**
     * Set when a page is requested and cleared in onChanged; while it is set, the scroll listener
     * asks for no page and reload sends nothing.
     */
    var isloading = false
    /**
     * Set once a page after the first comes back null or empty, which stops further scroll
     * loading; the next answer recomputes it.
     */
    var nomore = false
    lateinit var adapter : ContactAdapter
    private var _binding: FragmentContactsBinding? = null
    /**
     * One-based page last requested; reset to 1 by refresh, reload and search changes, and raised
     * by loadMore.
     */
    var currentpage = 1
    private var searchString: String = ""
    private val contactViewModel = ContactViewModel()
    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ContactAdapter(ArrayList(), requireContext())

        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Asks for the next page once the last visible row is within ten of the end: with 30
            // rows, row 20 becoming visible triggers it.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.contactListFiltered.size - 10 && !isloading && !nomore) {
                loadMore()
            }
        }
        })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.searchEditText.addTextChangedListener(this)
        // Bound to viewLifecycleOwner so answers stop arriving once the view, and with it the
        // binding, is gone.
        contactViewModel.contacts.observe(viewLifecycleOwner, this)

        contactViewModel.getContact(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext()), currentpage, searchString)
        isloading = true
    }

    private fun loadMore() {
        isloading = true
        // The page is raised before the request is sent; a failed request comes back as an empty
        // page for it, which sets nomore.
        currentpage ++
        contactViewModel.getContact(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext()), currentpage, searchString)
    }

    override fun onRefresh() {
        Timber.tag("CONTACTS FRAGMENT").d("OnRefresh")
        currentpage = 1
        contactViewModel.getContact(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext()), currentpage, searchString)
    }

    override fun reload() {
        currentpage = 1
        // requireContext() throws without an attached context, so nothing is sent then, nor while
        // a request is pending.
        if (context != null && !isloading) {
            contactViewModel.getContact(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext()), currentpage, searchString)
        }
    }

    override fun animateFAB(floatingActionButton: FloatingActionButton?) {
        try {
            floatingActionButton?.visibility=View.INVISIBLE
        } catch (err: Throwable) {
            Timber.tag("ContactsFragments - animateFAB()").e(err)
        }
    }

    override fun onChanged(value: Pair<List<ContactModel>?, Int>) {
        binding.swipeRefreshLayout.isRefreshing = false
        isloading = false
        // (empty, 3) sets it; (empty, 1) does not, as an empty first page is shown by the empty
        // view instead.
        nomore = (value.first.isNullOrEmpty() && value.second > 1)

        // An empty first page shows the empty view and clears the adapter, so rows from an
        // earlier search do not stay behind it.
        if(value.first.isNullOrEmpty() && value.second == 1) {
            binding.emptyView.visibility = View.VISIBLE
            adapter.addAll(mutableListOf<ContactModel>(), value.second)
        }else {
            // An empty later page (asked for by the scroll listener, even after an empty first
            // page) leaves the empty view as it is.
            if (!value.first.isNullOrEmpty()) binding.emptyView.visibility = View.GONE
            value.first?.let { list -> adapter.addAll(list.toMutableList(), value.second) }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every keystroke restarts from page 1 with a new request; only the answer to the latest
        // request is shown (ContactViewModel).
        currentpage = 1
        // Null and empty text both become an empty search.
        searchString = if (!s.isNullOrEmpty()) s.toString() else ""
        isloading = true
        contactViewModel.getContact(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext()), currentpage, searchString)
    }
    override fun afterTextChanged(s: Editable?) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

}
