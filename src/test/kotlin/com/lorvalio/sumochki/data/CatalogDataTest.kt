/*
 * Exercises the catalogue data path under Robolectric: the XML loader's parsing rules and the
 * repository's seeding of a Dev database. withCatalog builds a throwaway asset package, so the
 * loader reads only the test's XML and never the app's own assets. The seeding test runs against
 * the app context and its real Dev database.
 */
package com.lorvalio.sumochki.data

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class CatalogDataTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /** A context whose assets hold only the given sumochki.xml. */
    private fun withCatalog(xml: String): Context {
        // AssetManager reads assets from a zip laid out like an APK, so the XML goes under assets/
        // with the name the loader opens.
        val apk = File.createTempFile("catalog", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/sumochki.xml"))
            it.write(xml.toByteArray())
        }
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        // Only getAssets is overridden; everything else, such as database paths, still goes to the
        // app context.
        return object : ContextWrapper(app) {
            override fun getAssets() = assets
        }
    }

    @Test
    fun loaderDefaultsMissingOrUnparsableFieldsAndSkipsFieldsOutsideAHandbag() {
        // The cases here: a model outside any handbag must be skipped; "abc" and "1,5" must fall
        // back to 0 and 0.0; " Офис " must come back trimmed; a missing brand must become "".
        val items = XmlCatalogLoader.loadFromAssets(withCatalog("""
            <catalog><model>Вне сумки</model>
                <handbag><model>Аврора</model><brand>LuxeMode</brand><quantity>abc</quantity><price>1,5</price></handbag>
                <handbag><model> Офис </model><quantity>3</quantity><price>4590.5</price></handbag>
            </catalog>"""))
        assertEquals(listOf("Аврора", "Офис"), items.map { it.model })
        assertEquals(listOf("LuxeMode", ""), items.map { it.brand })
        assertEquals(listOf(0, 3), items.map { it.quantity })
        assertEquals(listOf(0.0, 4590.5), items.map { it.price })
    }

    @Test
    fun repositorySeedsOnlyAnEmptyTable() = runBlocking {
        val repository = HandbagRepository(app, AppMode.DEV)
        repository.ensureSeeded(app)
        val seeded = repository.handbags.first()
        assertEquals(8, seeded.size)
        // Deleting one of the 8 seeded rows and seeding again must leave 7, which shows seeding
        // runs only on an empty table.
        repository.delete(seeded.first())
        repository.ensureSeeded(app)
        assertEquals(7, repository.handbags.first().size)
    }
}
