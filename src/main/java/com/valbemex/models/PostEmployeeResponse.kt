/*
 * Holds four string fields: name, job, id and the createdAt value.
 */
package com.valbemex.models

data class PostEmployeeResponse(
    val name: String,
    val job: String,
    val id: String,
    val createdAt: String
)
