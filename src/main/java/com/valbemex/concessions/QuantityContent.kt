/*
 * Renders the concession products ordered by units sold, and a preview that draws that list inside
 * MaterialTheme.
 */
package com.valbemex.concessions

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valbemex.util.formattedWithCommas

/**
 * Products by units sold, most first, with their share of all units.
 */
@Composable
fun QuantityList() {
    Column {
        // sortedByDescending is stable, so equal purchase counts keep their concessionItems order;
        // Cerveza at 17,432 comes first.
        concessionItems().sortedByDescending { it.purchases }.forEach { item ->
            ConcessionsRow(
                ConcessionsInfo(
                    title = item.name,
                    tickets = "${item.percentage}%",
                    sales = item.purchases.formattedWithCommas(),
                    color = item.color
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewQuantityList() {
    // Passes the object's shared lambda as the theme content.
    MaterialTheme(content = QuantityContentLambdas.quantityList)
}
