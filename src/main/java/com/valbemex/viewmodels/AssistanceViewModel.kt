package com.valbemex.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbemex.models.AssistanceResponse
import com.valbemex.repository.CopilotRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AssistanceViewModel @Inject constructor(
    private val repository: CopilotRepository
) : ViewModel() {

    // StateFlow to hold the fetched assistance data
    val assistanceResponse = MutableStateFlow<AssistanceResponse?>(null)
    val assistance: StateFlow<AssistanceResponse?> = assistanceResponse

    // LiveData to observe the loading state
    private val _isLoading = MutableLiveData(false)
    fun isLoading(): LiveData<Boolean> = _isLoading

    /**
     * Loads assistance data for a specific event ID.
     */
    fun loadAssistance(eventID: Int) {
        viewModelScope.launch {
            try {
                // Set inside the coroutine, so the flag turns true only once the launched block
                // starts.
                _isLoading.value = true

                // Fetch data from repository
                val response = repository.getAssistance(eventID)

                // An unsuccessful response gives a null body, which replaces any earlier data with
                // null.
                assistanceResponse.value = response.body() // Update the StateFlow with fetched data

            } catch (e: Exception) {
                // Handle and log the exception
                Log.e("AssistanceViewModel", "An error occurred: ${e.localizedMessage}")
            }
            // Placed after the try/catch so the loading flag resets after success and after a
            // caught failure.
            _isLoading.value = false
        }
    }
}
