/*
 * Shows a customer catalog: a collapsible sidebar of search and filter controls beside an adaptive
 * grid of product cards, with a detail dialog for the tapped card. The filter object and the
 * already-filtered list both come from the view model as flows collected into Compose state. Every
 * control writes back only through updateClientFilters, passing a function that copies the current
 * filters with one field changed. FilterSection and RangeFields hold no state and report edits
 * through callbacks. Sidebar visibility and the selected card are local remembered state, kept
 * only while this composable stays in composition.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvalio.sumochki.data.Handbag
import com.lorvalio.sumochki.ui.theme.GreenPrimary
import com.lorvalio.sumochki.ui.theme.GreenSidebar
import com.lorvalio.sumochki.ui.theme.LowStock
import com.lorvalio.sumochki.ui.theme.TealStock
import com.lorvalio.sumochki.util.CatalogConstants
import com.lorvalio.sumochki.util.emojiForConstruction
import com.lorvalio.sumochki.util.priceText
import com.lorvalio.sumochki.viewmodel.HandbagViewModel

/**
 * The opt-in is required because the colour chips are laid out with FlowRow, an experimental
 * layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ClientScreen(viewModel: HandbagViewModel, modifier: Modifier = Modifier) {
    // The list arrives already filtered, so this screen only displays it and recomposes whenever
    // either flow emits.
    val items by viewModel.clientFilteredItems.collectAsState()
    val filters by viewModel.clientFilters.collectAsState()
    // Null means no dialog is shown. Tapping a card stores its item here, which makes the dialog
    // at the end of this function appear.
    var detailItem by remember { mutableStateOf<Handbag?>(null) }
    // When false, the sidebar is dropped from the Row and the weighted grid column takes the full
    // width.
    var showFilters by remember { mutableStateOf(true) }

    Row(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        if (showFilters) {
            // The padding is applied after verticalScroll, so it sits inside the scrolled content.
            // The scroll is needed because the sections together can be taller than the screen.
            Column(
                Modifier.width(260.dp).fillMaxSize()
                    .background(GreenSidebar)
                    .verticalScroll(rememberScrollState())
                    .padding(12.dp)
            ) {
                Text("Поиск и фильтры", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Spacer(Modifier.height(8.dp))
                // The text is stored exactly as typed on every keystroke, and any matching is left
                // to the view model.
                OutlinedTextField(
                    value = filters.search,
                    onValueChange = { viewModel.updateClientFilters { f -> f.copy(search = it) } },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Поиск") },
                    singleLine = true,
                )
                // Each update reads the latest filters from f rather than the captured filters, so
                // rapid toggles do not overwrite each other. Set plus and minus are idempotent:
                // with brands {A}, checking B gives {A, B}, and unchecking A then gives {B}.
                FilterSection("Бренд", CatalogConstants.BRANDS, filters.brands) { brand, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(brands = if (checked) f.brands + brand else f.brands - brand)
                    }
                }
                // The remaining checkbox groups follow the same add-or-remove pattern, and each
                // one writes only its own field.
                FilterSection("Конструкция", CatalogConstants.CONSTRUCTIONS, filters.constructions) { v, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(constructions = if (checked) f.constructions + v else f.constructions - v)
                    }
                }
                FilterSection("Жесткость", CatalogConstants.RIGIDITIES, filters.rigidities) { v, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(rigidities = if (checked) f.rigidities + v else f.rigidities - v)
                    }
                }
                FilterSection("Материал", CatalogConstants.MATERIALS, filters.materials) { v, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(materials = if (checked) f.materials + v else f.materials - v)
                    }
                }
                FilterSection("Ношение", CatalogConstants.CARRYING, filters.carrying) { v, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(carrying = if (checked) f.carrying + v else f.carrying - v)
                    }
                }
                FilterSection("Вместимость", CatalogConstants.CAPACITIES, filters.capacities) { v, checked ->
                    viewModel.updateClientFilters { f ->
                        f.copy(capacities = if (checked) f.capacities + v else f.capacities - v)
                    }
                }
                Text("Цвет", modifier = Modifier.padding(top = 8.dp), fontWeight = FontWeight.SemiBold)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.Top) {
                    // FilterChip's onClick carries no new state. The toggle therefore decides by
                    // testing membership in the current f.colors.
                    CatalogConstants.COLORS.forEach { color ->
                        FilterChip(
                            selected = color in filters.colors,
                            onClick = {
                                viewModel.updateClientFilters { f ->
                                    f.copy(colors = if (color in f.colors) f.colors - color else f.colors + color)
                                }
                            },
                            label = { Text(color, fontSize = 11.sp) },
                        )
                    }
                }
                OutlinedTextField(
                    value = filters.hardware,
                    onValueChange = { viewModel.updateClientFilters { f -> f.copy(hardware = it) } },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    label = { Text("Фурнитура") },
                    singleLine = true,
                )
                // Both bounds are passed together and stored as raw strings. This screen does no
                // parsing or validation, so empty or non-numeric text reaches the view model
                // unchanged.
                RangeFields("Количество", filters.qtyMin, filters.qtyMax) { min, max ->
                    viewModel.updateClientFilters { f -> f.copy(qtyMin = min, qtyMax = max) }
                }
                RangeFields("Цена", filters.priceMin, filters.priceMax) { min, max ->
                    viewModel.updateClientFilters { f -> f.copy(priceMin = min, priceMax = max) }
                }
                Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each button clears only its own range by setting both bounds to empty
                    // strings. The other filters are left as they are.
                    OutlinedButton(onClick = { viewModel.updateClientFilters { f -> f.copy(qtyMin = "", qtyMax = "") } }, modifier = Modifier.weight(1f)) { Text("Любое кол-во") }
                    OutlinedButton(onClick = { viewModel.updateClientFilters { f -> f.copy(priceMin = "", priceMax = "") } }, modifier = Modifier.weight(1f)) { Text("Любая цена") }
                }
                // A full reset is delegated to the view model rather than assembled here.
                OutlinedButton(onClick = { viewModel.resetClientFilters() }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Сбросить фильтры") }
            }
        }
        // weight(1f) gives this column all the width the sidebar leaves free.
        Column(Modifier.weight(1f).padding(8.dp)) {
            Text("Найдено: ${items.size}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            OutlinedButton(onClick = { showFilters = !showFilters }) {
                Text(if (showFilters) "Скрыть фильтры" else "Показать фильтры")
            }
            // Adaptive fits as many columns of at least 160dp as the width allows, counting the
            // 8dp spacing. For a 500dp-wide grid, (500 + 8) / (160 + 8) = 3 columns, each about
            // 161dp wide.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(160.dp),
                modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by id keeps each cell tied to its item when the filtered list changes.
                // The ids must be unique, because a lazy grid rejects duplicate keys.
                items(items, key = { it.id }) { item ->
                    ProductCard(item) { detailItem = item }
                }
            }
        }
    }

    // The dismiss callback clears detailItem, which removes the dialog on the next recomposition.
    detailItem?.let { HandbagDetailDialog(it, false, { detailItem = null }) }
}

/**
 * Draws a titled group with one checkbox per option, checked when the option is in selected. It
 * reports the option and the new checked value, and leaves it to the caller to add it to or remove
 * it from its set.
 */
