package com.teltetia.ui.adapter.section

/**
 * Position of a row in a [BaseSectionAdapter]: the section index and the row index inside it.
 */
data class SectionRow(val section: Int, val row: Int)
