/*
 * Declares a ViewModel subclass with no constructor parameters, state or methods of its own.
 */
package com.valbemex.viewmodels

import androidx.lifecycle.ViewModel

class CopilotViewModel : ViewModel()
