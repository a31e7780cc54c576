/*
 * Drives the login screen and the stored session by validating typed credentials, sending them
 * through the repository and exposing the outcome as observable state. A successful response is
 * published in userResponse and saved to the "AppPrefs" shared preferences. The init block reads
 * those same keys back, so a saved token restores the session through userWasLogged. The keys
 * written by saveUserData and selectedTeam must match the ones read in checkIfUserIsLoggedIn.
 * logOut wipes the preferences and resets the login flags before navigating.
 */
package com.valbemex.viewmodels

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.valbemex.models.TeamData
import com.valbemex.models.UserResponse
import com.valbemex.repository.CopilotRepository
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class LoginViewModel @Inject constructor(
    private val loginRepository: CopilotRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _username = MutableLiveData<String>()
    val username: LiveData<String> = _username

    private val _password = MutableLiveData<String>()
    val password: LiveData<String> = _password

    private val _loginEnable = MutableLiveData<Boolean>()
    val loginEnable: LiveData<Boolean> = _loginEnable

    private val _userResponse = MutableStateFlow<UserResponse?>(null)
    val userResponse: StateFlow<UserResponse?> = _userResponse.asStateFlow()

    private val _isUserLoggedIn = MutableStateFlow(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn.asStateFlow()

    /**
     * Set true only when a saved token is found at construction, while isUserLoggedIn is set true
     * only by a fresh successful login; logOut clears both.
     */
    private val _userWasLogged = MutableStateFlow(false)
    val userWasLogged: StateFlow<Boolean> = _userWasLogged.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _hasErrorOccurred = MutableStateFlow(false)
    val hasErrorOccurred: StateFlow<Boolean> = _hasErrorOccurred.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _selectedTeamId = MutableLiveData<Int>()
    val selectedTeamId: LiveData<Int> = _selectedTeamId

    private val _selectedTeamName = MutableLiveData<String>()
    val selectedTeamName: LiveData<String> = _selectedTeamName


    init {
        checkIfUserIsLoggedIn()
    }

    fun onLoginChange(username: String, password: String) {
        _username.value = username
        _password.value = password
        _loginEnable.value = isValidEmail(username) && isValidPassword(password)
    }

    private fun isValidPassword(password: String): Boolean = password.length > 6
    private fun isValidEmail(username: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(username).matches()

    fun onLogin() {
        val username = _username.value ?: ""
        val password = _password.value ?: ""
        // Ignores the call while a request is in flight, and also before any onLoginChange, since
        // a null loginEnable is not true.
        if (_loginEnable.value == true && _isLoading.value == false) {
            login(username, password)
        }
    }

    private fun saveUserData(userResponse: UserResponse) {
        val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putString("userToken", userResponse.token)
            putString("username", userResponse.username)
            putString("userTeams", Gson().toJson(userResponse.teams))
            // The first team in the response becomes the default selection; with no teams the
            // selection keys are left untouched.
            if (userResponse.teams.isNotEmpty()) {
                putInt("selectedTeamId", userResponse.teams[0].id)
                putString("selectedTeamName", userResponse.teams[0].name)
            }
            apply()
        }
    }

    private fun login(username: String, password: String) {
        viewModelScope.launch {
            // isLoading stays true until either branch or the caught IOException has finished,
            // which is what onLogin checks to skip repeated calls.
            _isLoading.value = true

            try {
                val result = loginRepository.login(username, password)
                // A successful status with a null body is handled as a failure and routed to
                // loginError.
                if (result.isSuccessful && result.body() != null) {
                    _userResponse.value = result.body()
                    _isUserLoggedIn.value = true
                    saveUserData(result.body()!!)
                } else {
                    loginError(result)
                }
            } catch (e: IOException) {
                // No answer from the backend (no network, a timeout) shows the fallback message.
                _errorMessage.value = "Error desconocido"
                _hasErrorOccurred.value = true
            }


            _isLoading.value = false
        }
    }

    private fun loginError(result: Response<UserResponse>) {
        // The error body is read into a string once before parsing; a missing body gives an empty
        // string and the fallback message.
        val errorBodyString = result.errorBody()?.string() ?: ""
        _errorMessage.value = if (errorBodyString.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(errorBodyString)
                // Expects a JSON object such as {"error": "..."}; a body that is not JSON or lacks
                // the "error" key throws JSONException and falls back to the generic message.
                jsonObject.getString("error")
            } catch (e: JSONException) {
                "Error desconocido" // Manejo de error si no es un JSON válido
            }
        } else {
            "Error desconocido" // Mensaje predeterminado si la cadena de error está vacía
        }
        _hasErrorOccurred.value = true
    }

    fun selectedTeam(teamId: Int, teamName: String){
        _selectedTeamId.value = teamId
        _selectedTeamName.value = teamName
        val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putInt("selectedTeamId", teamId)
            // Resetting eventID to 0 drops the event chosen for the previous team, so an event id
            // does not carry over to another team.
            putInt("eventID", 0)
            putString("selectedTeamName", teamName)
            apply()
        }
    }

    fun logOut(navController: NavController) {
        val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            // clear() removes every key in AppPrefs, including the token, so checkIfUserIsLoggedIn
            // finds no session on the next start.
            clear()
            apply()
        }
        _isUserLoggedIn.value = false
        _userResponse.value = null
        _userWasLogged.value = false


        navController.navigate("Login") {
            // Popping up to and including the start destination empties the back stack, so back
            // navigation cannot reach screens of the ended session.
            popUpTo(navController.graph.startDestinationId) {
                inclusive = true
            }
        }
    }

    private fun checkIfUserIsLoggedIn() {
        val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        val userToken = sharedPreferences.getString("userToken", null)

        if (userToken != null) {
            //Inicio sesión
            _userWasLogged.value = true

            val username = sharedPreferences.getString("username", "") ?: ""
            val userTeamsJson = sharedPreferences.getString("userTeams", "[]")
            // Teams are stored as a JSON array by saveUserData; the "[]" default yields an empty
            // list when none were saved.
            val teams = Gson().fromJson(userTeamsJson, Array<TeamData>::class.java).toList()
            // The user id is not persisted, so the restored response always carries id 0.
            _userResponse.value = UserResponse(id = 0, token = userToken, username = username, teams = teams)

            //Team seleccionado
            _selectedTeamId.value = sharedPreferences.getInt("selectedTeamId", -1)
            _selectedTeamName.value = sharedPreferences.getString("selectedTeamName", null)


        }
    }

}
