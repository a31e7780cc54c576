/*
 * Builds a Compose login form tied to LoginViewModel. LoginScreen pads the screen and hosts Login,
 * which observes the view model's username, password and enable LiveData, along with its error,
 * logged-in and was-logged StateFlows. Each keystroke in either field sends both current values
 * back through onLoginChange, so the view model always receives the whole form. LoginButton reads
 * the loading flag itself, calls onLogin only when the form is enabled and no login is running,
 * and shows a spinner while loading. Navigation happens in an effect keyed on the logged-in flag,
 * and any non-empty error text appears under the button.
 */
package com.valbemex.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.valbemex.R
import com.valbemex.viewmodels.LoginViewModel

@Composable
fun LoginScreen(viewModel: LoginViewModel, navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 28.dp, vertical = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Login(viewModel, navController)
    }
}

@Composable
fun Login(viewModel: LoginViewModel, navController: NavController) {
    // observeAsState("") supplies an empty, non-null string until the LiveData emits, so both
    // fields start blank.
    val loginMail: String by viewModel.username.observeAsState("")
    val loginPassword: String by viewModel.password.observeAsState("")
    // Starts as false, so the button stays disabled until the view model emits an enable value.
    val loginEnable: Boolean by viewModel.loginEnable.observeAsState(false)
    val errorMessage by viewModel.errorMessage.collectAsState()
    val isLogged by viewModel.isUserLoggedIn.collectAsState()
    val userLogged by viewModel.userWasLogged.collectAsState()


    // The effect runs on first composition and again only when isLogged changes. userLogged is
    // read at that moment, but a change to userLogged alone does not relaunch it. If both flags
    // are true, both navigate calls run, Teams first and then Home.
    LaunchedEffect(isLogged) {
        if (isLogged) navController.navigate("Teams")
        if (userLogged) navController.navigate("Home")
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LogoImage(
            modifier = Modifier
                .size(75.dp)
                .align(Alignment.CenterHorizontally)
        )
        HeaderTitle(modifier = Modifier
            .padding(top = 8.dp)
            .align(Alignment.CenterHorizontally))

        DescriptionText(modifier = Modifier
            .padding(top = 15.dp)
            .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(25.dp))

        // Pairs the new email with the password observed in this composition, so onLoginChange
        // always gets both values together.
        UserNameTextField( loginMail,
            onTextFieldChange = { viewModel.onLoginChange(it,loginPassword) }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Mirrors the email field: the new password is sent alongside the email currently
        // observed.
        PasswordTextField( loginPassword,
            onTextFieldChange = { viewModel.onLoginChange(loginMail,it) }
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The enable flag is passed in from here, while LoginButton collects the loading state on
        // its own.
        LoginButton(loginEnable, viewModel)

        Spacer(modifier = Modifier.height(16.dp))

        // isNullOrEmpty rejects both null and "", which is why the !! below cannot throw.
        if (!errorMessage.isNullOrEmpty()) {
            Text(
                text = errorMessage!!,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // This extra gap exists only while an error message is shown.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun LogoImage(modifier: Modifier) {
    Image(
        painterResource(R.drawable.yoshi_logo_transparent),
        contentDescription = "",
        modifier
    )
}

/**
 * Stateless field: it displays the value it is given and forwards each edit. The visible text
 * changes only after the caller's observed state updates. It uses an email keyboard whose action
 * key moves to the next field.
 */
@Composable
fun UserNameTextField(
    username: String,
    onTextFieldChange: (String) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)

    OutlinedTextField(
        value = username,
        onValueChange = onTextFieldChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        placeholder = { Text("Enter your email") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.LightGray,
            unfocusedBorderColor = Color.LightGray
        )
    )
}

@Composable
fun HeaderTitle(modifier: Modifier) {
    Text(
        text = "Valbemex",
        modifier,
        color = Color.Black,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
    )
}

@Composable
fun DescriptionText(modifier: Modifier) {
    Text(
        text = stringResource(R.string.app_Description),
        modifier,
        color = Color.Gray,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Works like the email field, but masks its input with PasswordVisualTransformation. No keyboard
 * action handler is set, so pressing Done does not start a login.
 */
@Composable
fun PasswordTextField(
    password: String,
    onTextFieldChange: (String) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)

    OutlinedTextField(
        value = password,
        onValueChange = onTextFieldChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        placeholder = { Text("Enter your password") },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        singleLine = true,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.LightGray,
            unfocusedBorderColor = Color.LightGray
        )
    )
}

/**
 * Collects isLoading itself, so only this button recomposes when a login request starts or
 * finishes.
 */
@Composable
fun LoginButton(
    loginEnable: Boolean,
    viewModel: LoginViewModel
) {
    val isLoading by viewModel.isLoading.collectAsState()

    // enabled covers only loginEnable. The isLoading check in onClick is what ignores further taps
    // while a request is running.
    Button(
        onClick = { if (loginEnable && !isLoading) viewModel.onLogin() },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        enabled = loginEnable,
        shape = RoundedCornerShape(9.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.customLightPurple),
            contentColor = Color.White
        )
    ) {
        // The button keeps a fixed 56dp height, so swapping the label for a 24dp spinner does not
        // change its size.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.login),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
