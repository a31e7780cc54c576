/*
 * Shows the signed-in user's teams as a searchable list. Each recomposition recomputes the visible
 * rows from the view model's `userResponse` and the local search text: first a case-insensitive
 * substring filter, then a sort by lowercase name. `TeamItem` renders one row. Tapping a row
 * passes the team's id and name to the view model and then navigates to the "Home" route.
 */
package com.valbemex.teams

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.models.TeamData
import com.valbemex.viewmodels.LoginViewModel
import java.util.Locale

@Composable
fun TeamView(viewModel: LoginViewModel, navController: NavController,) {

    // `collectAsState` recomposes this function whenever `userResponse` emits, so the filter and
    // sort below rerun on new data as well as on typing.
    val state = viewModel.userResponse.collectAsState()
    // `remember` keeps the query across recompositions but not across configuration changes.
    val searchText = remember { mutableStateOf("") }
    // This yields null when the response or its team list is null. An empty query matches every
    // name, because `contains("")` is true.
    val filteredItems = state.value?.teams?.filter { item ->
        item.name.contains(searchText.value, ignoreCase = true)
    }

    // Lowercasing with `Locale.ROOT` makes the order independent of the device locale. For
    // example, "beta", "Alpha", "alpha2" sort to Alpha, alpha2, beta. Null input becomes an empty
    // list, so the list shows no rows.
    val sortedItems = filteredItems?.sortedBy { item ->
        item.name.lowercase(Locale.ROOT)
    } ?: emptyList()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(horizontal = 40.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(id = R.string.team_header), modifier = Modifier.padding(
                top = 8.dp, bottom = 40.dp
            ),
            style = MaterialTheme.typography.headlineSmall,
            color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 20.sp
        )

        // Each keystroke writes into `searchText`, which triggers recomposition and reruns the
        // filter.
        OutlinedTextField(
            value = searchText.value, onValueChange = { searchText.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .height(56.dp),
            placeholder = {
                Text("")
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.LightGray,
                unfocusedBorderColor = Color.LightGray
            ),
        )
        LazyColumn {
            // No item key is given, so rows are identified by position. A divider follows every
            // row, including the last one.
            items(sortedItems) { team ->
                TeamItem(team, navController, viewModel)
                Divider(
                    thickness = 1.dp, color = colorResource(id = R.color.customGray)
                )
            }
        }
    }
}

@Composable
fun TeamItem(team: TeamData, navController: NavController, viewModel: LoginViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The view model is updated before the navigation call, so the selection is
                // recorded first.
                viewModel.selectedTeam(team.id, team.name)
                navController.navigate("Home")
            }
            .padding(top = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // `weight(1f)` gives the name all the width the arrow doesn't need, keeping the arrow at
        // the right edge. Long names stay on one line and end in an ellipsis.
        Text(
            text = team.name,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = FontWeight.Normal
            ),
        )
        // The empty `contentDescription` leaves the arrow without a spoken label. The team name in
        // the same row carries the meaning.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = "", tint = Color.Gray
        )
    }
}
