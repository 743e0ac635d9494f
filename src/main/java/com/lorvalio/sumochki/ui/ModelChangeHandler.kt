/*
 * Writes each model edit into modelState; blank values are rejected only on save.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class ModelChangeHandler(private val modelState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        modelState.value = text
    }
}
