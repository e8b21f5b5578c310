/*
 * Returns the activity's own ViewModelStore, so ViewModels obtained through it are held in that
 * activity's store.
 */
package com.teltetia.ui.activity.transmission

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class MorningWordActivityStoreProvider(private val thisViewModels: ComponentActivity) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return thisViewModels.viewModelStore
  }
}
