/*
 * Declares the app's Room database over seven entity tables and hands out one shared instance of
 * it. Both getInstance overloads use double-checked locking on the companion: a fast read of the
 * volatile field, then a second read under the lock, so threads racing on first use build only one
 * database. The no-argument form and the instance property use the context held by BaseApp.
 */
package id.co.mivivik.simsalestracker.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import id.co.mivivik.simsalestracker.app.BaseApp
import id.co.mivivik.simsalestracker.database.converter.DateTimeConverter
import id.co.mivivik.simsalestracker.database.converter.TypeConverter
import id.co.mivivik.simsalestracker.database.dao.CategoryDao
import id.co.mivivik.simsalestracker.database.dao.CategoryDocDao
import id.co.mivivik.simsalestracker.database.dao.DocumentationCategoryDao
import id.co.mivivik.simsalestracker.database.dao.ImageOrderDao
import id.co.mivivik.simsalestracker.database.dao.LeaveKindDao
import id.co.mivivik.simsalestracker.database.dao.OrderDetailDao
import id.co.mivivik.simsalestracker.database.dao.ProductDao
import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity
import id.co.mivivik.simsalestracker.database.entity.CategoryEntity
import id.co.mivivik.simsalestracker.database.entity.DocumentationCategoryEntity
import id.co.mivivik.simsalestracker.database.entity.ImageOrderEntity
import id.co.mivivik.simsalestracker.database.entity.LeaveKindEntity
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity
import id.co.mivivik.simsalestracker.database.entity.ProductEntity

@Database(entities = [
    CategoryEntity::class,
    ProductEntity::class,
    OrderDetailEntity::class,
    ImageOrderEntity::class,
    LeaveKindEntity::class,
    DocumentationCategoryEntity::class,
    CategoryDocEntity::class
], version = AppDatabase.DB_VERSION, exportSchema = false)
/**
 * Entity fields whose types Room cannot store directly go through these two converter classes.
 */
@TypeConverters(TypeConverter::class, DateTimeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementations of these DAO getters.
     */
    abstract val categoryDao: CategoryDao
    abstract val productDao: ProductDao
    abstract val orderDetailDao: OrderDetailDao
    abstract val imageOrderDao: ImageOrderDao
    abstract val leaveKindDao: LeaveKindDao
    abstract val homeDocCategoryDao: DocumentationCategoryDao
    abstract val docCategoryDao: CategoryDocDao

    companion object {
        private const val DB_NAME = "miviVik-db"
        const val DB_VERSION = 7 //update this by each changes on database

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
                }

        fun getInstance(): AppDatabase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: buildDatabase(BaseApp.context).also { INSTANCE = it }
                }

        /**
         * Renamed on the JVM because its default getter name would clash with the no-argument
         * getInstance().
         */
        @get:JvmName("instance")
        val instance: AppDatabase get() = getInstance()

        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
    }
}

