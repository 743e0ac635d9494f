/*
 * Invoked as a no-argument callback, it clears the pending-delete handbag by setting the shared
 * state to null.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState
import com.lorvalio.sumochki.data.Handbag

internal class DevCancelDeleteAction(
    private val deleteItemState: MutableState<Handbag?>
) : () -> Unit {
    override fun invoke() {
        deleteItemState.value = null
    }
}
