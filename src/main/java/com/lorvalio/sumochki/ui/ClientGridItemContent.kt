/*
 * Renders one lazy-grid cell by index: picks the handbag from items and shows it in a ProductCard
 * with a remembered click action.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorvalio.sumochki.data.Handbag

class ClientGridItemContent(
    private val items: List<Handbag>,
    private val detailItemState: MutableState<Handbag?>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Keyed on item: one action instance survives recomposition and is rebuilt only when this
        // index holds a different handbag.
        val onClick = remember(item) {
            ClientDetailAction(item, detailItemState)
        }
        ProductCard(item = item, onClick = onClick)
    }
}
