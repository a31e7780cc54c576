/*
 * Declares the Retrofit endpoints the app calls: event list, ticket sales and attendance
 * overviews, login, and employee fetch and create. Each is a suspend function returning a Retrofit
 * Response, so callers must check the status and body themselves. The three overview reads take
 * the complete Authorization header value as an argument, while login and the employee calls send
 * no such header. The employee calls take their address at call time through @Url instead of a
 * fixed relative path.
 */
package com.valbemex.data

import com.valbemex.models.AssistanceResponse
import com.valbemex.models.CreateEmployeeRequest
import com.valbemex.models.EmployeesResponse
import com.valbemex.models.EventData
import com.valbemex.models.LoginRequest
import com.valbemex.models.PostEmployeeResponse
import com.valbemex.models.TicketSalesResponse
import com.valbemex.models.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

// Os dados vao do backend
interface ApiService {
    /**
     * teamID is sent as a query parameter, and a non-2xx status is returned inside the Response
     * rather than thrown.
     */
    @GET("v3-copilot/events")
    suspend fun getCopilotEvents(
        @Header("Authorization") token: String,
        @Query("teamID") teamID: Int
    ): Response<List<EventData>>


    /**
     * Both IDs go in the query string, so eventID 5 and teamID 2 give ?eventID=5&teamID=2.
     */
    @GET("v3-copilot/overview/sales")
    suspend fun getCopilotTicketSales(
        @Header("Authorization") token: String,
        @Query("eventID") eventID: Int,
        @Query("teamID") teamID: Int
    ): Response<TicketSalesResponse>


    @GET("v3-copilot/overview/attendance")
    suspend fun getAssistance(
        @Header("Authorization") token: String,
        @Query("eventID") eventID: Int,
        @Query("teamID") teamID: Int
    ): Response<AssistanceResponse>


    /**
     * The body is serialized as JSON by the converter on the Retrofit instance, and no token is
     * needed, so this can run before one exists.
     */
    @Headers("Content-Type: application/json")
    @POST("v3-copilot/login")
    suspend fun postLogin(
        @Body requestBody: LoginRequest
    ): Response<UserResponse>


    /**
     * A relative url is resolved against the Retrofit base URL.
     */
    @GET

    suspend fun fetchEmployees(@Url url: String): Response<EmployeesResponse>

    /**
     * The address is supplied per call, and the body is sent as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST

    suspend fun createEmployee(
        @Url url: String,
        @Body requestBody: CreateEmployeeRequest
    ): Response<PostEmployeeResponse>
}
