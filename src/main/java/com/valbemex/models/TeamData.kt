package com.valbemex.models

/**
 * A team the user works for, as the login answer lists it and "userTeams" stores it.
 */
data class TeamData(
    val id: Int,
    val name: String
)
