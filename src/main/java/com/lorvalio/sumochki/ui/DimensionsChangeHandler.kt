/*
 * Keeps the raw dimensions text in dimensionsState; nothing here parses or checks it.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class DimensionsChangeHandler(private val dimensionsState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        dimensionsState.value = text
    }
}
