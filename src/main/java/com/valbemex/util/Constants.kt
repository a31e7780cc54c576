package com.valbemex.util

// Configuración de red
class Constants {
    companion object {
        /**
         * The trailing slash lets the relative endpoint paths resolve beneath this base.
         */
        const val BASE_URL = "https://api.tickets.example/"

        // Endpoints
        const val LOGIN_ENDPOINT = "v3-copilot/login"
        const val EVENTS_ENDPOINT = "v3-copilot/events"
        /**
         * These two are absolute URLs, unlike the v3-copilot paths, which are relative to
         * BASE_URL.
         */
        const val EMPLOYEES_ENDPOINT = "https://dummy.restapiexample.com/api/v1/employees"
        const val CREATE_EMPLOYEE_ENDPOINT = "https://reqres.in/api/users"
        const val ATTENDANCE_ENDPOINT = "v3-copilot/overview/attendance"
        const val TICKET_SALES_ENDPOINT = "v3-copilot/overview/sales"

        /**
         * JVM system property that points every call of the app at another backend; BASE_URL when
         * it is not set.
         */
        const val BASE_URL_PROPERTY = "valbemex.baseUrl"

        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL

        /**
         * An absolute endpoint keeps its path but moves onto the base URL the setting gives.
         */
        fun endpoint(url: String): String = System.getProperty(BASE_URL_PROPERTY)
            ?.let { it + java.net.URI(url).path.removePrefix("/") } ?: url
    }
}
