/*
 * Builds a card that shows how an event's capacity is split among issued ticket types, and lists
 * the tickets below it. CircleGraphTickets derives the chart segments and the overall occupancy
 * percentage from the same response and capacity, then passes both to TicketsSegmentedCircle. The
 * chart is drawn only when a positive capacity is present, while TicketsList is always shown.
 * Slice colors are looked up from color resources by ticket type name.
 */
package com.valbemex.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valbemex.R
import com.valbemex.models.TicketSalesResponse
import com.valbemex.models.TicketType

@Composable
fun CircleGraphTickets(tickets: TicketSalesResponse) {
    // Maps to segments for the circle
    val ticketDistribution = tickets.event.capacity?.takeIf { it > 0 }?.let {
        val segments = calculateSegments(tickets, it)
        // Calculate occupancy percentage
        val occupancyPercentage = calculateOccupancyPercentage(tickets, it)
        segments to occupancyPercentage
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        shadowElevation = 6.dp
    ) {
        Column(
            modifier = Modifier
                .offset(y = (-20).dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Show the chart if data is available
            ticketDistribution?.let { (segments, occupancyPercentage) ->
                TicketsSegmentedCircle(segments = segments, occupancy = occupancyPercentage)
            }

            // Show the ticket list below the chart
            TicketsList(tickets)
        }
    }
}

// Function to calculate segments
@Composable
private fun calculateSegments(
    response: TicketSalesResponse,
    capacity: Int
): List<Segment> {
    // This is the sum over all types and is used only for the remaining slice.
    val totalIssuedTickets = response.tickets.sumOf { it.issued }
    // Types with nothing issued are dropped so they add no empty slice. Each share is taken of
    // capacity, not of tickets issued, so 30 of 200 gives 15. The function is composable only
    // because colorForTicketType reads resources.
    val segments = response.tickets.filter { it.issued > 0 }.map { ticketType ->
        Segment(
            color = colorForTicketType(ticketType.name),
            percentage = (ticketType.issued.toFloat() / capacity) * 100,
        )
    }.toMutableList()

    val remaining = capacity - totalIssuedTickets
    // The grey slice appears only while capacity exceeds the issued total. When more tickets are
    // issued than the capacity, the slices add up to over 100.
    if (remaining > 0) {
        segments.add(
            Segment(
                color = Color.LightGray,
                percentage = (remaining.toFloat() / capacity) * 100,
            )
        )
    }

    return segments
}

// Function to calculate occupancy percentage
private fun calculateOccupancyPercentage(
    response: TicketSalesResponse,
    capacity: Int
): Int {
    val totalIssuedTickets = response.tickets.sumOf { it.issued }
    val occupancyPercentage = (totalIssuedTickets.toFloat() / capacity) * 100
    // toInt truncates, so 199 issued of 200 shows as 99, not 100.
    return occupancyPercentage.toInt()
}

@Composable
fun colorForTicketType(name: String): Color {
    // Names match exactly, and any other name falls back to gray.
    return when (name) {
        "package_tickets" -> colorResource(id = R.color.package_color)        // Package color from XML
        "holdings" -> colorResource(id = R.color.blocked_seats_color)        // Blocked seats color from XML
        "courtesy_tickets" -> colorResource(id = R.color.courtesy_color)        // Courtesy tickets color from XML
        "season_tickets" -> colorResource(id = R.color.season_pass_color)    // Season pass color from XML
        "regular_tickets" -> colorResource(id = R.color.individual_ticket_color) // Individual ticket color from XML
        else -> Color.Gray                                             // Default color for unknown types
    }
}
