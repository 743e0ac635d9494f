/*
 * Room row type for handbag_items, with the same fields as Handbag; each property is stored in a
 * column of the same name.
 */
package com.lorvalio.sumochki.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "handbag_items")
data class HandbagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "model") val model: String,
    @ColumnInfo(name = "brand") val brand: String,
    @ColumnInfo(name = "color") val color: String,
    @ColumnInfo(name = "construction") val construction: String,
    @ColumnInfo(name = "rigidity") val rigidity: String,
    @ColumnInfo(name = "dimensions") val dimensions: String,
    @ColumnInfo(name = "capacity") val capacity: String,
    @ColumnInfo(name = "material") val material: String,
    @ColumnInfo(name = "carrying") val carrying: String,
    @ColumnInfo(name = "hardware") val hardware: String,
    @ColumnInfo(name = "quantity") val quantity: Int,
    @ColumnInfo(name = "price") val price: Double
)
