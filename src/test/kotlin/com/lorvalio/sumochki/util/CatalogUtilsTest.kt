/*
 * Plain JUnit tests of the catalogue helpers, all run on one fixed Handbag. They cover text
 * search, the filter predicate with its inclusive ranges, price formatting and the emoji chosen
 * for each construction. matches wraps the twelve-argument matchesFilters and passes empty sets
 * for the three positions no case here uses, so each call sets only the filter under test.
 */
package com.lorvalio.sumochki.util

import com.lorvalio.sumochki.data.Handbag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CatalogUtilsTest {
    private val bag = Handbag(
        model = "Аврора", brand = "LuxeMode", color = "чёрный", construction = "Тоут", rigidity = "Мягкая",
        dimensions = "38×30×14 см", capacity = "Большая", material = "Натуральная кожа", carrying = "На плече",
        hardware = "Золотистая", quantity = 5, price = 12999.99
    )

    private fun matches(
        brands: Set<String> = emptySet(),
        constructions: Set<String> = emptySet(),
        materials: Set<String> = emptySet(),
        colors: Set<String> = emptySet(),
        hardware: String = "",
        qtyMin: Int? = null,
        qtyMax: Int? = null,
        priceMin: Double? = null,
        priceMax: Double? = null,
    ) = bag.matchesFilters(
        brands, constructions, emptySet(), materials, emptySet(), emptySet(), colors, hardware,
        qtyMin, qtyMax, priceMin, priceMax
    )

    @Test
    fun searchMatchesOneCaseInsensitiveSubstringOfTheJoinedFields() {
        // A blank query matches. "luxemode ЧЁРНЫЙ" matches because brand and colour stand next to
        // each other, separated by one space, in the searched text, and case is ignored. "Аврора
        // Тоут" fails because model and construction are not adjacent, and "Мягкая" fails because
        // rigidity is not searched.
        assertTrue(bag.matchesSearch("  "))
        assertTrue(bag.matchesSearch("luxemode ЧЁРНЫЙ"))
        assertTrue(bag.matchesSearch("золот"))
        assertFalse(bag.matchesSearch("Аврора Тоут"))
        assertFalse(bag.matchesSearch("Мягкая"))
    }

    @Test
    fun filtersTakeExactValuesForBrandAndConstructionAndSubstringsForTheRest() {
        assertTrue(matches())
        // Brands and constructions need an exact, case-sensitive value: "Luxe" and "тоут" both
        // fail. Materials, colours and hardware match a case-insensitive substring.
        assertFalse(matches(brands = setOf("Luxe")))
        assertTrue(matches(brands = setOf("LuxeMode", "CityChic")))
        assertFalse(matches(constructions = setOf("тоут")))
        assertTrue(matches(materials = setOf("кожа")))
        assertTrue(matches(colors = setOf("ЧЁРН")))
        assertFalse(matches(colors = setOf("синий")))
        assertTrue(matches(hardware = "ЗОЛОТ"))
        assertFalse(matches(hardware = "сереб"))
    }

    @Test
    fun rangeBoundsAreInclusive() {
        // Bounds equal to the bag's own quantity of 5 and price of 12999.99 pass; one step past
        // either side fails.
        assertTrue(matches(qtyMin = 5, qtyMax = 5, priceMin = 12999.99, priceMax = 12999.99))
        assertFalse(matches(qtyMin = 6))
        assertFalse(matches(qtyMax = 4))
        assertFalse(matches(priceMin = 13000.0))
        assertFalse(matches(priceMax = 12999.0))
    }

    @Test
    fun priceTextTruncatesAndGroupsDigits() {
        // Kopecks are dropped, not rounded: 12999.99 gives 12 999, with no-break spaces between
        // groups of three digits.
        assertEquals("12\u00A0999 ₽", priceText(12999.99))
        assertEquals("999 ₽", priceText(999.0))
        assertEquals("1\u00A0000\u00A0000 ₽", priceText(1_000_000.0))
    }

    @Test
    fun emojiFollowsTheConstruction() {
        assertEquals("👛", emojiForConstruction("Клатч"))
        // "Кросс-боди" and "Поясная" share the same emoji.
        assertEquals("🎒", emojiForConstruction("Кросс-боди"))
        assertEquals("🎒", emojiForConstruction("Поясная"))
        assertEquals("💼", emojiForConstruction("Сэтчел"))
        assertEquals("👜", emojiForConstruction("Тоут"))
    }
}
