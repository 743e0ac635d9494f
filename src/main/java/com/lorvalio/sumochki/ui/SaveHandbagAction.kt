/*
 * When invoked with no arguments, it reads the form's shared text states, checks the required
 * names first and the numbers second, and stops at the first failure. Only after both checks pass
 * does it build a Handbag and hand it to onSave.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.runtime.MutableState

import com.lorvalio.sumochki.data.Handbag

// Validates the form fields and passes the resulting handbag to onSave, or sets an error message.
class SaveHandbagAction(
    private val onSave: (Handbag) -> Unit,
    private val initial: Handbag?,
    private val modelState: MutableState<String>,
    private val brandState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val quantityState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val colorState: MutableState<String>,
    private val constructionState: MutableState<String>,
    private val rigidityState: MutableState<String>,
    private val dimensionsState: MutableState<String>,
    private val capacityState: MutableState<String>,
    private val materialState: MutableState<String>,
    private val carryingState: MutableState<String>,
    private val hardwareState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val model = modelState.value.trim()
        val brand = brandState.value.trim()
        // Trimmed model and brand must be non-empty; all other text fields may stay empty.
        if (model.isBlank() || brand.isBlank()) {
            errorState.value = "Укажите модель и бренд"
            return
        }
        // Quantity text isn't trimmed, so " 5" fails toIntOrNull; only a whole number passes.
        val qty = quantityState.value.toIntOrNull()
        // Every comma becomes a dot, so "12,50" gives 12.5 but "1,234.50" gives null.
        val price = priceState.value.replace(",", ".").toDoubleOrNull()
        if (qty == null || price == null) {
            errorState.value = "Количество и цена должны быть числами"
            return
        }
        // When editing, the bag keeps initial's id; a new bag gets 0L.
        val bag = Handbag(
            id = initial?.id ?: 0L,
            model = model,
            brand = brand,
            color = colorState.value.trim(),
            construction = constructionState.value.trim(),
            rigidity = rigidityState.value.trim(),
            dimensions = dimensionsState.value.trim(),
            capacity = capacityState.value.trim(),
            material = materialState.value.trim(),
            carrying = carryingState.value.trim(),
            hardware = hardwareState.value.trim(),
            quantity = qty,
            price = price
        )
        // errorState is not cleared here, so an earlier message remains.
        onSave(bag)
    }
}
