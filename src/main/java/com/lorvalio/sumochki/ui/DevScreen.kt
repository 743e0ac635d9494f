/*
 * Shows a two-pane editor for handbag records: a searchable list on the left and the chosen
 * record's details on the right, with a floating button that opens an add form. The list and the
 * search text both come from HandbagViewModel state flows, and each search, reload, save or delete
 * is passed to the view model rather than applied locally. Local state holds the selected record
 * and decides which of the add, edit or delete dialogs is open. The detail panel's buttons only
 * set that state, and the dialogs at the end of DevScreen then call the view model and clear it.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvalio.sumochki.data.Handbag
import com.lorvalio.sumochki.ui.theme.GreenLight
import com.lorvalio.sumochki.ui.theme.GreenPrimary
import com.lorvalio.sumochki.ui.theme.GreenSidebar
import com.lorvalio.sumochki.util.emojiForConstruction
import com.lorvalio.sumochki.util.priceText
import com.lorvalio.sumochki.viewmodel.HandbagViewModel

/**
 * Lays out both panes inside a Box so the add button can float above them, then draws whichever
 * dialogs the local state asks for after the Box.
 */
@Composable
fun DevScreen(viewModel: HandbagViewModel, modifier: Modifier = Modifier) {
    // collectAsState recomposes the screen each time the view model emits a new filtered list.
    val items by viewModel.devFilteredItems.collectAsState()
    // The search field shows this value rather than keeping its own text, so a keystroke only
    // appears once setDevSearch has updated the flow.
    val search by viewModel.devSearch.collectAsState()
    // This holds the Handbag object itself, not its id. A reload gives every row a new id, so it
    // clears the selection, as a delete does.
    var selected by remember { mutableStateOf<Handbag?>(null) }
    // True while the add form is open. It is kept apart from editItem because the add form starts
    // with no record.
    var showAdd by remember { mutableStateOf(false) }
    // Non-null while the edit form is open, holding the record the form was opened with.
    var editItem by remember { mutableStateOf<Handbag?>(null) }
    // Non-null while the delete confirmation is open. Confirming deletes this record and clears
    // the selection only when the selection's id matches it.
    var deleteItem by remember { mutableStateOf<Handbag?>(null) }

    Box(modifier = modifier.fillMaxSize()) {
        // Weights 1f and 1.2f split the width 1:1.2, so on a 1100 dp wide row the list gets 500 dp
        // and the detail pane 600 dp, before padding.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Левая панель — список
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(GreenSidebar)
                    .padding(12.dp)
            ) {
                // SpaceBetween pushes the title to the left edge and the reload button to the
                // right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Товары",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Reloading replaces the list, so the old selection no longer names a stored row.
                    IconButton(onClick = {
                        viewModel.reloadFromXml()
                        selected = null
                    }) {
                        Text("🔄")
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = search,
                    onValueChange = viewModel::setDevSearch,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Поиск") },
                    singleLine = true
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The list shows whatever devFilteredItems emits, so narrowing the search changes
                // the rows without touching the selection.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // LazyColumn needs a unique key for each row; the id is one.
                    items(items, key = { it.id }) { item ->
                        DevListItem(
                            item = item,
                            selected = selected?.id == item.id,
                            onClick = { selected = item }
                        )
                    }
                }
            }

            // Правая панель — карточка
            Column(
                modifier = Modifier
                    .weight(1.2f)
                    .padding(12.dp)
            ) {
                // With nothing selected, a centred hint fills the pane instead of the detail card.
                if (selected == null) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Выберите товар или добавьте новый",
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else {
                    // selected is a delegated local var, which Kotlin does not smart-cast after
                    // the null check, hence the !!. The onEdit and onDelete lambdas copy the
                    // current selection into the state that opens the matching dialog.
                    DevDetailPanel(
                        item = selected!!,
                        onEdit = { editItem = selected },
                        onDelete = { deleteItem = selected }
                    )
                }
            }
        }

        // Declared after the Row inside the Box, so it is drawn over both panes at the
        // bottom-right corner.
        FloatingActionButton(
            onClick = { showAdd = true },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            containerColor = GreenPrimary
        ) {
            Text("+")
        }
    }

    // Диалог добавления
    if (showAdd) {
        // The add form passes true as saveHandbag's second argument and leaves the selection
        // unchanged. The edit form below passes false and then selects the saved record, because
        // selected holds an object and would otherwise keep showing the values from before the
        // edit.
        HandbagFormDialog(
            title = "Новая сумочка",
            initial = null,
            onDismiss = { showAdd = false },
            onSave = {
                viewModel.saveHandbag(it, true)
                showAdd = false
            }
        )
    }

    // Диалог редактирования
    editItem?.let { item ->
        HandbagFormDialog(
            title = "Редактировать",
            initial = item,
            onDismiss = { editItem = null },
            onSave = {
                viewModel.saveHandbag(it, false)
                editItem = null
                selected = it
            }
        )
    }

    // Подтверждение удаления
    deleteItem?.let { item ->
        AlertDialog(
            onDismissRequest = { deleteItem = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteHandbag(item)
                    if (selected?.id == item.id) selected = null
                    deleteItem = null
                }) { Text("Удалить") }
            },
            dismissButton = {
                TextButton(onClick = { deleteItem = null }) { Text("Отмена") }
            },
            title = { Text("Удалить товар?") },
            text = { Text("Удалить «${item.model}»?") }
        )
    }
}

