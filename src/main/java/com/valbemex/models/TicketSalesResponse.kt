/*
 * Bundles one event with its sales, ticket types and earlier events.
 */
package com.valbemex.models

data class TicketSalesResponse(
    val event: EventData,
    val sales: TicketSales,
    val tickets: List<TicketType>,
    val previous_events: List<PreviousEventData>
)
