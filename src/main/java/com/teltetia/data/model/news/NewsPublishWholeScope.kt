/*
 * Bundles three CompleteScope values and a publish flag; having no defaults, Parceler rebuilds it
 * through @ParcelConstructor.
 */
package com.teltetia.data.model.news

import com.teltetia.ui.activity.cgu.CompleteScope
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class NewsPublishWholeScope @ParcelConstructor constructor(
    var treeScope: CompleteScope,
    var canPublish: Boolean,
    var completeScope: CompleteScope,
    var targetScope: CompleteScope
)
