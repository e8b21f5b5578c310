/*
 * Plain class, not data, so no generated equals or copy; every field is nullable.
 */
package com.teltetia.ui.activity.model

class Brand(val sponsorLabel: String?,
            val language: Int?,
            val playStoreLink : String?,
            val externalRatingRedirectUrl : String?)
