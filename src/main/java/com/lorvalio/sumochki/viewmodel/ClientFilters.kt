/*
 * Holds a set of client filter criteria as one immutable value: free-text fields, multi-choice
 * sets of attribute values, min and max bounds kept as raw strings, a sort direction flag and an
 * enabled flag.
 */
package com.lorvalio.sumochki.viewmodel

/**
 * As a data class it compares by value, and its vals change only through copy, which returns a new
 * instance; every property has a default, so ClientFilters() can be built with no arguments.
 */
data class ClientFilters(
    val search: String = "",
    val brands: Set<String> = emptySet(),
    val constructions: Set<String> = emptySet(),
    val rigidities: Set<String> = emptySet(),
    val materials: Set<String> = emptySet(),
    val carrying: Set<String> = emptySet(),
    val capacities: Set<String> = emptySet(),
    val colors: Set<String> = emptySet(),
    val hardware: String = "",
    // Числовые фильтры (хранятся строками)
    val qtyMin: String = "",
    val qtyMax: String = "",
    val priceMin: String = "",
    val priceMax: String = "",
    // Сортировка: true - по убыванию, false - по возрастанию
    val sortDesc: Boolean = false,
    val enabled: Boolean = false,
    val text: String = "",
    val weightMin: String = "",
    val weightMax: String = ""
)
