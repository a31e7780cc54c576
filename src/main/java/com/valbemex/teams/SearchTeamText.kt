/*
 * Shows the localized search-team prompt as light gray text, with no parameters or state.
 */
package com.valbemex.teams

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valbemex.R

@Composable
fun SearchTeamText() {
    Text(
        text = stringResource(R.string.search_team),
        color = Color.LightGray
    )
}
