/*
 * Turns an index into key(items[index]). An index outside items throws.
 */
package com.lorvalio.sumochki.ui

private class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
