/*
 * Maps a list index to a key by applying key to the handbag at that index.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.data.Handbag

class DevItemKey(
    private val key: (Handbag) -> Any,
    private val items: List<Handbag>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
