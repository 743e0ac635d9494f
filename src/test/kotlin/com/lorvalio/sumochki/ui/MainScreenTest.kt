/*
 * Tests of the app shell: the splash before the Client catalogue, the about dialog, one database
 * per mode, and data that outlives the activity. deleteInDev selects a row, asks to delete it and
 * confirms through the dialog's second "Удалить" node. It then waits for the row to vanish,
 * because the deletion is done on Room's threads.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.lorvalio.sumochki.LaunchedApp
import com.lorvalio.sumochki.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenTest : LaunchedApp() {
    private fun deleteInDev(model: String) {
        compose.onNodeWithText(model).performClick()
        compose.onNodeWithText("Удалить").performScrollTo().performClick()
        compose.onAllNodesWithText("Удалить")[1].performClick()
        waitFor(model, shown = false)
    }

    @Test
    fun startShowsSplashThenSeededClientCatalogue() {
        // Before passSplash only the splash title is present; the main title appears only once the
        // clock has moved past the splash.
        compose.onNodeWithText("Дамские сумочки").assertExists()
        compose.onAllNodesWithText("Dupe Quality Analyzer").assertCountEquals(0)
        passSplash()
        compose.onAllNodesWithText("Дамские сумочки").assertCountEquals(0)
        compose.onNodeWithText("Dupe Quality Analyzer").assertExists()
        compose.onNodeWithText("Найдено: 8").assertExists()
    }

    @Test
    fun aboutDialogShowsAuthorAndOkClosesIt() {
        passSplash()
        compose.onNodeWithContentDescription("Об авторе").performClick()
        compose.onNodeWithText("Об авторе").assertExists()
        compose.onNodeWithText(AUTHOR_FIO).assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onAllNodesWithText(AUTHOR_FIO).assertCountEquals(0)
    }

    @Test
    fun eachModeHasItsOwnSeededDatabase() {
        passSplash()
        openDev()
        compose.onAllNodesWithText("Поиск и фильтры").assertCountEquals(0)
        deleteInDev("Спорт")
        switchMode()
        waitFor("Спорт")
        compose.onNodeWithText("Найдено: 8").assertExists()
        val databases = compose.activity.databaseList().toList()
        assertTrue(databases.containsAll(listOf("sumochki_dev.db", "sumochki_client.db")))
    }

    @Test
    fun savedChangeIsStillThereAfterRestart() {
        passSplash()
        openDev()
        deleteInDev("Лето")
        // The first activity is closed before a new one is launched. The new one gets its own view
        // model, so a missing "Лето" must come from the Dev database on disk.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            passSplash()
            switchMode()
            waitFor("Товары")
            waitFor("Лето", shown = false)
            compose.onNodeWithText("Спорт").assertExists()
        }
    }
}
