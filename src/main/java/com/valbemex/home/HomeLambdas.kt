/*
 * Holds a reusable composable lambda that draws a user icon at a fixed 24 dp size, tinted with a
 * color resource.
 */
package com.valbemex.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
internal val userIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = com.valbemex.R.drawable.ic_user), contentDescription = null, modifier = Modifier.size(24.dp), tint = colorResource(id = com.valbemex.R.color.customDarkPurple))
}
