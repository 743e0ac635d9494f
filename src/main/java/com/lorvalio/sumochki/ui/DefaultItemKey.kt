/*
 * Key selector that returns null for every item, whatever it holds.
 */
package com.lorvalio.sumochki.ui

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
