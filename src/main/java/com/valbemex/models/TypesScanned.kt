/*
 * Holds a scanned count and a name, with capacity allowed to be null.
 */
package com.valbemex.models

data class TypesScanned(
    val scanned: Int,
    val capacity: Int?,
    val name: String
)
