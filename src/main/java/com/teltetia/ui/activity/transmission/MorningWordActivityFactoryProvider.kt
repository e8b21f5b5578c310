/*
 * Returns the activity's default ViewModelProvider.Factory on each call, for use as the factory
 * producer in a ViewModel lookup.
 */
package com.teltetia.ui.activity.transmission

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class MorningWordActivityFactoryProvider(private val thisViewModels: ComponentActivity) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return thisViewModels.defaultViewModelProviderFactory
  }
}
