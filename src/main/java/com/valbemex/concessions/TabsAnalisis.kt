/*
 * Renders a titled card holding a three-tab switcher and the content for the chosen tab. A single
 * remembered integer, the selected tab index, drives the tab row's indicator, the colour of each
 * tab label and the branch that chooses the content below. ContentForTab turns a tab name into a
 * column with PreviewConcessionsSegmentedCircle followed by one list call that differs per tab.
 * The preview function only composes the card.
 */
package com.valbemex.concessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R

@Composable
fun ConcessionAnalysisSurface() {
    // Starts at 0, so "Ventas" is selected first; remember keeps the index across recompositions
    // but not across a configuration change.
    val selectedTabIndex = remember { mutableStateOf(0) }
    // These labels must stay in the same order as the index branches of the when below, because
    // the title shown and the content chosen are both looked up by position.
    val tabs = listOf("Ventas", "Cantidad", "Tiempo")
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        tonalElevation = 0.dp,
        shadowElevation = 6.dp,
        border = null
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start


        ) {
            Text(
                text = stringResource(id = R.string.concessions_analysis),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 17.sp
                ),
                fontWeight = FontWeight.Medium
            )

            // Custom Tab Row
            Spacer(modifier = Modifier.padding(5.dp))
            // The indicator reads tabPositions[selectedTabIndex.value], so the index must stay
            // within 0 until tabs.size or that lookup throws.
            TabRow(
                selectedTabIndex = selectedTabIndex.value,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = TabRowDefaults.run {
                            // Running inside TabRowDefaults brings the tabIndicatorOffset modifier
                            // extension into scope, which places the indicator under the tab at
                            // the given position.
                            Modifier.tabIndicatorOffset(
                                tabPositions[selectedTabIndex.value]
                            )
                        }
                    )
                }
            ) {
                // Each click writes its own index into the shared state, which recomposes the
                // indicator, every label colour and the content branch together.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.value == index,
                        onClick = { selectedTabIndex.value = index },
                        text = {
                            Text(
                                text = title,
                                style = MaterialTheme.typography.bodyMedium,
                                color = if (selectedTabIndex.value == index)
                                    colorResource(id = R.color.BM_purple)
                                else
                                    Color.Gray,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    )
                }
            }

            // Contenido de las tabs
            when (selectedTabIndex.value) {
                // For example, tapping "Cantidad" sets the index to 1, which renders
                // ContentForTab("Cantidad"); an index outside 0 to 2 renders no content.
                0 -> ContentForTab("Ventas")
                1 -> ContentForTab("Cantidad")
                2 -> ContentForTab("Tiempo")
            }
        }
    }
}


@Composable
fun ContentForTab(tabName: String) {
    Column(
        modifier = Modifier,

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Names are matched as exact strings, so a name that fits no branch leaves the column
        // empty.
        when (tabName) {
            "Ventas" -> {
                PreviewConcessionsSegmentedCircle()
                PreviewConcessionList()
            }

            "Cantidad" -> {
                PreviewConcessionsSegmentedCircle()
                PreviewQuantityList()
            }

            "Tiempo" -> {
                PreviewConcessionsSegmentedCircle()
                TimesList()

            }

        }
    }
}

// Preview
@Preview(showBackground = true)
@Composable
fun PreviewConcessionAnalysisSurface() {

    // Lets the tooling render the whole card, with its default tab, on a background.
    ConcessionAnalysisSurface()


}
