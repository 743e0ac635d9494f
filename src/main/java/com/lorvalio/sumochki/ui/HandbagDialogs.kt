/*
 * Two Compose dialogs for a handbag record: an editable form for creating or changing one, and a
 * read-only detail view with optional actions. The form keeps every field as local string state
 * seeded from an optional initial Handbag, checks the input when Save is pressed, and hands a
 * newly built Handbag to onSave. The detail dialog turns an item into label/value pairs and lists
 * them in a scrolling column. Neither dialog stores, deletes or closes anything itself; every
 * outcome goes back to the caller through the callbacks.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lorvalio.sumochki.data.Handbag
import com.lorvalio.sumochki.util.priceText

/**
 * With a null initial the form starts empty and the saved record gets id 0; otherwise the saved
 * record keeps initial's id. Pressing Save does not close the dialog, so the caller must remove it
 * from composition after handling onSave.
 */
@Composable
fun HandbagFormDialog(
    title: String,
    initial: Handbag?,
    onDismiss: () -> Unit,
    onSave: (Handbag) -> Unit,
) {
    // remember has no key, so the fields are seeded only when the dialog first enters composition;
    // a different initial passed while it stays shown does not reset them.
    val model = remember { mutableStateOf(initial?.model ?: "") }
    val brand = remember { mutableStateOf(initial?.brand ?: "") }
    val color = remember { mutableStateOf(initial?.color ?: "") }
    val construction = remember { mutableStateOf(initial?.construction ?: "") }
    val rigidity = remember { mutableStateOf(initial?.rigidity ?: "") }
    val dimensions = remember { mutableStateOf(initial?.dimensions ?: "") }
    val capacity = remember { mutableStateOf(initial?.capacity ?: "") }
    val material = remember { mutableStateOf(initial?.material ?: "") }
    val carrying = remember { mutableStateOf(initial?.carrying ?: "") }
    val hardware = remember { mutableStateOf(initial?.hardware ?: "") }
    // Quantity and price are held as text so the user can type partial or invalid input; they are
    // parsed only on confirm. For example, an initial price of 1500.0 appears as "1500.0".
    val quantity = remember { mutableStateOf(initial?.quantity?.toString() ?: "") }
    val price = remember { mutableStateOf(initial?.price?.toString() ?: "") }
    // Null means no message is shown; only the confirm handler sets it, and editing a field leaves
    // the last message in place.
    val error = remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The field order and labels match the rows of the detail dialog, so a record
                // reads the same way in both dialogs.
                OutlinedTextField(
                    value = model.value,
                    onValueChange = { model.value = it },
                    label = { Text("Модель") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = brand.value,
                    onValueChange = { brand.value = it },
                    label = { Text("Бренд") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = color.value,
                    onValueChange = { color.value = it },
                    label = { Text("Цвет") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = construction.value,
                    onValueChange = { construction.value = it },
                    label = { Text("Конструкция") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = rigidity.value,
                    onValueChange = { rigidity.value = it },
                    label = { Text("Жесткость формы") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = dimensions.value,
                    onValueChange = { dimensions.value = it },
                    label = { Text("Габариты") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = capacity.value,
                    onValueChange = { capacity.value = it },
                    label = { Text("Вместительность") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = material.value,
                    onValueChange = { material.value = it },
                    label = { Text("Материал изготовления") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = carrying.value,
                    onValueChange = { carrying.value = it },
                    label = { Text("Способ ношения") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = hardware.value,
                    onValueChange = { hardware.value = it },
                    label = { Text("Фурнитура") },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The numeric keyboard is only a hint, and pasted or typed text can still be
                // anything, which is why the confirm handler parses with toIntOrNull.
                OutlinedTextField(
                    value = quantity.value,
                    onValueChange = { quantity.value = it },
                    label = { Text("Количество") },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                OutlinedTextField(
                    value = price.value,
                    onValueChange = { price.value = it },
                    label = { Text("Цена, ₽") },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // The message sits below the last field inside the scrolling column, so on a short
                // screen the user may have to scroll down to see it.
                if (error.value != null) {
                    // The fallback only satisfies the nullable type, because the state is read
                    // again after the null check.
                    Text(error.value ?: "", color = MaterialTheme.colorScheme.error)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                val q = quantity.value.toIntOrNull()
                val p = price.value.toDoubleOrNull()
                when {
                    // The checks run in order and only the first failure is reported. For example,
                    // with model "  " and quantity "abc" the user sees only the model and brand
                    // message. Blank covers both empty and whitespace-only text, and all other
                    // text fields may stay empty.
                    model.value.isBlank() || brand.value.isBlank() -> error.value = "Укажите модель и бренд."
                    // A null q covers empty or non-integer text such as "" or "2.5". A negative
                    // value such as "-1" is rejected, while 0 is accepted.
                    q == null || q < 0 -> error.value = "Количество должно быть числом >= 0."
                    p == null || p < 0.0 -> error.value = "Цена должна быть числом >= 0."
                    else -> {
                        // The text values are passed exactly as typed, including any surrounding
                        // spaces. Only q and p are known to be parsed and non-negative at this
                        // point.
                        onSave(
                            Handbag(
                                id = initial?.id ?: 0,
                                model = model.value,
                                brand = brand.value,
                                color = color.value,
                                construction = construction.value,
                                rigidity = rigidity.value,
                                dimensions = dimensions.value,
                                capacity = capacity.value,
                                material = material.value,
                                carrying = carrying.value,
                                hardware = hardware.value,
                                quantity = q,
                                price = p,
                            )
                        )
                    }
                }
            }) {
                Text("Сохранить")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel goes straight to onDismiss, and the edits are lost because they live only
                // in this dialog's remembered state.
                Text("Отмена")
            }
        },
    )
}

/**
 * Shows every attribute of the item. The delete and edit buttons appear only when showActions is
 * true and the matching callback is non-null, so either callback can be left out to hide its
 * button.
 */
@Composable
fun HandbagDetailDialog(
    item: Handbag,
    showActions: Boolean,
    onDismiss: () -> Unit,
    onEdit: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    // The list is rebuilt on every recomposition from the current item. Quantity is shown as plain
    // integer text, while price goes through priceText.
    val rows = listOf(
        "Модель" to item.model,
        "Бренд" to item.brand,
        "Цвет" to item.color,
        "Конструкция" to item.construction,
        "Жесткость формы" to item.rigidity,
        "Габариты" to item.dimensions,
        "Вместительность" to item.capacity,
        "Материал изготовления" to item.material,
        "Способ ношения" to item.carrying,
        "Фурнитура" to item.hardware,
        "Количество" to item.quantity.toString(),
        "Цена" to priceText(item.price),
    )
    // The title repeats the model, which also appears as the first row.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(item.model) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Each attribute is drawn as a small muted label above its value. An empty value
                // still shows its label, with a blank line beneath it.
                rows.forEach { (label, value) ->
                    Column {
                        Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Text(value, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both conditions must hold, so with showActions false the buttons stay hidden
                // even if callbacks are passed. The buttons are laid out in the order delete,
                // edit, close.
                if (showActions && onDelete != null) {
                    TextButton(onClick = onDelete) {
                        Text("Удалить")
                    }
                }
                if (showActions && onEdit != null) {
                    TextButton(onClick = onEdit) {
                        Text("Редактировать")
                    }
                }
                // Close is always shown and only calls onDismiss.
                TextButton(onClick = onDismiss) {
                    Text("Закрыть")
                }
            }
        },
    )
}
