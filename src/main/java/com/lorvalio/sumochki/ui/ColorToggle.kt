/*
 * Flips one color: it is removed if colors already contains it, otherwise added. There is no
 * checked flag; the current filters decide.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class ColorToggle(private val color: String) : (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) =
        f.copy(colors = if (f.colors.contains(color)) f.colors - color else f.colors + color)
}
