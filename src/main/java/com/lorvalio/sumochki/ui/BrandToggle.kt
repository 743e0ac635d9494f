/*
 * Builds a filter update that adds brand to brands when checked is true, and removes it when
 * false.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class BrandToggle(private val checked: Boolean, private val brand: String) : (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) = f.copy(brands = if (checked) f.brands + brand else f.brands - brand)
}
