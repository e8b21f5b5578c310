/*
 * Builds a SharingViewModel for the current user. It picks the ids to ask for and whether they are
 * teacher section ids. Then it fills in the labels and a SharingRepository backed by the local
 * database.
 */
package com.teltetia.ui.activity.sharings

import android.content.Context
import com.teltetia.R
import com.teltetia.database.TeltetiaDatabase
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import timber.log.Timber

class SharingVMFactory(var context: Context) {

  /**
   * Creates a new view model on each call. alltext and the repository are set only after
   * construction, before it is returned.
   */
  fun getViewModel(): SharingViewModel {

    var teacher = false

    val ids = mutableListOf<String>()
    val user = TeltetiaApplication.globalInstance.userManager
      .getCurrentAccount().user
    // A teacher with sections "a" and "b" gives ids ["a", "b"] and teacher = true. A pro user with
    // schools 3 and 7 gives ["3", "7"]. Anyone else gets only the current school id as text.
    if (user != null && user.profile == Role.TEACHER) {
      user.sections?.forEach {
        Timber.tag("Section selected").d(it.id)
        ids.add(it.id)
      }

      teacher = true
    } else if (user != null && user.isProAndHasSchool())
      user.schools!!.forEach { ids.add(it.id.toString()) }
    else {
      ids.add(
        TeltetiaApplication.globalInstance
          .userManager
          .getCurrentSchoolId(context)
          .toString()
      )
    }
    val sharingViewModel = SharingViewModel(
      ids,
      teacher,
      context.getString(R.string.establishments),
      context.getString(R.string.groups)
    )
    sharingViewModel.alltext =
      context.resources.getString(R.string.share_with_all)
    sharingViewModel.sharingRepository =
      SharingRepository(
        TeltetiaDatabase.getInstance(context)
          .sharingsDAO()
      )
    return sharingViewModel
  }

}
