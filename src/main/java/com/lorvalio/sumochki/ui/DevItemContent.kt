/*
 * Renders one lazy-list row: reads the handbag at the index, marks it selected when the shared
 * selection has the same id, and passes a remembered select action to DevListItem.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorvalio.sumochki.data.Handbag

class DevItemContent(
    private val items: List<Handbag>,
    private val selectedState: MutableState<Handbag?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Compares by id, not instance; with no selection (null) the row is unselected.
        val isSelected = selectedState.value?.id == item.id
        val onClick = remember(item) {
            DevSelectAction(item, selectedState)
        }
        DevListItem(item = item, selected = isSelected, onClick = onClick)
    }
}
