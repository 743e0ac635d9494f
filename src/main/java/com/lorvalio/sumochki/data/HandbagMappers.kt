/*
 * Copies a handbag field by field between the stored HandbagEntity and the plain Handbag model, in
 * both directions.
 */
package com.lorvalio.sumochki.data

/**
 * The id carries over, so an edited Handbag converted back still matches its original row.
 */
fun HandbagEntity.toHandbag(): Handbag {
    return Handbag(
        id = id,
        model = model,
        brand = brand,
        color = color,
        construction = construction,
        rigidity = rigidity,
        dimensions = dimensions,
        capacity = capacity,
        material = material,
        carrying = carrying,
        hardware = hardware,
        quantity = quantity,
        price = price
    )
}

/**
 * A Handbag with id 0L becomes an entity that Room keys on insert. A new field must be added to
 * both functions and both classes.
 */
fun Handbag.toEntity(): HandbagEntity {
    return HandbagEntity(
        id = id,
        model = model,
        brand = brand,
        color = color,
        construction = construction,
        rigidity = rigidity,
        dimensions = dimensions,
        capacity = capacity,
        material = material,
        carrying = carrying,
        hardware = hardware,
        quantity = quantity,
        price = price
    )
}
