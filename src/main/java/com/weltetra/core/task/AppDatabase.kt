/*
 * Defines the Room database that holds one photo_tasks table of TaskEntity rows, the DAO that
 * reads and writes it, and a process-wide shared instance. Callers get the database through
 * instance(), which builds it on first use from the Utils app context and a file name derived from
 * the package name, then call taskDao() for each read or write. Status is stored as an int, and
 * the DAO defaults use 0 for pending, 1 for processing, 2 for completed, 3 for failed and 4 for
 * cancelled. All DAO methods suspend and return row counts or ids where SQL allows.
 */
package com.weltetra.core.task

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.blankj.utilcode.util.Utils

/**
 * Schema version 1 with no exported schema; instance() registers no migrations, so a change to
 * TaskEntity's columns needs a version bump and a migration or the open fails validation.
 */
@Database(entities = [TaskEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao

    @Dao
    interface TaskDao {
        // === 增（插入）===
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insert(task: TaskEntity): Long

        /**
         * Returns the row ids in input order. With REPLACE, a row that clashes on the primary key
         * is deleted and inserted again, not merged.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertAll(tasks: List<TaskEntity>): List<Long>

        // === 删 ===
        @Delete
        suspend fun delete(task: TaskEntity): Int

        /**
         * The result is the number of rows removed, so 0 means no task had that id.
         */
        @Query("DELETE FROM photo_tasks WHERE id = :id")
        suspend fun deleteById(id: Long): Int

        @Query("DELETE FROM photo_tasks WHERE id IN (:ids)")
        suspend fun deleteByIds(ids: List<Long>): Int

        /**
         * Removes every task in the given status, for example 4 to clear cancelled ones.
         */
        @Query("DELETE FROM photo_tasks WHERE status = :status")
        suspend fun deleteByStatus(status: Int): Int

        /**
         * Empties the table but keeps the AUTOINCREMENT counter, so new ids continue past the old
         * maximum.
         */
        @Query("DELETE FROM photo_tasks")
        suspend fun deleteAll(): Int

        /**
         * Deletes only finished rows (completed, failed and cancelled by default) created strictly
         * before cutoffDate. Pending and processing rows stay whatever their age. cutoffDate must
         * use the same unit as created_at; if that is epoch millis, seven days back is now minus
         * 604800000.
         */
        @Query("DELETE FROM photo_tasks WHERE created_at < :cutoffDate AND status IN (:completedStatus, :failedStatus, :cancelledStatus)")
        suspend fun cleanupOldData(
            cutoffDate: Long,
            completedStatus: Int = 2,
            failedStatus: Int = 3,
            cancelledStatus: Int = 4
        ): Int

        // === 改（更新）===
        @Update
        suspend fun update(task: TaskEntity): Int

        /**
         * Sets one status on all listed ids in one statement. The default updatedAt is read once
         * per call, so every row gets the same stamp.
         */
        @Query("UPDATE photo_tasks SET status = :status, updated_at = :updatedAt WHERE id IN (:ids)")
        suspend fun updateStatusBatch(ids: List<Long>, status: Int, updatedAt: Long = System.currentTimeMillis()): Int

        /**
         * Writes the result path and the new status in one statement, so no reader sees the path
         * paired with the old status.
         */
        @Query("UPDATE photo_tasks SET output_path = :outputPath, status = :status, updated_at = :updatedAt WHERE id = :id")
        suspend fun updateOutputPath(id: Long, status: Int, outputPath: String, updatedAt: Long = System.currentTimeMillis()): Int

        /**
         * Unlike the other updates, this leaves updated_at alone, so a size change does not move a
         * task in the updated_at-ordered queries.
         */
        @Query("UPDATE photo_tasks SET width = :width, height = :height WHERE id = :id")
        suspend fun updateSize(id: Long, width: Int, height: Int): Int

        /**
         * Leaving errorMessage at its default writes null, which clears any message left by an
         * earlier failure.
         */
        @Query("UPDATE photo_tasks SET status = :status, error_message = :errorMessage, updated_at = :updatedAt WHERE id = :id")
        suspend fun updateStatus(id: Long, status: Int, errorMessage: String? = null, updatedAt: Long = System.currentTimeMillis()): Int

        // === 查 ===
        // 基础查询
        @Query("SELECT * FROM photo_tasks WHERE id = :id")
        suspend fun getById(id: Long): TaskEntity?

        @Query("SELECT * FROM photo_tasks")
        suspend fun getTasks(): List<TaskEntity>

        @Query("SELECT * FROM photo_tasks WHERE status = :status")
        suspend fun getByStatus(status: Int): List<TaskEntity>

        /**
         * code can match many rows, so this returns a list rather than one entity.
         */
        @Query("SELECT * FROM photo_tasks WHERE code = :code")
        suspend fun getByCode(code: String): List<TaskEntity>

        @Query("SELECT * FROM photo_tasks WHERE code IN (:codes)")
        suspend fun getByCodes(codes: List<String>): List<TaskEntity>

        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status = :status")
        suspend fun getCountByStatus(status: Int): Int

        @Query("SELECT COUNT(*) FROM photo_tasks WHERE code = :code")
        suspend fun getCountByCode(code: String): Int

        @Query("SELECT COUNT(*) FROM photo_tasks")
        suspend fun getTotalCount(): Int

        // 按时间查询
        @Query("SELECT * FROM photo_tasks WHERE status = :pendingStatus ORDER BY created_at ASC LIMIT :limit")
        suspend fun getPendingTasks(
            pendingStatus: Int = 0,
            limit: Int = 10
        ): List<TaskEntity>

        /**
         * Oldest update first and with no limit, so every task in status 1 comes back.
         */
        @Query("SELECT * FROM photo_tasks WHERE status = :processingStatus ORDER BY updated_at ASC")
        suspend fun getProcessingTasks(
            processingStatus: Int = 1
        ): List<TaskEntity>

        /**
         * Newest update first, capped at 50 rows unless a limit is passed.
         */
        @Query("SELECT * FROM photo_tasks WHERE status = :completedStatus ORDER BY updated_at DESC LIMIT :limit")
        suspend fun getCompletedTasks(
            completedStatus: Int = 2,
            limit: Int = 50
        ): List<TaskEntity>

        /**
         * Same ordering and cap as getCompletedTasks, for status 3.
         */
        @Query("SELECT * FROM photo_tasks WHERE status = :failedStatus ORDER BY updated_at DESC LIMIT :limit")
        suspend fun getFailedTasks(
            failedStatus: Int = 3,
            limit: Int = 50
        ): List<TaskEntity>

        // 统计查询
        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status = :pendingStatus OR status = :processingStatus")
        suspend fun getPendingCount(
            pendingStatus: Int = 0,
            processingStatus: Int = 1
        ): Int

        /**
         * Counts status 1 only, with the value fixed in the SQL. getPendingCount also adds pending
         * rows to this count.
         */
        @Query("SELECT COUNT(*) FROM photo_tasks WHERE status = 1")
        suspend fun getProcessingCount(): Int

        // 分页查询
        @Query("SELECT * FROM photo_tasks ORDER BY created_at DESC LIMIT :pageSize OFFSET :offset")
        suspend fun getTasksByPage(
            pageSize: Int,
            offset: Int
        ): List<TaskEntity>

        // 搜索查询
        @Query("SELECT * FROM photo_tasks WHERE original_path LIKE '%' || :keyword || '%' OR prompt LIKE '%' || :keyword || '%' OR code LIKE '%' || :keyword || '%'")
        suspend fun search(keyword: String): List<TaskEntity>

        // 日期范围查询
        @Query("SELECT * FROM photo_tasks WHERE created_at >= :sinceDate ORDER BY created_at DESC")
        suspend fun getRecentTasks(sinceDate: Long): List<TaskEntity>
    }

    /**
     * Holds the shared file-backed instance. instance() sets INSTANCE once and destroyInstance()
     * clears it.
     */
    companion object {
        /**
         * Volatile so that a thread taking the unlocked path in instance() sees a fully built
         * database.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // 懒初始化数据库名称
        private val DATABASE_NAME: String by lazy {
            // Computed once, on the first instance() call, then cached. Every "com" substring is
            // removed, then the dots; for example, com.demo.app becomes demoapp_database.db.
            val packageName = Utils.getApp().packageName

            // 从包名构建数据库名
            packageName.replace("com", "").replace(".", "") + "_database.db"
        }

        /**
         * Builds a new in-memory database on every call and does not store it in INSTANCE. Its
         * data is lost when it is closed, and it allows queries on the main thread.
         */
        fun getInMemoryInstance(context: Context): AppDatabase {
            // Uses the application context so the database does not keep a passed-in activity
            // alive.
            val applicationContext = context.applicationContext
            return Room.inMemoryDatabaseBuilder(applicationContext, AppDatabase::class.java)
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Only checks the slot and never creates the database, unlike instance().
         */
        fun isInitialized(): Boolean {
            return INSTANCE != null
        }

        /**
         * Double-checked locking. The unlocked read serves the common case, and the second read
         * inside synchronized stops two threads that both saw null from building two databases.
         * The inner return exits instance() directly with the value.
         */
        fun instance(): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                //当为空时才初始化数据库
                return INSTANCE ?: Room.databaseBuilder(
                    Utils.getApp(),
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .addMigrations()
                    .build()
                    .also { INSTANCE = it }
            }
        }

        /**
         * Closes the shared database and clears the slot, so the next instance() call opens a new
         * one. DAOs obtained earlier still point at the closed database.
         */
        fun destroyInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }
}
