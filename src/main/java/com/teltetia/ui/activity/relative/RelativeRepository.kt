/*
 * Fetches schedule requests and postal-card feeds through ApiClient. Each call ends with
 * execute().body(). Any Throwable is logged with Timber, and the method returns null.
 * getPostalCards picks the endpoint from the current user's role.
 */
package com.teltetia.ui.activity.relative

import com.teltetia.data.model.schedule.Request
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import timber.log.Timber

class RelativeRepository {
    /**
     * Only loadDemands uses this field. getPostalCards reads apiClient from the application on
     * every call.
     */
    var apiclient: ApiClient = TeltetiaApplication.getGlobalInstance().apiClient

    fun loadDemands(structureId: Int, page: Int): Request? {
        try {
            val params: MutableMap<String, String> = HashMap()
            params.clear()
            // For example, page 2 produces page=2 with statuses[0..2] set to pending, accepted and
            // denied, so all three statuses are requested.
            params["page"] = "" + page
            params["statuses[0]"] = "pending"
            params["statuses[1]"] = "accepted"
            params["statuses[2]"] = "denied"

            return apiclient.getRequests(structureId, params).execute().body()
        } catch (e: Throwable) {
            Timber.tag("RelativeRepository - loadDemands()").e(e)
        }
        return null
    }

    fun getPostalCards(userScopeId: Int, currentPage: Int): NewsFeed? {
        try {
            val user = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
            val type = user?.profile
            // Guardians fetch cards for the given scope id through the relative endpoint.
            if (type == Role.GUARDIAN) {
                return TeltetiaApplication.getGlobalInstance().apiClient.getPostalCardsRelative(
                    userScopeId,
                    currentPage
                ).execute().body()
            } else if (type == Role.TEACHER) {
                val sectionsToShow: MutableList<String> = ArrayList()
                // The type is read from user?.profile, so in this branch user is non-null and the
                // !! cannot throw.
                val sections = user!!.sections
                sections.forEach {
                    // Keeps only the sections whose schoolId equals userScopeId. For example,
                    // sections A (school 5) and B (school 7) with scope 5 give ["A"]. If nothing
                    // matches, an empty list is sent.
                    if (it.schoolId != null && it.schoolId == userScopeId) {
                        it.id.let { it1 -> sectionsToShow.add(it1) }
                    }
                }
                return TeltetiaApplication.getGlobalInstance().apiClient.getPostalCardsSection(
                    sectionsToShow,
                    currentPage
                ).execute().body()
            } else {
                // Any other role, and a missing user or profile, falls through to the school
                // endpoint.
                return TeltetiaApplication.getGlobalInstance().apiClient.getPostalCardsSchool(
                    userScopeId,
                    currentPage
                ).execute().body()
            }
        } catch (e: Throwable) {
            Timber.tag("RelativeRepository - getPostalCards()").e(e)
        }
        return null
    }
}