/**
 * Draws one list row as a clickable card: the construction emoji, then the model in bold with a
 * brand, price and quantity line below it. The parent works out selected by comparing ids, so a
 * row stays highlighted even if selected holds an older copy of the same record.
 */
@Composable
internal fun DevListItem(
    item: Handbag,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A selected card uses GreenPrimary as its background, so its two text lines switch to
    // onPrimary and GreenLight to stay readable.
    val bg = if (selected) GreenPrimary else MaterialTheme.colorScheme.surface
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = bg)
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At 22 sp the emoji acts as the row's icon, and the text column beside it starts 8 dp
            // to its right.
            Text(emojiForConstruction(item.construction), fontSize = 22.sp)
            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text(
                    text = item.model,
                    color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )
                // For a brand X with quantity 3 this reads "X · " plus priceText's output plus " ·
                // 3 шт.", all on one smaller line.
                Text(
                    text = "${item.brand} · ${priceText(item.price)} · ${item.quantity} шт.",
                    color = if (selected) GreenLight else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Shows each field of one record as a small label above its value, then Edit and Delete buttons
 * that only invoke the callbacks given by DevScreen.
 */
@Composable
private fun DevDetailPanel(
    item: Handbag,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        // verticalScroll lets the twelve label and value pairs plus the buttons scroll inside the
        // card when the pane is shorter than they are.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The alignment centres only the emoji. The field texts below stay start-aligned.
            Text(
                emojiForConstruction(item.construction),
                fontSize = 48.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Pairs are drawn in list order, so reordering them here reorders the panel. Quantity
            // and price are the only values formatted; the rest are shown as stored.
            val fields = listOf(
                "Модель" to item.model,
                "Бренд" to item.brand,
                "Цвет" to item.color,
                "Конструкция" to item.construction,
                "Жесткость" to item.rigidity,
                "Габариты" to item.dimensions,
                "Вместительность" to item.capacity,
                "Материал" to item.material,
                "Ношение" to item.carrying,
                "Фурнитура" to item.hardware,
                "Количество" to "${item.quantity} шт.",
                "Цена" to priceText(item.price)
            )
            fields.forEach { (label, value) ->
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                Text(
                    value,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both buttons have weight 1f, so they split the row's width equally on either
                // side of the 8 dp gap.
                Button(onClick = onEdit, modifier = Modifier.weight(1f)) { Text("Редактировать") }
                OutlinedButton(onClick = onDelete, modifier = Modifier.weight(1f)) { Text("Удалить") }
            }
        }
    }
}
