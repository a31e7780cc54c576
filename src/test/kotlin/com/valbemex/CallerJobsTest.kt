/*
 * Exercises view model and repository calls against the local backend, getting view models from a
 * launched MainActivity and awaiting results by running the main looper.
 */
package com.valbemex

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.valbemex.di.AppModule
import com.valbemex.repository.CopilotRepository
import com.valbemex.util.Constants
import com.valbemex.viewmodels.EmployeesViewModel
import com.valbemex.viewmodels.NewEventsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The jobs that only callers reach: view models from the app's Hilt graph, the repository as AppModule builds it. */
class CallerJobsTest : AppTest() {

    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T {
        var vm: T? = null
        // onActivity runs the block on the main thread before returning, so vm is set by the time
        // it is read; the activity stays open until the base class closes it.
        launch().onActivity { vm = ViewModelProvider(it)[T::class.java] }
        return vm!!
    }

    /** Runs the main looper, where the calls resume, for up to [millis] or until [done]. */
    private fun runLooper(millis: Long, done: () -> Boolean = { false }) {
        // Each pass checks done, sleeps 25ms and drains queued main looper tasks, so 15,000ms
        // allows up to 600 passes.
        for (i in 0 until millis / 25) {
            if (done()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun awaitTrue(done: () -> Boolean) {
        runLooper(15_000, done)
        // Checked once more after the loop, so a condition still false after the last pass fails
        // the test.
        assertTrue(done())
    }

    @Test
    fun employeesLoadFromTheBackend() {
        val employees = viewModel<EmployeesViewModel>()
        employees.loadEmployees()
        awaitTrue { employees.employees.value.isNotEmpty() }
        assertEquals(5, employees.employees.value.size)
        assertEquals("Mariana Lopez", employees.employees.value[0].employee_name)
    }

    @Test
    fun employeesStayEmptyWhenTheBackendCannotBeReached() {
        val employees = viewModel<EmployeesViewModel>()
        // Set only around this call; finally puts the backend address back even if the call
        // throws.
        System.setProperty(Constants.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            employees.loadEmployees()
            runLooper(1_000)
        } finally {
            System.setProperty(Constants.BASE_URL_PROPERTY, backend)
        }
        assertTrue(employees.employees.value.isEmpty())
    }

    @Test
    fun createdEmployeeEchoesNameAndJob() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Builds the repository directly from AppModule's Retrofit and API providers rather than
        // through Hilt, and runBlocking waits for the suspend call.
        val repository = CopilotRepository(AppModule.providesBMAPI(AppModule.providesRetrofit()), context)
        val created = runBlocking { repository.createEmployee("Marta Ruiz", "Taquillera") }
        assertEquals(201, created.code())
        val body = created.body()!!
        assertEquals("Marta Ruiz", body.name)
        assertEquals("Taquillera", body.job)
        // The id and creation time are only checked to be non-empty.
        assertTrue(body.id.isNotEmpty() && body.createdAt.isNotEmpty())
    }

    @Test
    fun closestEventIsTheNearestByDistance() {
        val events = viewModel<NewEventsViewModel>()
        events.loadEventsWithClosestEvent(14, "tok-ana-7f3c9e21")
        awaitTrue { prefs.contains("eventID") }
        // 1405 (2026-12-12) is nearer to now than the upcoming 1406 (2030-03-14)
        assertEquals(1405, prefs.getInt("eventID", -1))
        assertEquals(7, events.eventsData.value!!.size)
        assertTrue(prefs.getString("userEvents", "")!!.contains("Toros vs Lobos - Inauguracion"))
    }

    @Test
    fun refusedEventsCallKeepsStoredEvents() {
        // commit writes synchronously, so the stored values are in place before the view model is
        // created.
        prefs.edit().putInt("eventID", 1404).putString("userEvents", "[]").commit()
        val events = viewModel<NewEventsViewModel>()
        events.loadEventsWithClosestEvent(14, "not-a-token")
        runLooper(1_000)
        assertEquals(1404, prefs.getInt("eventID", -1))
        assertEquals("[]", prefs.getString("userEvents", null))
        assertEquals(null, events.eventsData.value)
    }
}
