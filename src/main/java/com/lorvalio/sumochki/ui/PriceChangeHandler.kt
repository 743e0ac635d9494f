/*
 * Keeps the raw price text, commas included; SaveHandbagAction converts it to a number.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

class PriceChangeHandler(private val priceState: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        priceState.value = text
    }
}
