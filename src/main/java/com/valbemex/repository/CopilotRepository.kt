/*
 * Wraps the ApiService calls for login, event assistance, ticket sales, events and employee
 * records, and returns the raw Retrofit responses so callers check success themselves. Only login
 * and getAssistance switch to the IO dispatcher; the other methods call the suspend API directly.
 * getAssistance reads the team ID and token from the "AppPrefs" shared preferences, so these must
 * be stored before it runs, while the ticket and event calls take them as arguments.
 */
package com.valbemex.repository

import android.content.Context
import com.valbemex.data.ApiService
import com.valbemex.models.AssistanceResponse
import com.valbemex.models.CreateEmployeeRequest
import com.valbemex.models.EmployeesResponse
import com.valbemex.models.EventData
import com.valbemex.models.LoginRequest
import com.valbemex.models.PostEmployeeResponse
import com.valbemex.models.TicketSalesResponse
import com.valbemex.models.UserResponse
import com.valbemex.util.Constants
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class CopilotRepository @Inject constructor(
    private val apiService: ApiService,
    @ApplicationContext private val context: Context
) {

    suspend fun login(username: String, password: String): Response<UserResponse> {
        return withContext(Dispatchers.IO) {
            apiService.postLogin(LoginRequest(username, password))
        }

    }

    suspend fun getAssistance(eventID: Int): Response<AssistanceResponse> {
        val sharedPrefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // If no team has been saved under "selectedTeamId", -1 is sent as the team ID.
        val teamID = sharedPrefs.getInt("selectedTeamId", -1)
        val userToken = sharedPrefs.getString("userToken", "")
        // The header is built the same way that getCopilotTicketSales and getCopilotEvents build
        // theirs from the token argument.
        val token = "Bearer $userToken"
        return withContext(Dispatchers.IO) {
            apiService.getAssistance(token, eventID, teamID)
        }
    }

    /**
     * The address comes from Constants.endpoint applied to the employees path constant and is
     * passed to each call.
     */
    suspend fun fetchEmployees(): Response<EmployeesResponse> = apiService
        .fetchEmployees(Constants.endpoint(Constants.EMPLOYEES_ENDPOINT))

    suspend fun getCopilotTicketSales(eventID: Int, teamID: Int, token: String)
            : Response<TicketSalesResponse> = apiService
        .getCopilotTicketSales("Bearer $token", eventID, teamID)

    suspend fun getCopilotEvents(teamID: Int, token: String)
            : Response<List<EventData>> = apiService
        .getCopilotEvents("Bearer $token", teamID)

    suspend fun createEmployee(
        name: String,
        job: String
    ): Response<PostEmployeeResponse> {
        val payload = CreateEmployeeRequest(name, job)
        return apiService.createEmployee(Constants.endpoint(Constants.CREATE_EMPLOYEE_ENDPOINT), payload)
    }
}
