package com.lorvalio.sumochki

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.lorvalio.sumochki.viewmodel.HandbagViewModel
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * MainActivity launched by Robolectric, the app's host here, on a tablet-sized screen: what the
 * screen tests and the start command share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h640dp-land-mdpi")
abstract class LaunchedApp {
    /**
     * Lifecycle keeps the first Application it is given in a static factory, while Robolectric
     * gives each test a new one with its own data folder: each test starts with none kept.
     */
    @get:Rule(order = 0)
    val freshViewModelFactory = object : ExternalResource() {
        override fun before() = ViewModelProvider.AndroidViewModelFactory::class.java
            .getDeclaredField("_instance").run { isAccessible = true; set(null, null) }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    val viewModel: HandbagViewModel get() = ViewModelProvider(compose.activity)[HandbagViewModel::class.java]

    /** Lets the splash pass and waits for the catalogue that Room answers from its own threads. */
    fun passSplash() {
        compose.mainClock.advanceTimeBy(2500)
        waitFor("Аврора")
    }

    fun waitFor(text: String, shown: Boolean = true) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    fun switchMode() {
        compose.onNode(isToggleable() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
            .performClick()
    }

    /**
     * Switches to Dev and waits until its database holds rows: until the first open has seeded it,
     * the Dev screen goes on showing the Client list. Seeding goes on only when the main looper
     * runs, so each try waits for idle first.
     */
    fun openDev() {
        switchMode()
        waitFor("Товары")
        val file = compose.activity.getDatabasePath("sumochki_dev.db")
        compose.waitUntil(10_000) {
            compose.waitForIdle()
            runCatching {
                SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
                    .use { DatabaseUtils.queryNumEntries(it, "handbag_items") }
            }.getOrDefault(0L) > 0
        }
    }
}
