/*
 * Sets both price bounds in one copy. They are stored as raw strings, and nothing here parses
 * them.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class SetPriceRange(private val min: String, private val max: String) : (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) = f.copy(priceMin = min, priceMax = max)
}
