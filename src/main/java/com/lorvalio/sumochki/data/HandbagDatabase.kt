/*
 * Room database whose only table comes from HandbagEntity, at schema version 1; create opens it
 * under the given file name.
 */
package com.lorvalio.sumochki.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [HandbagEntity::class],
    version = 1,
    exportSchema = false
)
abstract class HandbagDatabase : RoomDatabase() {
    abstract fun handbagDao(): HandbagDao

    companion object {
        fun create(context: Context, name: String): HandbagDatabase {
            // Builds from the application context. If the schema version changes and no migration
            // exists, tables are dropped and rebuilt, so stored handbags are lost.
            return Room.databaseBuilder(
                context.applicationContext,
                HandbagDatabase::class.java,
                name
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
