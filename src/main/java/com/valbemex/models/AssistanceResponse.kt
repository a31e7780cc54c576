/*
 * Groups an empty flag with event and attendance data in one response.
 */
package com.valbemex.models

data class AssistanceResponse(
    val empty: Boolean,
    val event: EventData,
    val attendance: AttendanceData
)
