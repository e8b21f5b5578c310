/*
 * Tests how a user/me-with-meta answer becomes an account and how the user manager then picks the
 * current school and child. meWithMeta parses a fixed JSON answer with Global.gson_no_naming into
 * UserData, and only the first child's section ids can be swapped per test. AccountMapper turns
 * that into the account whose user the assertions read. The FreshProcess rule clears the
 * application and database singletons after each test, so the user manager a test gets from the
 * global instance starts with no current account.
 */
package com.teltetia.global

import android.content.Context
import com.teltetia.FreshProcess
import com.teltetia.data.maper.AccountMapper
import com.teltetia.ui.activity.cgu.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @get:Rule
    val process = FreshProcess()

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** The shape the server's user/me-with-meta answers with. */
    private fun meWithMeta(childSections: String = "[20]") = Global.gson_no_naming.fromJson("""
        {"user": {"id": 7, "accountId": 70, "avatar": "", "mediaAttachmentAvatarId": 0, "firstname": "Ada",
          "lastname": "Lovelace", "email": "ada@example.com", "phoneNumber": "", "gender": 0, "language": 1,
          "sectionId": "", "termsAccepted": true,
          "userPermission": {"role": "GUARDIAN", "hasSignedCGU": true, "isModerator": false, "moderated": false},
          "globalScope": {"groupIds": [], "schoolIds": [1, 2], "sectionIds": [10], "directorIds": [], "teacherIds": [],
            "guardianIds": [7], "childIds": [3, 4]}},
         "schools": [{"id": 2, "name": "Pines"}, {"id": 1, "name": "Oaks"}],
         "sections": [{"id": 10, "name": "Babies", "schoolId": 1}, {"id": 20, "name": "Toddlers", "schoolId": 2}],
         "children": [{"id": "3", "firstname": "Tom", "childSectionIds": $childSections}, {"id": "4", "firstname": "Lea"}],
         "referentStatus": {}}""", UserData::class.java)

    private fun userManager() = TeltetiaApplication.getGlobalInstance().userManager

    @Test
    fun meWithMetaGivesEachChildItsSchoolFromItsSections() {
        // The answer lists school 2 before school 1, yet the user's schools come out as 1, 2 and
        // the user's schoolId is 1.
        val user = AccountMapper.meWithMetaToAccount(meWithMeta()).user!!
        assertEquals("Ada Lovelace", user.name)
        assertEquals(listOf(1, 2), user.schools.map { it.id })
        assertEquals(1, user.schoolId)
        // The first child has section 20, which belongs to school 2 in the sections list, so its
        // schoolId is 2.
        val (tom, lea) = user.children
        assertEquals(2, tom.schoolId)
        assertEquals(listOf(20), tom.sections!!.map { it.id })
        // A child without its own sections takes the school of the user's first scope section, and every section.
        assertEquals(1, lea.schoolId)
        // Sorted because only the set of sections is asserted, not their order.
        assertEquals(listOf(10, 20), lea.sections!!.map { it.id }.sorted())
        assertFalse(user.isMessagingEnabled)
    }

    /**
     * Section 99 is not among the answer's sections, so the mapper fails with a
     * NullPointerException instead of giving the child no section.
     */
    @Test(expected = NullPointerException::class)
    fun aChildInASectionTheUserDoesNotHaveIsRefused() {
        AccountMapper.meWithMetaToAccount(meWithMeta(childSections = "[99]"))
    }

    @Test
    fun theChosenSchoolAndChildFollowTheSavedPositions() {
        // With nothing saved yet, both picks are position 0: school 1, the first of the sorted
        // schools, and child "3", the first child.
        userManager().currentAccount = AccountMapper.meWithMetaToAccount(meWithMeta())
        assertEquals(1, userManager().getCurrentSchoolId(context))
        assertEquals("3", userManager().getCurrentChildInstance(context).id)
        // Position 1, saved under the names school7 and child7, moves the picks to the second
        // school (id 2) and the second child ("4"); commit writes synchronously, so the next read
        // sees it.
        context.getSharedPreferences("school7", 0).edit().putInt("school7", 1).commit()
        context.getSharedPreferences("child7", 0).edit().putInt("child7", 1).commit()
        assertEquals(2, userManager().getCurrentSchoolId(context))
        assertEquals("4", userManager().getCurrentChildInstance(context).id)
    }
}
