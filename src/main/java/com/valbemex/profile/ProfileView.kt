/*
 * Builds a Compose profile screen that shows the stored username and selected team name, a
 * sign-off action, and a searchable list of the user's teams. The team list comes from the view
 * model's user response flow, while the two labels are read directly from SharedPreferences on
 * each recomposition. Typing in the search field updates local state, which recomposes the screen
 * and refilters and re-sorts the teams. Tapping a team row tells the view model which team was
 * picked and then navigates to the "Home" route.
 */
package com.valbemex.profile

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.valbemex.models.UserResponse
import com.valbemex.viewmodels.LoginViewModel

@Composable
fun ProfileView(viewModel: LoginViewModel, navController: NavController, sharedPreferences: SharedPreferences){
    // collectAsState subscribes to the flow and recomposes this screen whenever a new response is
    // emitted; a null response simply yields an empty team list below.
    val userResponse: UserResponse? =
        viewModel.userResponse.collectAsState().value

    // Held with remember, so the query survives recomposition but is lost once this screen leaves
    // the composition, for example after navigating away.
    var search by remember { mutableStateOf("") }
    // Filters case-insensitively, then sorts with String ordering, which is case-sensitive: teams
    // "beta", "Alpha", "Gamma" with search "a" all match and come out as "Alpha", "Gamma", "beta".
    // A null response or null team list falls back to an empty list.
    val filteredTeams = userResponse?.teams?.filter { team ->
        team.name.contains(search, ignoreCase = true)
    }?.sortedBy { it.name } ?: listOf()

    // Preference reads are not Compose state, so a changed username or team name shows up only
    // when something else triggers a recomposition.
    val username = sharedPreferences.getString("username", "")
    val teamName = sharedPreferences.getString("selectedTeamName","")
    // The first two items are fixed header content; after the search field, the list holds one
    // item for each filtered team.
    LazyColumn (modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(horizontal = 30.dp, vertical = 5.dp)){
        // A fixed 69 by 6 dp bar in the greyLine color, drawn as the first list item above the
        // user section.
        item {   Divider(
            modifier = Modifier
                .width(69.dp)
                .height(6.dp),
            color = colorResource(id = R.color.greyLine)) }
        item {
            Column(
                modifier = Modifier
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                //User label
                Text(
                    text = stringResource(id = R.string.user),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Gray,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall,
                )

                //User
                Text(
                    text = username.toString(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )

                //Sign Off
                Text(
                    text = stringResource(id = R.string.sign_off),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .clickable {
                            // The nav controller is passed to logOut; this tap does not navigate
                            // on its own.
                            viewModel.logOut(navController)
                        },
                    color = Color.Red,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Separates the user section from the team section.
                Divider(thickness = 1.dp, color = colorResource(id = R.color.customGray))

                //Actual team
                Text(
                    text = stringResource(id = R.string.actual_team),
                    modifier = Modifier.padding(top = 30.dp),
                    color = Color.Gray,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )

                //Selected team
                Text(
                    text = teamName.toString(),
                    modifier = Modifier.padding(top = 8.dp, bottom = 10.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )

                //Teams available
                Text(
                    text = stringResource(id = R.string.teams_available),
                    modifier = Modifier.padding(top = 30.dp, bottom = 10.dp),
                    color = Color.Gray,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        //Search input
        item {
            // Each edit writes to search, which recomputes filteredTeams on the next
            // recomposition. The height is fixed at 56 dp, and the field is single line.
            OutlinedTextField(
                value = search,
                onValueChange = { search = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .height(56.dp),
                placeholder = {
                    Text(
                        stringResource(id = R.string.search_team),
                        color = Color.Black,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.LightGray,
                    unfocusedBorderColor = Color.LightGray
                )
            )
        }

        //Teams map
        items(filteredTeams) {team ->
            TeamProfileItem(team, navController, viewModel)
            // Drawn after every team row, including the last one, because it sits inside the
            // per-item lambda.
            Divider(thickness = 1.dp, color = colorResource(id = R.color.customGray))
        }
    }
}

/**
 * Renders one tappable team row; the whole padded row, not just the text, responds to taps.
 */
@Composable
fun TeamProfileItem(team: TeamData, navController: NavController, viewModel: LoginViewModel){
    // clickable is applied before padding, so the 20 dp top and bottom padding is part of the tap
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The view model receives both the id and the name before navigation is requested;
                // nothing here waits for the result.
                viewModel.selectedTeam(team.id, team.name)
                // Navigates without popUpTo, so "Home" is pushed on top of this screen and back
                // navigation returns here.
                navController.navigate("Home")
            }
            .padding(top = 20.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width the icon does not need, so a long name is cut to
        // one line with an ellipsis instead of pushing the arrow off the row.
        Text(
            text = team.name,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = "",
            tint = Color.Gray
        )
    }
}
