/*
 * Mutable request body for creating a postal card: text, an attachment number, a privacy flag and
 * the child and guardian ids it is shared with.
 */
package com.teltetia.ui.activity.postalcard.dto

class CreatePostalCardDto {
    var content: String? = null
    var mediaAttachment: Int = 0
    var privacy: Boolean = false
    var sharings: Sharings = Sharings()

    class Sharings {
        var childIds: List<Int> = arrayListOf()
        var guardianIds: List<Int> = arrayListOf()
    }
}
