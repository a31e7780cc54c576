/*
 * Bundles a user's id, token, username and list of TeamData in one value.
 */
package com.valbemex.models

data class UserResponse(
    val id: Int,
    val token: String,
    val username: String,
    val teams: List<TeamData>
)
