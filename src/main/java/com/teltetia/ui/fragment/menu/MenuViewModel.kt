/*
 * ViewModel for the menu screen that runs account, module and child lookups on the IO dispatcher
 * and publishes results through LiveData, using postValue because the work runs off the main
 * thread. An avatar change runs as a chain: updateAvatar copies the picked URI into a temp file
 * and uploads it with mediaAttachmentId, the transfer listener reacts to completion, and
 * updateUser sends the first id to the account. avatarCleanLiveData reports the outcome, true on
 * success and false on each failure path.
 */
package com.teltetia.ui.fragment.menu

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.util.IOUtils
import com.teltetia.data.model.Child
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.UploadHelper
import com.teltetia.ui.activity.UserRepository
import com.teltetia.ui.activity.dto.AccountDto
import com.teltetia.ui.activity.manager.model.ManagerScope
import com.teltetia.util.FileUtil
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MenuViewModel : ViewModel() {

  /**
   * Renames the getter so it does not clash on the JVM with the getManagerScope() method below.
   */
  @get:JvmName("getManagerScope_2")
  var managerScope = MutableLiveData<ManagerScope?>()
  /**
   * Cleared at the start of each updateAvatar; the listener and updateUser read its first element
   * as an Int.
   */
  var mediaAttachmentId = arrayListOf<String>()
  var avatarCleanLiveData = MutableLiveData(false)
  var modulesUpdatedLiveData = MutableLiveData(false)
  var childCodeLiveData = MutableLiveData<String?>()
  var childLiveData = MutableLiveData<Child?>()
  var childrenLiveData = MutableLiveData<ArrayList<Child>?>()

  private val uploadTransferListener: TransferListener = object : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState) {
      // Only COMPLETED is handled here; other states are ignored and failures arrive through
      // onError.
      if (state == TransferState.COMPLETED) {
        if (mediaAttachmentId.isNotEmpty()) {
          // Waits 500 ms on the main thread before calling updateUser, which then moves its work
          // to IO.
          Handler(Looper.getMainLooper()).postDelayed({
            updateUser()
          }, 500)
        } else {
          // A finished upload with no id leaves nothing to attach, so the UI gets false.
          avatarCleanLiveData.postValue(false)
        }
      }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

    override fun onError(id: Int, exception: Exception) {
      avatarCleanLiveData.postValue(false)
    }
  }

  fun getManagerScope() {
    viewModelScope.launch(Dispatchers.IO) {
      try {

        val response = UserRepository.getManagerScope()
        if (response.isSuccessful) {
          // A non-success response and a thrown error both post null, so observers cannot tell
          // them apart.
          managerScope.postValue(response.body())
        } else {
          managerScope.postValue(null)
        }

      } catch (e: Throwable) {
        Timber.tag("getManagerScope()").i(e)
        managerScope.postValue(null)
      }
    }
  }

  fun updateUser() {
    viewModelScope.launch(Dispatchers.IO) {
      val dto = AccountDto()
      dto.profilePictureMediaAttachmentId = mediaAttachmentId[0].toInt()
      val response = UserRepository.updateAccount(dto)
      // Success needs a non-null response and a cached user; the cached user then takes the new id
      // without a refetch.
      if (response != null && TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
        TeltetiaApplication.globalInstance.userManager.currentAccount.user?.mediaAttachmentAvatarId =
          mediaAttachmentId[0].toInt()
        avatarCleanLiveData.postValue(true)
      } else {
        avatarCleanLiveData.postValue(false)
      }
    }
  }

  fun updateAvatar(media: Uri) {
    viewModelScope.launch(Dispatchers.IO) {
      mediaAttachmentId.clear()
      val s = DocumentFile.fromSingleUri(TeltetiaApplication.instance, media)
      // The temp file is named after the document's display name and filled from the content
      // resolver's stream.
      val tempFile = FileUtil.getTempFile(s?.name)
      val fos = FileOutputStream(tempFile)
      IOUtils.copy(s?.uri?.let {
        TeltetiaApplication.instance.contentResolver.openInputStream(
          it
        )
      }, fos)
      val uploadHelper = UploadHelper()
      uploadHelper.uploadFiles(arrayListOf(tempFile!!), mediaAttachmentId, uploadTransferListener)
    }
  }

  fun updateModules(structureId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val modules = UserRepository.getModules(structureId)
        // Null modules or a thrown exception post nothing and leave the cached modules unchanged.
        if (modules != null) {
          TeltetiaApplication.globalInstance.userManager.currentAccount.modules =
            (modules)
          modulesUpdatedLiveData.postValue(true)
        }
      } catch (ignored: Exception) {
      }
    }
  }

  fun getChildCode(childId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      // Posts whatever the repository returns, null included.
      childCodeLiveData.postValue(UserRepository.myChildCode(childId))
    }
  }

  fun getChild(childId: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      childLiveData.postValue(UserRepository.myChild(childId))
    }
  }

  fun getChildrenInfos() {
    viewModelScope.launch(Dispatchers.IO) {
      val response = UserRepository.myChildren()
      if (response != null) {
        childrenLiveData.postValue(response)
      } else {
        childrenLiveData.postValue(null)
      }
    }
  }
}
