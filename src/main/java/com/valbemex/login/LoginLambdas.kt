/*
 * Defines two composable label lambdas that show localized user and password strings in light
 * gray.
 */
package com.valbemex.login

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * These lambdas call stringResource, so they must run inside composition.
 */
internal val userLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = com.valbemex.R.string.user_login), color = Color.LightGray)
}
internal val passwordLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = com.valbemex.R.string.password_login), color = Color.LightGray)
}
