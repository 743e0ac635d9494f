/*
 * UI tests of the Dev screen. @Before passes the splash and opens Dev, so each test starts with a
 * seeded Dev database and no selection. The field helper finds a text input by its label, and
 * search replaces the search text rather than appending to it. The tests cover searching, adding
 * with the form's checks, editing, confirmed deletion and reloading from the catalogue. Steps that
 * write through the view model end in waitFor, because the list changes only after Room answers.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.lorvalio.sumochki.LaunchedApp
import org.junit.Before
import org.junit.Test

class DevScreenTest : LaunchedApp() {
    /**
     * Requiring a set-text action keeps list rows or headings that show the same words from
     * matching the label.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    private fun search(text: String) = field("Поиск").performTextReplacement(text)

    private fun select(model: String) {
        // The model is lowercased so that the search field's own text never equals the model
        // exactly; onNodeWithText then finds only the list row.
        search(model.lowercase())
        compose.onNodeWithText(model).performClick()
    }

    /**
     * With a message, the save must be rejected with that text; without one, nothing about the
     * result is checked here.
     */
    private fun save(message: String? = null) {
        compose.onNodeWithText("Сохранить").performClick()
        message?.let { compose.onNodeWithText(it).assertExists() }
    }

    @Before
    fun startInDev() {
        passSplash()
        openDev()
    }

    @Test
    fun searchNarrowsTheListAndSelectionShowsTheDetailPanel() {
        compose.onNodeWithText("Выберите товар или добавьте новый").assertExists()
        // Uppercase "СЕВЕР" still finds "Север", so the Dev search ignores case, as the Client one
        // does.
        search("СЕВЕР")
        compose.onAllNodesWithText("Спорт").assertCountEquals(0)
        compose.onNodeWithText("Север").performClick()
        compose.onNodeWithText("40×32×10 см").assertExists()
        compose.onAllNodesWithText("Выберите товар или добавьте новый").assertCountEquals(0)
    }

    @Test
    fun addRunsTheFormChecksInOrderThenSavesTheNewItem() {
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("Новая сумочка").assertExists()
        // Each save shows one message, and the order is: model and brand first, then quantity,
        // then price. "-1" is reported before the unparsable price is.
        save("Укажите модель и бренд.")
        field("Модель").performTextReplacement("Ночь")
        field("Бренд").performTextReplacement("NordStyle")
        field("Количество").performTextReplacement("-1")
        field("Цена, ₽").performTextReplacement("abc")
        save("Количество должно быть числом >= 0.")
        field("Количество").performTextReplacement("2")
        save("Цена должна быть числом >= 0.")
        field("Цена, ₽").performTextReplacement("990")
        save()
        compose.onAllNodesWithText("Новая сумочка").assertCountEquals(0)
        search("ночь")
        // The row format is brand, price and quantity; 990 has no grouping space.
        waitFor("NordStyle · 990 ₽ · 2 шт.")
    }

    @Test
    fun editOpensTheFilledFormAndSavesIntoTheStoredItemAndPanel() {
        select("Лето")
        compose.onNodeWithText("Редактировать").performScrollTo().performClick()
        field("Модель").assert(hasText("Лето"))
        // The edit form shows the stored Double as "3200.0", not in the grouped display form.
        field("Цена, ₽").assert(hasText("3200.0")).performTextReplacement("3500")
        save()
        // Both waits are needed: the new row must appear and the old price must be gone. The
        // detail panel must also show the new price.
        waitFor("BellaBag · 3\u00A0500 ₽ · 20 шт.")
        waitFor("BellaBag · 3\u00A0200 ₽ · 20 шт.", shown = false)
        compose.onNodeWithText("3\u00A0500 ₽").assertExists()
    }

    @Test
    fun deleteAsksAndOnlyConfirmRemovesTheItemAndTheSelection() {
        select("Офис")
        compose.onNodeWithText("Удалить").performScrollTo().performClick()
        compose.onNodeWithText("Удалить товар?").assertExists()
        compose.onNodeWithText("Отмена").performClick()
        compose.onAllNodesWithText("Удалить товар?").assertCountEquals(0)
        compose.onNodeWithText("32×24×12 см").assertExists()
        compose.onNodeWithText("Удалить").performScrollTo().performClick()
        // With the dialog open, "Удалить" index 0 is the panel button and index 1 is the dialog's
        // confirm button.
        compose.onAllNodesWithText("Удалить")[1].performClick()
        waitFor("Офис", shown = false)
        compose.onNodeWithText("Выберите товар или добавьте новый").assertExists()
    }

    @Test
    fun reloadReplacesTheTableWithTheCatalogueAndClearsTheSelection() {
        select("Офис")
        // The item is deleted straight through the view model on the UI thread; the search then
        // confirms it is gone before the reload.
        compose.runOnIdle { viewModel.deleteHandbag(viewModel.allItems.value.first { it.model == "Лето" }) }
        search("лето")
        waitFor("Лето", shown = false)
        compose.onNodeWithText("🔄").performClick()
        waitFor("Лето")
        // Exactly one "Лето" after "🔄" shows that the reload replaces the table rather than adding
        // the catalogue on top of it.
        compose.onAllNodesWithText("Лето").assertCountEquals(1)
        compose.onNodeWithText("Выберите товар или добавьте новый").assertExists()
    }
}
