package com.valbemex.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbemex.models.Employee
import com.valbemex.repository.CopilotRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EmployeesViewModel @Inject constructor(
    private val repository: CopilotRepository
) : ViewModel() {

    // StateFlow to hold the list of employees
    private val _employees = MutableStateFlow<List<Employee>>(emptyList())
    val employees: StateFlow<List<Employee>> = _employees

    // Variable to track the last fetch time
    private var lastFetchTime = 0L

    /**
     * Loads the list of employees if at least one minute has passed since the last fetch.
     */
    fun loadEmployees() {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()

            // Check if one minute has passed since the last fetch
            if (currentTime - lastFetchTime < ONE_MINUTE_IN_MILLIS) {
                return@launch // Exit if the time interval has not passed
            }

            // Recorded before the request, so a failed fetch still blocks retries for a full
            // minute.
            lastFetchTime = currentTime // Update the last fetch time

            try {
                // Fetch employees from the repository; an error answer keeps the current list
                repository.fetchEmployees().body()?.let { _employees.value = it.data }
            } catch (e: Exception) {
                // Handle and log the exception
                Log.e("EmployeesViewModel", "An error occurred: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Constant representing one minute in milliseconds.
     */
    companion object {
        /**
         * 60 * 1000L = 60,000 ms; the L suffix keeps the product a Long.
         */
        private const val ONE_MINUTE_IN_MILLIS = 60 * 1000L
    }
}
