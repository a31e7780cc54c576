/*
 * Wraps a list of employees with a status string and a message.
 */
package com.valbemex.models

data class EmployeesResponse(
    val status: String,
    val data: List<Employee>,
    val message: String
)
