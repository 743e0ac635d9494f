/*
 * UI tests of the Client catalogue screen, run on the launched app from LaunchedApp. Each test
 * passes the splash first. It then drives the search field, filter checkboxes, range fields and
 * detail dialogs, and reads the "Найдено: N" counter to see how many of the 8 seeded items remain.
 * The steps within a test build on each other. "Сбросить фильтры" or the range reset buttons come
 * between them, so that only one filter applies at a time.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lorvalio.sumochki.LaunchedApp
import org.junit.Assert.assertEquals
import org.junit.Test

class ClientScreenTest : LaunchedApp() {
    /**
     * Each "₽" node must hold exactly one text, or single throws. The list follows tree order,
     * which the sort assertions treat as the order of the cards on screen.
     */
    private fun prices() = compose.onAllNodes(hasText("₽", substring = true), useUnmergedTree = true)
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].single().text }

    private fun found(count: Int) = compose.onNodeWithText("Найдено: $count").assertExists()

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /** The checkboxes in the order of the sections: brands, constructions, rigidities, materials, carrying, capacities. */
    private fun checkbox(index: Int) =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox))[index]
            .performScrollTo().performClick()

    @Test
    fun cataloguePresentsCardsOrderedByPrice() {
        passSplash()
        found(8)
        compose.onNodeWithText("Прогулка")
            .assertTextEquals("🎒", "Прогулка", "MaisonElle · Кросс-боди", "4\u00A0590 ₽", "Скоро закончится: 5 шт.")
        compose.onNodeWithText("Остаток: 8 шт.").assertExists()
        // Prices group digits with a no-break space, so the expected strings swap their spaces for
        // U+00A0.
        val ascending = listOf("2 790", "3 200", "4 590", "5 990", "7 499", "12 999", "15 400", "18 990")
            .map { it.replace(' ', '\u00A0') + " ₽" }
        assertEquals(ascending, prices())
        // The sort is switched through the view model on the UI thread; prices() then reads the
        // tree again after recomposition.
        compose.runOnIdle { viewModel.updateClientFilters { it.copy(sortDesc = true) } }
        assertEquals(ascending.reversed(), prices())
    }

    @Test
    fun searchFiltersAndRangesNarrowTheCatalogueUntilReset() {
        passSplash()
        compose.onNodeWithText("Поиск").performTextInput("клатч")
        found(2)
        click("Сбросить фильтры")
        // After the reset, the checkbox alone leaves 2, the colour narrows that to 1 and a further
        // checkbox to 0, so the filters combine rather than replace each other.
        checkbox(2)
        found(2)
        click("зелёный")
        found(1)
        compose.onNodeWithText("Спорт").assertExists()
        checkbox(16)
        found(0)
        click("Сбросить фильтры")
        compose.onNodeWithText("Фурнитура").performScrollTo().performTextInput("сереб")
        found(2)
        click("Сбросить фильтры")
        // The second "от" field is the price bound; the first "до" field below is the quantity
        // bound, as their reset buttons show. The comma-typed "5990,90" is accepted as a bound and
        // leaves 5 items.
        compose.onAllNodesWithText("от")[1].performScrollTo().performTextInput("5990,90")
        found(5)
        click("Любая цена")
        compose.onAllNodesWithText("до")[0].performScrollTo().performTextInput("5")
        found(3)
        click("Любое кол-во")
        found(8)
        // Hiding the filters removes the whole "Поиск и фильтры" panel from the tree, not just its
        // contents.
        compose.onNodeWithText("Скрыть фильтры").performClick()
        compose.onAllNodesWithText("Поиск и фильтры").assertCountEquals(0)
        compose.onNodeWithText("Показать фильтры").performClick()
        compose.onNodeWithText("Поиск и фильтры").assertExists()
    }

    @Test
    fun cardOrDetailsButtonOpensTheReadOnlyDialogUntilClosed() {
        passSplash()
        compose.onNodeWithText("Офис").performClick()
        compose.onNodeWithText("32×24×12 см").assertExists()
        // The Client dialog has no "Редактировать" button, so it stays read-only.
        compose.onAllNodesWithText("Редактировать").assertCountEquals(0)
        compose.onNodeWithText("Закрыть").performClick()
        compose.onAllNodesWithText("32×24×12 см").assertCountEquals(0)
        // The first "Подробнее" belongs to the first card in price order, whose dimensions are
        // 20×14×6 см.
        compose.onAllNodesWithText("Подробнее")[0].performClick()
        compose.onNodeWithText("20×14×6 см").assertExists()
        compose.onNodeWithText("Закрыть").performClick()
        compose.onAllNodesWithText("20×14×6 см").assertCountEquals(0)
    }
}
