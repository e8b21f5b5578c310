/*
 * Holds a nullable link and a nullable annex string.
 */
package com.teltetia.ui.activity.cgu

data class CguDtoResponse (
    var link: String?,
    var annex: String?,
)
