package com.lorvalio.sumochki

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import org.junit.Test
import java.io.File

/**
 * The start command of the README: Robolectric, the app's host here, launches MainActivity on a
 * tablet-sized screen; the splash passes, the texts on screen are printed and the window is drawn
 * into target/main-screen.png. Surefire's default includes leave this class out of `mvn -B test`.
 */
class LaunchMainActivity : LaunchedApp() {
    @Test
    fun launch() {
        passSplash()
        compose.onNodeWithText("Dupe Quality Analyzer").assertIsDisplayed()
        printTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        compose.runOnIdle {
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/main-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${png.absolutePath}")
        }
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("[${it.text}]") }
        node.children.forEach(::printTexts)
    }
}
