/*
 * Keeps the handbag catalog in a per-mode local database and exposes it as a flow of Handbag
 * objects. The DAO handles edits, and seeding and reloading both fill the table from the bundled
 * XML catalog.
 */
package com.lorvalio.sumochki.data

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HandbagRepository(context: Context, mode: AppMode) {
    private val dbName = when (mode) {
        AppMode.DEV -> "sumochki_dev.db"
        AppMode.CLIENT -> "sumochki_client.db"
    }
    private val dao = HandbagDatabase.create(context, dbName).handbagDao()

    val handbags: Flow<List<Handbag>> = dao.observeAll().map { list -> list.map { it.toHandbag() } }

    suspend fun ensureSeeded(context: Context) {
        // Seeds only when the table is empty, so later launches keep existing rows.
        if (dao.count() == 0) {
            val xmlItems = XmlCatalogLoader.loadFromAssets(context)
            dao.insertAll(xmlItems.map { it.toEntity() })
        }
    }

    suspend fun add(item: Handbag) {
        dao.insert(item.copy(id = 0).toEntity())
    }

    suspend fun update(item: Handbag) {
        dao.update(item.toEntity())
    }

    suspend fun delete(item: Handbag) {
        dao.delete(item.toEntity())
    }

    suspend fun reloadFromXml(context: Context) {
        // Every row is cleared first, so edits made in the app are lost on reload.
        dao.deleteAll()
        val xmlItems = XmlCatalogLoader.loadFromAssets(context)
        dao.insertAll(xmlItems.map { it.toEntity() })
    }
}
