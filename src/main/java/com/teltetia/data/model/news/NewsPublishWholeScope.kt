package com.teltetia.data.model.news

import com.teltetia.ui.activity.cgu.CompleteScope
import org.parceler.Parcel

/**
 * Every field lacks a default, so Parceler and callers must supply all four scopes.
 */
@Parcel
data class NewsPublishWholeScope(
    var treeScope: CompleteScope,
    var canPublish: Boolean,
    var completeScope: CompleteScope,
    var targetScope: CompleteScope
)
