package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class SetQueryFilter(private val q: String) : (ClientFilters) -> ClientFilters {
    /**
     * Replaces only search. Every other field passes through from f.
     */
    override fun invoke(f: ClientFilters) = f.copy(search = q)
}
