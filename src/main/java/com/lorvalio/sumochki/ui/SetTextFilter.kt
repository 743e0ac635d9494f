/*
 * Replaces only the text field. The search field and the other fields keep their values.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class SetTextFilter(private val value: String) : (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) = f.copy(text = value)
}
