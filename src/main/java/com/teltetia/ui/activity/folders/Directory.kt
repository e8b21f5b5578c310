/*
 * Immutable value holding a directory's id, name, owner id and file count.
 */
package com.teltetia.ui.activity.folders

/**
 * As a data class, equality and hashCode compare all four fields, not just id.
 */
data class Directory(
    val id: Int,
    val name: String,
    val ownerId: String,
    val fileCount: Int
)
