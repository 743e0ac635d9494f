/*
 * Reads the bundled XML catalog from assets with a pull parser and turns each handbag element into
 * a Handbag. The child tags of a handbag are collected in a map from tag name to trimmed text.
 * When the closing handbag tag arrives, that map is converted and added to the result.
 */
package com.lorvalio.sumochki.data

import android.content.Context
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object XmlCatalogLoader {
    private const val ASSET_FILE = "sumochki.xml"

    fun loadFromAssets(context: Context): List<Handbag> {
        context.assets.open(ASSET_FILE).use { input ->
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(input, "UTF-8")

            val result = mutableListOf<Handbag>()
            var eventType = parser.eventType
            // This is non-null only while inside a handbag element, so child tags outside one are
            // ignored.
            var current: MutableMap<String, String>? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name == "handbag") {
                            current = mutableMapOf()
                        } else if (current != null && name != "catalog") {
                            // Only a text node directly after the tag is taken as the field value
                            parser.next()
                            // For an empty tag such as <color/>, this event is already the
                            // END_TAG, so nothing is stored and the field falls back to its
                            // default.
                            if (parser.eventType == XmlPullParser.TEXT) {
                                val value = parser.text.trim()
                                // If a tag is repeated within one handbag, the later value
                                // overwrites the earlier one.
                                current[name] = value
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "handbag" && current != null) {
                            result.add(current.toHandbag())
                            current = null
                        }
                    }
                }
                eventType = parser.next()
            }
            return result
        }
    }

    private fun Map<String, String>.toHandbag(): Handbag {
        // A quantity or price that is missing or not a number becomes 0. For example, "12 pcs"
        // gives quantity 0.
        return Handbag(
            model = this["model"].orEmpty(),
            brand = this["brand"].orEmpty(),
            color = this["color"].orEmpty(),
            construction = this["construction"].orEmpty(),
            rigidity = this["rigidity"].orEmpty(),
            dimensions = this["dimensions"].orEmpty(),
            capacity = this["capacity"].orEmpty(),
            material = this["material"].orEmpty(),
            carrying = this["carrying"].orEmpty(),
            hardware = this["hardware"].orEmpty(),
            quantity = this["quantity"]?.toIntOrNull() ?: 0,
            price = this["price"]?.toDoubleOrNull() ?: 0.0
        )
    }
}
