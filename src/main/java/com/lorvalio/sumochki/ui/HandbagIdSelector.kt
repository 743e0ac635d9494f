package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.data.Handbag

/**
 * Ключ элемента ленивой сетки — [Handbag.id].
 * Lazy-list key selector: each handbag is keyed by its id, which must be unique.
 */
internal object HandbagIdSelector : (Handbag) -> Any {
    /**
     * Ids must not repeat within one grid, since they serve as keys.
     */
    override fun invoke(bag: Handbag) = bag.id
}
