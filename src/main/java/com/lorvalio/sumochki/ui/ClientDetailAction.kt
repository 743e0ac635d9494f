/*
 * Click handler that writes its handbag into the shared MutableState. Anything observing that
 * state then sees this bag as the selected one.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

import com.lorvalio.sumochki.data.Handbag

/** Выбор сумки для подробной карточки. */
internal class ClientDetailAction(
    private val item: Handbag,
    private val state: MutableState<Handbag?>,
) : () -> Unit {
    override fun invoke() {
        state.value = item
    }
}
