/*
 * Loads one page of a folder listing on the IO dispatcher and publishes it through LiveData for
 * the screen to observe. getFolder merges the repository's file feed with top-level directories,
 * turned into folder entries, into one NewsFeed posted to folders; a null post means neither
 * source returned data. enterDirectory appends the opened directory's id and name to history as a
 * breadcrumb trail, and downloadFile hands an attachment to whoever observes downloadThis.
 */
package com.teltetia.ui.activity.folders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.news.Attachment
import com.teltetia.data.model.news.Reference
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * scope is passed unchanged to both repository calls, so it selects which folders and directories
 * are listed.
 */
class FoldersViewModel(var scope: Int, val repository: FolderRepository) : ViewModel() {

    val folders: MutableLiveData<NewsFeed> = MutableLiveData();
    val downloadThis: MutableLiveData<Attachment> = MutableLiveData();

    val history: MutableLiveData<MutableList<Pair<Int, String>>> = MutableLiveData()


    fun getFolder(
        currentPage: Int = 0,
        directoryId: Int? = null,
        search: String? = ""
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val feed = repository.getFolders(TeltetiaApplication.globalInstance.userManager.currentAccount.user, scope, currentPage, directoryId, search)
            // Directories are fetched only at the top level; inside a directory (directoryId set)
            // only the feed is listed.
            val directories: List<Directory>? = if (directoryId == null) repository.getDirectories(scope) else null;
            if (feed == null && directories == null) {
                folders.postValue(null);
            } else {
                val feedResult = NewsFeed();
                val list = ArrayList<NewsObject>();
                feed?.newsList.run {
                    if (this != null) {
                        list.addAll(this);
                    }
                }
                // Directories become folder entries placed at the front, filtered by the search text
                if (directoryId == null && directories != null) {
                    for (directory in directories) {
                        var dir = NewsObject();
                        dir.referenceType = ReferenceType.FOLDER;
                        dir.id = directory.id;
                        dir.reference = Reference();
                        dir.reference!!.title = directory.name;
                        dir.reference!!.content = directory.fileCount.toString();
                        var addToList = false;
                        if (!search.isNullOrEmpty()) {
                            // Case-insensitive substring match, lowercasing both sides with the
                            // default locale; a null or empty search keeps every directory.
                            if (directory.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))) {
                                addToList = true;
                            }
                        } else {
                            addToList = true;
                        }
                        if (addToList) {
                            // Inserting each match at index 0 reverses directory order and puts
                            // them ahead of the feed items: directories [A, B] and files [f] give
                            // [B, A, f].
                            list.add(0, dir)
                        }
                    }
                }
                feedResult.newsList = list;
                folders.postValue(feedResult);
            }
        }
    }



    fun downloadFile(attachment: Attachment) {
        downloadThis.postValue(attachment);
    }


    fun enterDirectory(id: Int, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reuses the current history list when one exists, so the pair is appended to the
            // existing trail instead of starting a new one.
            val foo = history.value ?: ArrayList<Pair<Int, String>>();
            (foo as MutableList<Pair<Int, String>>).add(Pair(id, name))
            history.postValue(foo);
        }
    }


}
