/*
 * Pairs a ticket type's name with the integer count issued of it.
 */
package com.valbemex.models

data class TicketType(
    val name: String,
    val issued: Int
)
