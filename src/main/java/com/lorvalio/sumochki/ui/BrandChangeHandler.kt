/*
 * Stores each new brand text as typed, untrimmed, in the shared state.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class BrandChangeHandler(private val brandState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        brandState.value = text
    }
}
