/*
 * As a no-argument callback, makes its handbag the shared selection, replacing any previous one.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState
import com.lorvalio.sumochki.data.Handbag

internal class DevSelectAction(
    private val item: Handbag,
    private val selectedState: MutableState<Handbag?>
) : () -> Unit {
    override fun invoke() {
        selectedState.value = item
    }
}
