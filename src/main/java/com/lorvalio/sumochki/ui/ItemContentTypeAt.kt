/*
 * Turns an item-based content type lookup into an index-based one through items[index].
 */
package com.lorvalio.sumochki.ui

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
