/*
 * Fetches one page of folder entries, or the list of directories, for a school scope from the API
 * client, choosing the endpoint by the user's role: GUARDIAN, TEACHER, or any other role. Both
 * methods call Retrofit's execute(), which blocks the calling thread until the server answers.
 * Both return null when there is no user, the response fails, the body is empty, or anything
 * throws; the error is logged with Timber. getFolders takes the user as an argument, while
 * getDirectories reads the logged-in user from the application's user manager.
 */
package com.teltetia.ui.activity.folders

import com.teltetia.data.model.User
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

class FolderRepository {
    /**
     * A null or empty search picks the plain endpoint for the role, and a non-empty one picks the
     * search endpoint. An empty newsList is returned as null, the same as a failed call, so
     * callers cannot tell "no results" apart from an error.
     */
    fun getFolders(
        user: User?,
        scope: Int,
        currentPage: Int = 0,
        directoryId: Int?,
        search: String?
    ): NewsFeed? =
        try {
            // The search text is lowercased with the default locale before it is sent. Null and ""
            // both become "", which the branches below treat as "no search".
            val filter = if (search.isNullOrEmpty()) {
                ""
            } else {
                search.lowercase(Locale.getDefault())
            }
            var response: Response<NewsFeed>? = null
            if (user != null) {
                response = when {
                    user.profile == Role.GUARDIAN -> {
                        if (filter.isNotEmpty()) {
                            TeltetiaApplication.globalInstance.apiClient
                                .getFoldersParentSearch(scope, currentPage, directoryId, filter)
                                .execute()
                        } else {
                            // The guardian endpoints receive directoryId as it is, even when it is
                            // null. The teacher and other-role endpoints replace a null
                            // directoryId with 0.
                            TeltetiaApplication.globalInstance.apiClient
                                .getFoldersParent(scope, currentPage, directoryId)
                                .execute()
                        }
                    }
                    user.profile == Role.TEACHER -> {
                        // Teachers are queried by section rather than by scope. Only sections
                        // whose schoolId equals scope are kept; for example, with sections in
                        // schools 3, 5 and 3 and scope 3, two ids are sent. If no section matches,
                        // an empty list is sent.
                        val sectionIds = ArrayList<String>()
                        for (section in user.sections) {
                            if (section.schoolId != scope) {
                                continue
                            }
                            sectionIds.add(section.id)
                        }
                        if (filter.isNotEmpty()) {
                            TeltetiaApplication.globalInstance.apiClient
                                .getFoldersSectionSearch(
                                    sectionIds,
                                    currentPage,
                                    directoryId ?: 0,
                                    filter
                                ).execute()
                        } else {
                            TeltetiaApplication.globalInstance.apiClient
                                .getFoldersSection(sectionIds, currentPage, directoryId ?: 0)
                                .execute()
                        }
                    }
                    else -> {
                        if (filter.isNotEmpty()) {
                            TeltetiaApplication.globalInstance.apiClient
                                .getfoldersSearch(
                                    scope,
                                    currentPage,
                                    directoryId ?: 0,
                                    filter
                                ).execute()
                        } else {
                            TeltetiaApplication.globalInstance.apiClient
                                .getfolders(scope, currentPage, directoryId ?: 0)
                                .execute()
                        }
                    }
                }
                // Every branch of the when assigns response, so the !! cannot fail here.
                if (response!!.isSuccessful && !response.body()?.newsList.isNullOrEmpty()) {
                    response.body()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (ex: Throwable) {
            Timber.tag("FolderRepository - getFolders()").e(ex)
            null
        }

    fun getDirectories(scope: Int): List<Directory>? {
        val loggedIn = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        return try {
            var response: Response<List<Directory>>? = null
            if (loggedIn != null) {
                response = if (loggedIn.profile == Role.GUARDIAN) {
                    TeltetiaApplication.globalInstance.apiClient.getDirectoriesParent(scope).execute()
                } else if (loggedIn.profile == Role.TEACHER) {
                    // Teachers use the same schoolId == scope filter on their sections as in
                    // getFolders.
                    val sectionIds = ArrayList<String>()
                    for (section in loggedIn.sections) {
                        if (section.schoolId != scope) {
                            continue
                        }
                        sectionIds.add(section.id)
                    }
                    TeltetiaApplication.globalInstance.apiClient.getDirectoriesSections(sectionIds)
                        .execute()
                } else {
                    TeltetiaApplication.globalInstance.apiClient.getDirectories(scope).execute()
                }
                // An empty directory list is returned as null, just like an unsuccessful response.
                if (response!!.isSuccessful && !response.body().isNullOrEmpty()) {
                    response.body()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (ex: Throwable) {
            Timber.tag("FolderRepository - getDirectories()").e(ex)
            null
        }
    }
}
