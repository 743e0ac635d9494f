package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.data.Handbag

/**
 * Lazy-list key selector: each handbag is keyed by its id, which must be unique.
 */
internal object HandbagIdSelector : Function1<Handbag, Any> {
    override fun invoke(it: Handbag): Any = it.id
}
