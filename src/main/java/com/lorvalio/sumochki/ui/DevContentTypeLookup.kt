/*
 * Maps a list index to a content type by applying contentType to the handbag at that index; index
 * must be in range.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.data.Handbag

class DevContentTypeLookup(
    private val contentType: (Handbag) -> Any?,
    private val items: List<Handbag>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
