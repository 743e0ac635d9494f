/*
 * Deletes one handbag via the view model, drops the shared selection if it has the same id, then
 * clears the pending-delete state.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState
import com.lorvalio.sumochki.data.Handbag
import com.lorvalio.sumochki.viewmodel.HandbagViewModel

internal class DevDeleteAction(
    private val viewModel: HandbagViewModel,
    private val item: Handbag,
    private val selectedState: MutableState<Handbag?>,
    private val deleteItemState: MutableState<Handbag?>
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteHandbag(item)
        // Clear the selection if the deleted handbag was selected
        if (selectedState.value?.id == item.id) selectedState.value = null
        // Cleared on every call, whether or not the selection matched.
        deleteItemState.value = null
    }
}
