/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result when it has one, and
 * otherwise the activity's default extras. Both a null producer and a null result fall back to the
 * default.
 */
package com.teltetia.ui.activity.transmission

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class MorningWordActivityExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val thisViewModels: ComponentActivity) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extrasProducer = extrasProducer
    val creationExtras: CreationExtras? =
      if (extrasProducer != null) extrasProducer.invoke() else null
    return if (creationExtras != null) creationExtras else thisViewModels.defaultViewModelCreationExtras
  }
}
