/*
 * Plain handbag model without Room annotations; HandbagMappers copies it to and from the stored
 * HandbagEntity row.
 */
package com.lorvalio.sumochki.data

/**
 * An id of 0L marks a handbag that has not yet been given a database key.
 */
data class Handbag(
    val id: Long = 0L,
    val model: String,
    val brand: String,
    val color: String,
    val construction: String,
    val rigidity: String,
    val dimensions: String,
    val capacity: String,
    val material: String,
    val carrying: String,
    val hardware: String,
    val quantity: Int,
    val price: Double
)
