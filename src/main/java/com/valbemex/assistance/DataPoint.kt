/*
 * Pairs one Float value with its String label as an immutable data class.
 */
package com.valbemex.assistance

data class DataPoint(val value: Float, val label: String)
