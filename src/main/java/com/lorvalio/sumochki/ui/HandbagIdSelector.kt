package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.data.Handbag

/** Ключ элемента ленивой сетки — [Handbag.id]. */
private object HandbagIdSelector : (Handbag) -> Any {
    /**
     * Ids must not repeat within one grid, since they serve as keys.
     */
    override fun invoke(bag: Handbag) = bag.id
}