@Composable
private fun FilterSection(
    title: String,
    options: List<String>,
    selected: Set<String>,
    onToggle: (String, Boolean) -> Unit,
) {
    Text(title, modifier = Modifier.padding(top = 8.dp), fontWeight = FontWeight.SemiBold)
    options.forEach { option ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = option in selected, onCheckedChange = { onToggle(option, it) })
            Text(option, fontSize = 13.sp)
        }
    }
}

/**
 * Draws a pair of "from/to" text fields bound to two string values. On every edit it reports both
 * values together, so the caller can store them in one copy of the filters.
 */
@Composable
private fun RangeFields(title: String, min: String, max: String, onChange: (String, String) -> Unit) {
    Text(title, modifier = Modifier.padding(top = 8.dp), fontWeight = FontWeight.SemiBold)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each field passes the other bound's current value along with its own new text, so
        // editing one bound never clears the other.
        OutlinedTextField(value = min, onValueChange = { onChange(it, max) }, modifier = Modifier.weight(1f), label = { Text("от") }, singleLine = true)
        OutlinedTextField(value = max, onValueChange = { onChange(min, it) }, modifier = Modifier.weight(1f), label = { Text("до") }, singleLine = true)
    }
}

/**
 * Draws one grid card with a construction emoji, model, brand, price and stock line. Both the
 * whole card and its button invoke the same onClick, so either one opens the details.
 */
@Composable
internal fun ProductCard(item: Handbag, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(Modifier.padding(12.dp)) {
            Box(
                Modifier.fillMaxWidth().height(80.dp).background(GreenSidebar),
                contentAlignment = Alignment.Center,
            ) {
                // The placeholder image is chosen from the construction value alone.
                Text(emojiForConstruction(item.construction), fontSize = 36.sp)
            }
            Spacer(Modifier.height(8.dp))
            // Long model names are cut to one line so cards in a row keep similar heights.
            Text(item.model, fontWeight = FontWeight.Bold, maxLines = 1)
            Text("${item.brand} · ${item.construction}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            Text(priceText(item.price), color = GreenPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // The threshold is inclusive: with LOW_STOCK equal to t, a quantity of t shows the
            // warning text in LowStock colour, and t + 1 shows the normal remainder in TealStock.
            Text(
                if (item.quantity <= CatalogConstants.LOW_STOCK) "Скоро закончится: ${item.quantity} шт." else "Остаток: ${item.quantity} шт.",
                color = if (item.quantity <= CatalogConstants.LOW_STOCK) LowStock else TealStock,
                fontSize = 11.sp,
            )
            Spacer(Modifier.height(8.dp))
            Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text("Подробнее") }
        }
    }
}
