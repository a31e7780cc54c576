/*
 * Holds availability and attendance totals plus scan counts grouped by hour, zone and type.
 */
package com.valbemex.models

data class AttendanceData(
    val availability: Int,
    val attendance: Int,
    val scanned_per_hour: Map<String, Int>,
    val scanned_per_zone: List<ZoneScanned>,
    val scanned_per_type: List<TypesScanned>
)
