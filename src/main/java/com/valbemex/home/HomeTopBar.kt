package com.valbemex.home

import android.content.SharedPreferences
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.profile.ProfileView
import com.valbemex.viewmodels.LoginViewModel

/**
 * The top bar's user icon, on every tab; it opens the profile sheet.
 */
@Composable
fun homeTopBarActions(selectedTab: Int, onOpenSheet: () -> Unit) {
    val label = stringResource(R.string.profile)
    IconButton(
        onClick = onOpenSheet,
        modifier = Modifier.semantics { contentDescription = label },
        content = userIcon
    )
}

/**
 * The profile in the sheet: user, current team, team search and switch, sign off.
 */
@Composable
fun homeSheetContent(loginViewModel: LoginViewModel, navController: NavController, sharedPreferences: SharedPreferences) {
    ProfileView(loginViewModel, navController, sharedPreferences)
}
