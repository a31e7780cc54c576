/*
 * Checks under Robolectric that each ApiModelHelper factory gives a working platform object:
 * builders produce the expected request types, and the loader, exceptions and queue keep the
 * arguments passed in.
 */
package androidx.tracing

import android.adservices.measurement.DeletionRequest
import android.adservices.topics.GetTopicsRequest
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Comparator

@RunWith(RobolectricTestRunner::class)
class ApiModelHelperTest {
    @Test
    fun factoriesReturnThePlatformObjects() {
        assertTrue(ApiModelHelper.newDeletionRequestBuilder().build() is DeletionRequest)
        assertTrue(ApiModelHelper.newGetTopicsRequestBuilder().build() is GetTopicsRequest)
        val uri = Uri.parse("https://example.test/source")
        assertEquals(uri, ApiModelHelper.newWebSourceParamsBuilder(uri).build().registrationUri)
        val parent = javaClass.classLoader
        // Only the parent link is checked for the class loader.
        assertSame(parent, ApiModelHelper.newDelegateLastClassLoader("", parent).parent)
        assertEquals("events.json", ApiModelHelper.newFileSystemException("events.json").file)
        assertEquals("loop", ApiModelHelper.newFileSystemLoopException("loop").file)
        @Suppress("UNCHECKED_CAST")
        val queue = ApiModelHelper.newPriorityQueue(Comparator.reverseOrder<Int>()) as java.util.PriorityQueue<Int>
        queue.addAll(listOf(1, 3, 2))
        // With reverseOrder the head is the largest element, so from 1, 3 and 2 the first poll
        // gives 3, which shows the comparator was used.
        assertEquals(3, queue.poll())
    }
}
