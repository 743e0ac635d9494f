/*
 * Stores raw quantity text; SaveHandbagAction later parses it with toIntOrNull, untrimmed.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class QuantityChangeHandler(private val quantityState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        quantityState.value = text
    }
}
