/*
 * Writes each color edit straight into colorState; trimming happens only on save.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class ColorChangeHandler(private val colorState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        colorState.value = text
    }
}
