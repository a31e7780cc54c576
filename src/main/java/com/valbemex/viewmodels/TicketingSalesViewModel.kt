/*
 * Fetches ticket-sales data for one event through the repository and exposes the result as a
 * StateFlow, with a separate LiveData flag that is true while a request runs. Each call reads the
 * auth token and team id from SharedPreferences.
 */
package com.valbemex.viewmodels

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbemex.models.TicketSalesResponse
import com.valbemex.repository.CopilotRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TicketingSalesViewModel @Inject constructor(
    private val repository: CopilotRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    /**
     * Starts as null and is replaced only by a successful response body.
     */
    private val _ticketingSales = MutableStateFlow<TicketSalesResponse?>(null)
    val ticketingSales: StateFlow<TicketSalesResponse?> = _ticketingSales

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    fun loadTicketingSales(eventID: Int) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // A missing token becomes an empty string and a missing team id becomes -1, and
                // both are still sent to the repository.
                val token = sharedPreferences.getString("userToken", "") ?: ""
                val teamId = sharedPreferences.getInt("selectedTeamId", -1)
                val response = repository.getCopilotTicketSales(eventID, teamId, token)
                // A non-success response only logs its error body, so the earlier ticket-sales
                // value stays in place.
                if (response.isSuccessful) {
                    _ticketingSales.value = response.body()
                } else {
                    Log.e("TicketingSales", "Error loading ticket sales: ${response.errorBody()?.string()}")
                }
            } catch (e: Exception) {
                Log.e("TicketingSales", "An error occurred: ${e.localizedMessage}")
            }
            // Reached after a success, an error response or a caught exception, so the loading
            // flag is cleared in each of those cases.
            _isLoading.value = false
        }
    }
}
