package com.lorvalio.sumochki.ui

// Default content type: every item maps to null.
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null, so all items share one content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
