/*
 * Implements the Room hooks for AppDatabase: how the photo_tasks table is created and dropped, how
 * it is checked against TaskEntity when the file opens, which table change tracking watches, and
 * how the TaskDao is made. Room calls createOpenDelegate while opening a connection. The delegate
 * creates the tables in a new file, starts invalidation tracking on open, and validates the
 * on-disk table before use. taskDao() hands out one lazily built DAO that all callers share.
 */
package com.weltetra.core.task

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first taskDao() call and reused afterwards. Kotlin's lazy locks around that first
   * build.
   */
  private val _appDatabase: Lazy<AppDatabase.TaskDao> = lazy {
    AppDatabase_TaskDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation. The first hash is the identity written into
    // room_master_table below and compared on each open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "bac26186447fee472b17dd2efcdd1e3f", "483de9f1921f553bb6c60a17b3792e64") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the only key and autoincrements. output_path and error_message are the only
        // nullable columns, and no indices are created.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `code` TEXT NOT NULL, `original_path` TEXT NOT NULL, `prompt` TEXT NOT NULL, `output_path` TEXT, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `error_message` TEXT, `task_url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `ext` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash so that a later open can tell whether the file was built
        // from this same schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac26186447fee472b17dd2efcdd1e3f')")
      }

      // Drops only photo_tasks; room_master_table stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `photo_tasks`")
      }

      // No seed rows or extra statements run after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Attaches invalidation tracking to this connection so that observers of photo_tasks are
      // told about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the table shape expected from TaskEntity, reads the actual shape from the file and
      // compares the two. Room treats a false result as a failed open.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPhotoTasks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The column arguments are name, type, not-null flag, position in the primary key (1 only
        // for id, 0 for the rest), default value and origin.
        _columnsPhotoTasks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("task_id", TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("original_path", TableInfo.Column("original_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("prompt", TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false because output_path is nullable. This must agree with the NOT NULL clauses in
        // createAllTables for validation to pass.
        _columnsPhotoTasks.put("output_path", TableInfo.Column("output_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("task_url", TableInfo.Column("task_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhotoTasks.put("ext", TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty, so an existing table with any foreign key or index would not
        // compare equal.
        val _foreignKeysPhotoTasks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPhotoTasks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPhotoTasks: TableInfo = TableInfo("photo_tasks", _columnsPhotoTasks, _foreignKeysPhotoTasks, _indicesPhotoTasks)
        val _existingPhotoTasks: TableInfo = read(connection, "photo_tasks")
        if (!_infoPhotoTasks.equals(_existingPhotoTasks)) {
          // The message prints the expected and found table info one after the other, so the
          // differing columns can be compared line by line.
          return RoomOpenDelegate.ValidationResult(false, """
              |photo_tasks(com.weltetra.core.task.TaskEntity).
              | Expected:
              |""".trimMargin() + _infoPhotoTasks + "\n"
                  + """
              | Found:
              |""".trimMargin() + _existingPhotoTasks)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables or views, so only photo_tasks itself is tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo_tasks")
  }

  public override fun clearAllTables() {
    // false tells performClear that there are no foreign keys to handle. Rows are removed and the
    // table is kept.
    super.performClear(false, "photo_tasks")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converter classes that TaskDao reports needing, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(AppDatabase.TaskDao::class, AppDatabase_TaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto migrations are declared, so this set and the list below both stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same DAO instance from the lazy above.
   */
  public override fun taskDao(): AppDatabase.TaskDao = _appDatabase.value
}
