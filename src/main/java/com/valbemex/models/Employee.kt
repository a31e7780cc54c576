/*
 * Holds an employee's id, name, salary, age and profile image string.
 */
package com.valbemex.models

data class Employee(
    val id: Int,
    val employee_name: String,
    val employee_salary: Int,
    val employee_age: Int,
    val profile_image: String
)
