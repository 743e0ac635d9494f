package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState
import com.lorvalio.sumochki.data.Handbag

internal class DevCancelDeleteAction(
    private val deleteItemDelegate: MutableState<Handbag?>
) : () -> Unit {
    /**
     * Only the pending delete is cleared; the handbag and any selection stay unchanged.
     */
    override fun invoke() {
        deleteItemDelegate.value = null
    }
}
