/*
 * Carries the name and job for an employee creation request.
 */
package com.valbemex.models

data class CreateEmployeeRequest(
    val name: String,
    val job: String
)
