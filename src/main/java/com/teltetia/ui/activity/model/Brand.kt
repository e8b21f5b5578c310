package com.teltetia.ui.activity.model

/**
 * Read-only holder. Every field is nullable, so callers must handle each getter returning null.
 */
class Brand(private val sponsorLabel: String?,
            private val language: Int?,
            private val playStoreLink : String?,
            private val externalRatingRedirectUrl : String?) {

  /**
   * Returns the value as given, with no check or fallback.
   */
  fun getExternalRatingRedirectUrl() : String? {
    return externalRatingRedirectUrl
  }

  fun getLanguage() : Int? {
    return language
  }

  fun getPlayStoreLink() : String? {
    return playStoreLink
  }

  fun getSponsorLabel(): String?{
    return sponsorLabel
  }
}
