/*
 * Holds the fixed option lists the catalog offers for each handbag attribute, plus a low-stock
 * threshold.
 */
package com.lorvalio.sumochki.util

object CatalogConstants {
    const val LOW_STOCK = 5

    /**
     * matchesFilters compares brand, construction, rigidity and capacity by exact equality, so
     * these strings must match Handbag data character for character.
     */
    val BRANDS = listOf("LuxeMode", "VelvetLine", "CityChic", "MaisonElle", "NordStyle", "BellaBag")
    val CONSTRUCTIONS = listOf("Тоут", "Клатч", "Сэтчел", "Кросс-боди", "Хобо", "Шоппер")
    val RIGIDITIES = listOf("Мягкая", "Полужёсткая", "Жёсткая", "Каркасная")
    val MATERIALS = listOf("Натуральная кожа", "Экокожа", "Замша", "Текстиль", "Рафия")
    val CARRYING = listOf("На плече", "Через плечо", "В руке", "На запястье", "На поясе")
    val CAPACITIES = listOf("Мини", "Малая", "Средняя", "Большая")
    val COLORS = listOf("зелёный", "красный", "бирюзовый", "чёрный", "синий", "розовый", "жёлтый", "мятный", "оранжевый", "фиолетовый", "белый", "бежевый")
}
