/*
 * Online share is rounded up to a whole percent: 300 of 500 gives 60, 1 of 3 (33.3) gives 34.
 */
package com.valbemex

import com.valbemex.util.calculateOnlinePercentage
import org.junit.Assert.assertEquals
import org.junit.Test

class OnlinePercentageTest {

    @Test
    fun aWholeShareStaysWholeAndAFractionRoundsUp() {
        assertEquals(60f, calculateOnlinePercentage(300f, 500f))
        assertEquals(34f, calculateOnlinePercentage(1f, 3f))
    }
}
