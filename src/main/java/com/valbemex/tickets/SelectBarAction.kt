/*
 * Stores the tapped bar's reversed-list index, mirrored back, into the selection state that
 * BarsDrawer reads.
 */
package com.valbemex.tickets

import androidx.compose.runtime.MutableIntState

internal class SelectBarAction(
    private val reversedDataLabels: List<String>,
    private val index: Int,
    private val selectedBarIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedBarIndex.intValue = reversedDataLabels.size - 1 - index
    }
}
