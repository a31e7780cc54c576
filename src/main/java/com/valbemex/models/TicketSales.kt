/*
 * Combines an Online value and a Boxoffice value into one record.
 */
package com.valbemex.models

data class TicketSales(
    val online: Online,
    val boxoffice: Boxoffice
)
