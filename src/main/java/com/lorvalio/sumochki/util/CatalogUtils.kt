/*
 * Provides the catalog's display and lookup helpers for handbags. One picks an emoji from the
 * construction name, and another formats a price with Russian digit grouping and a rouble sign.
 * The free-text search and the multi-field filter are independent predicates, so a caller can
 * apply both to each item.
 */
package com.lorvalio.sumochki.util

import com.lorvalio.sumochki.data.Handbag
import java.text.NumberFormat
import java.util.Locale

fun emojiForConstruction(construction: String): String {
    val c = construction.lowercase()
    // The first matching branch wins, top to bottom: "Кросс-боди" gives 🎒, and anything unmatched,
    // such as "Тоут", falls back to 👜.
    return when {
        c.contains("клатч") -> "👛"
        c.contains("кросс") || c.contains("пояс") -> "🎒"
        c.contains("сэтчел") -> "💼"
        else -> "👜"
    }
}

fun priceText(price: Double): String {
    val fmt = NumberFormat.getIntegerInstance(Locale("ru", "RU"))
    // toLong truncates toward zero, so 1299.99 prints as 1 299 ₽ with the ru-RU grouping
    // separator.
    return "${fmt.format(price.toLong())} ₽"
}

fun Handbag.matchesSearch(query: String): Boolean {
    if (query.isBlank()) return true
    val q = query.lowercase()
    // Fields are joined with spaces, so a query can span two fields: "luxemode зелёный" matches
    // brand LuxeMode followed by colour зелёный.
    val hay = "$model $brand $color $construction $material $hardware".lowercase()
    return hay.contains(q)
}

fun Handbag.matchesFilters(
    brands: Set<String>,
    constructions: Set<String>,
    rigidities: Set<String>,
    materials: Set<String>,
    carrying: Set<String>,
    capacities: Set<String>,
    colors: Set<String>,
    hardwareQuery: String,
    qtyMin: Int?,
    qtyMax: Int?,
    priceMin: Double?,
    priceMax: Double?,
): Boolean {
    // An empty set or null bound disables that criterion; values inside a set are alternatives,
    // and criteria combine with AND.
    if (brands.isNotEmpty() && brand !in brands) return false
    if (constructions.isNotEmpty() && construction !in constructions) return false
    if (rigidities.isNotEmpty() && rigidity !in rigidities) return false
    // Material, carrying and color match by case-insensitive substring
    if (materials.isNotEmpty()) {
        val m = material.lowercase()
        if (materials.none { m.contains(it.lowercase()) }) return false
    }
    if (carrying.isNotEmpty()) {
        val c = this.carrying.lowercase()
        if (carrying.none { c.contains(it.lowercase()) }) return false
    }
    if (capacities.isNotEmpty() && capacity !in capacities) return false
    if (colors.isNotEmpty()) {
        val col = color.lowercase()
        if (colors.none { col.contains(it.lowercase()) }) return false
    }
    if (hardwareQuery.isNotBlank() && !hardware.lowercase().contains(hardwareQuery.lowercase())) return false
    // Bounds are inclusive: quantity 5 passes qtyMin 5 and qtyMax 5.
    if (qtyMin != null && quantity < qtyMin) return false
    if (qtyMax != null && quantity > qtyMax) return false
    if (priceMin != null && price < priceMin) return false
    if (priceMax != null && price > priceMax) return false
    return true
}
