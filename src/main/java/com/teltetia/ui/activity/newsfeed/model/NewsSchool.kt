/*
 * Parceler-serializable school entry with nullable branding and identity fields, all optional
 * except the Int ids.
 */
package com.teltetia.ui.activity.newsfeed.model

import org.parceler.Parcel

@Parcel
class NewsSchool {
    var altLogo: String? = null
    var domain: String? = null
    var groupId: Int = 0
    var id: Int = 0
    var logo: String? = null
    var name: String? = null
    var primaryColor: String? = null
    var secondaryColor: String? = null
    var splash: String? = null
}
