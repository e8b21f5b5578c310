/*
 * One Parceler-serializable feed item, built through a constructor whose parameters all have
 * defaults, so a no-argument instance is possible. It holds what it references, sharing and view
 * data, attachments, timestamps, reactions and optional poll or daily check-in payloads.
 */
package com.teltetia.ui.activity.newsfeed.model

import com.teltetia.data.model.news.Attachment
import com.teltetia.data.model.news.Reference
import com.teltetia.data.model.news.Sharings
import com.teltetia.data.model.news.Views
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import org.parceler.Parcel

@Parcel
class NewsObject(
        var id: Int = 0,
        var referenceType: ReferenceType? = ReferenceType.UNKNOWN,
        var reference: Reference? = null,
        var sharings: Sharings? = null,
        var attachments: MutableList<Attachment>? = null,
        var views: Views? = null,
        var createdAt: String? = null,
        var publishedAt: String? = null,
        var reactions: NewsReaction = NewsReaction(),
        var poll: NewsPoll? = null,
        var dailyCheckIn: DailyCheckIn? = null
)
