/*
 * Stores and reads TaskEntity values in the photo_tasks SQLite table through Room's connection
 * API, turning each DAO call into one prepared statement. Every public method runs its work inside
 * performSuspending. Writes pass read-only false with a transaction, and reads pass read-only true
 * without one. Whole-entity insert, update and delete go through three adapters built once in
 * init, each pairing a fixed SQL string with a routine that copies entity fields into numbered
 * placeholders. Every other method prepares its own statement and binds arguments in placeholder
 * order. It then steps the statement and either reports the number of changed rows or turns each
 * result row into a TaskEntity. Each statement is opened with use, so it is closed before the
 * performSuspending block returns, even when a step throws.
 */
package com.weltetra.core.task

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.newStringBuilder
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements AppDatabase.TaskDao on top of the given RoomDatabase. Its only state is the database
 * handle and three adapters fixed at construction, and no method reassigns them, so a call's
 * result depends only on its arguments and the current table contents.
 */
internal class AppDatabase_TaskDao_Impl(
    db: RoomDatabase
) : AppDatabase.TaskDao {
    /**
     * The handle every method passes to performSuspending, which supplies the SQLiteConnection
     * that the statement blocks receive; none of the blocks keep that connection after they
     * return.
     */
    private val db: RoomDatabase
    /**
     * Serves insert and insertAll with one SQL string and one bind routine, so both paths write
     * the same fourteen columns in the same order.
     */
    private val insertAdapter: EntityInsertAdapter<TaskEntity>
    /**
     * Serves delete; it binds only the entity's id, so the other fields of the passed entity have
     * no effect on which row goes.
     */
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<TaskEntity>
    /**
     * Serves update; it rewrites all fourteen columns of the row whose id matches the entity's id.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<TaskEntity>

    /**
     * The adapters are created here once, and each createQuery string must keep its placeholders
     * in the same order as the bindX indices in its bind routine. Adding a column to TaskEntity
     * therefore means editing both SQL strings, both bind routines and every row reader below
     * together.
     */
    init {
        this.db = db
        // The insert adapter's placeholder positions 1 to 14 follow the column list in its SQL
        // text one to one.
        this.insertAdapter = object : EntityInsertAdapter<TaskEntity>() {
            // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
            // failing the call. nullif(?, 0) turns an id of 0 into NULL, so an entity built with
            // id 0 is inserted with a NULL id, which SQLite replaces with a fresh rowid when id is
            // the integer primary key; an id of 42 is written as 42.
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `photo_tasks` (`id`,`task_id`,`code`,`original_path`,`prompt`,`output_path`,`status`,`created_at`,`updated_at`,`error_message`,`task_url`,`width`,`height`,`ext`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills the statement for one entity; the insert adapter calls this once per entity it
            // writes.
            override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
                // Position 1 feeds nullif in the SQL, so the 0 check happens in SQLite rather than
                // here.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.taskId)
                statement.bindText(3, entity.code)
                statement.bindText(4, entity.originalPath)
                statement.bindText(5, entity.prompt)
                // output_path is the first nullable column: a null field becomes SQL NULL and any
                // other value, including an empty string, is bound as text.
                val _tmpOutputPath: String? = entity.outputPath
                if (_tmpOutputPath == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpOutputPath)
                }
                // Status, width and height are Ints widened with toLong; every reader narrows them
                // back with toInt, so any Int value round-trips unchanged.
                statement.bindLong(7, entity.status.toLong())
                // Both timestamps are bound exactly as given; this code imposes no unit, and the
                // readers sort and filter on these raw numbers.
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                // error_message follows the same null-to-NULL rule as output_path, so readers can
                // tell "no message" from an empty one.
                val _tmpErrorMessage: String? = entity.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpErrorMessage)
                }
                // task_url and ext are non-null Strings and are bound as text without a null
                // check.
                statement.bindText(11, entity.taskUrl)
                statement.bindLong(12, entity.width.toLong())
                statement.bindLong(13, entity.height.toLong())
                statement.bindText(14, entity.ext)
            }
        }
        // The delete adapter matches on id alone. A stale copy of an entity still removes the
        // current row with that id, and an id with no row removes nothing.
        this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<TaskEntity>() {
            // A single placeholder, bound from entity.id below.
            override fun createQuery(): String = "DELETE FROM `photo_tasks` WHERE `id` = ?"

            // Binds only the id; handle runs this statement once for the given entity.
            override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
                statement.bindLong(1, entity.id)
            }
        }
        // The update adapter writes every column back, so fields left unchanged in the entity are
        // rewritten with their current values.
        this.updateAdapter = object : EntityDeleteOrUpdateAdapter<TaskEntity>() {
            // OR ABORT makes a constraint violation abort this statement and raise an error, which
            // also fails the surrounding performSuspending call. Position 15 is the WHERE id,
            // after the fourteen SET values.
            override fun createQuery(): String =
                "UPDATE OR ABORT `photo_tasks` SET `id` = ?,`task_id` = ?,`code` = ?,`original_path` = ?,`prompt` = ?,`output_path` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`error_message` = ?,`task_url` = ?,`width` = ?,`height` = ?,`ext` = ? WHERE `id` = ?"

            // Positions 1 to 14 mirror the insert binding, except that id is bound directly with
            // no nullif, so an id of 0 is written as 0.
            override fun bind(statement: SQLiteStatement, entity: TaskEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.taskId)
                statement.bindText(3, entity.code)
                statement.bindText(4, entity.originalPath)
                statement.bindText(5, entity.prompt)
                val _tmpOutputPath: String? = entity.outputPath
                if (_tmpOutputPath == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpOutputPath)
                }
                // Same widening as in the insert adapter; readers rely on these columns holding
                // integers.
                statement.bindLong(7, entity.status.toLong())
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                val _tmpErrorMessage: String? = entity.errorMessage
                if (_tmpErrorMessage == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpErrorMessage)
                }
                statement.bindText(11, entity.taskUrl)
                statement.bindLong(12, entity.width.toLong())
                statement.bindLong(13, entity.height.toLong())
                statement.bindText(14, entity.ext)
                // The id is bound twice, as the SET value at 1 and the key at 15. For an entity
                // with id 7, both get 7, so the row keeps its key and only that row is touched.
                statement.bindLong(15, entity.id)
            }
        }
    }

    /**
     * Returns the id that insertAndReturnId reports for this single entity. With id 0 that is the
     * rowid SQLite picked; with OR IGNORE a skipped row writes nothing.
     */
    override suspend fun insert(
        task: TaskEntity
    ): Long = performSuspending(db, false, true) { _connection ->
        insertAdapter.insertAndReturnId(_connection, task)
    }

    /**
     * Writes the list inside one transaction and returns one id per entity in list order. An
     * exception part-way through leaves none of the rows written, while rows skipped by OR IGNORE
     * do not raise.
     */
    override suspend fun insertAll(
        tasks: List<TaskEntity>
    ): List<Long> = performSuspending(db, false, true) { _connection ->
        insertAdapter.insertAndReturnIdsList(_connection, tasks)
    }

    /**
     * Returns the count that the update adapter's handle reports for this entity: 1 when a row
     * with its id existed and was rewritten, 0 when no row has that id.
     */
    override suspend fun update(
        task: TaskEntity
    ): Int = performSuspending(db, false, true) { _connection ->
        var _result: Int = 0
        // The accumulator starts at 0 and takes a single handle result here, since only one entity
        // is passed.
        _result += updateAdapter.handle(_connection, task)
        _result
    }

    /**
     * Returns the count that the delete adapter's handle reports: 1 when a row with the entity's
     * id was removed, 0 when none matched.
     */
    override suspend fun delete(
        task: TaskEntity
    ): Int = performSuspending(db, false, true) { _connection ->
        var _result: Int = 0
        // One entity in, so the result is exactly the count from this single handle call.
        _result += deleteAdapter.handle(_connection, task)
        _result
    }

    /**
     * Removes rows by a bare id without needing an entity; deleteById(42) returns 0 when no row
     * has id 42.
     */
    override suspend fun deleteById(
        id: Long
    ): Int = performSuspending(db, false, true) { _connection ->
        val _sql: String = "DELETE FROM photo_tasks WHERE id = ?"
        // use closes the statement when the block ends, including when step throws.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            // For a DELETE, a single step runs the whole statement; it yields no rows.
            _stmt.step()
            // getTotalChangedRows reports what the most recent statement on this connection
            // changed, so it must run after step and on the same connection.
            getTotalChangedRows(_connection)
        }
    }

    /**
     * Deletes every row whose id appears in the list and returns how many went. The SQL is
     * assembled at run time because the number of placeholders depends on the list size.
     */
    override suspend fun deleteByIds(
        ids: List<Long>
    ): Int = performSuspending(db, false, true) { _connection ->
        val _stringBuilder: StringBuilder = newStringBuilder()
        // The SQL is built inside the block, so each call prepares a statement sized to its own
        // list.
        _stringBuilder.append("DELETE FROM photo_tasks WHERE id IN (")
        // Three ids, for example, give the text "DELETE FROM photo_tasks WHERE id IN (?,?,?)".
        val _inputSize: Int = ids.size
        // Appends one comma-separated ? per element; an empty list appends none and leaves "IN
        // ()", which SQLite accepts and matches no row, so the call returns 0.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // One statement carries the whole list, so all matching rows are removed in a single step.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Positions run 1..n in list order. A duplicate id is bound twice but still deletes
            // its row once, so the count reflects distinct rows removed.
            for (_item: Long in ids) {
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            // One step executes the DELETE for every listed id together.
            _stmt.step()
            // The returned count can be smaller than ids.size when some ids have no row.
            getTotalChangedRows(_connection)
        }
    }

    /**
     * Empties the table and returns how many rows it held.
     */
    override suspend fun deleteAll(): Int = performSuspending(db, false, true) { _connection ->
        runDeleteAll(_connection)
    }

    /**
     * Removes every row with the given status value, whatever its age, and returns how many were
     * removed.
     */
    override suspend fun deleteByStatus(
        status: Int
    ): Int = performSuspending(db, false, true) { _connection ->
        val _sql: String = "DELETE FROM photo_tasks WHERE status = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // The Int status is widened to match how the adapters store it.
            _stmt.bindLong(_argIndex, status.toLong())
            _stmt.step()
            getTotalChangedRows(_connection)
        }
    }

    /**
     * Sets status, error_message and updated_at for one id and leaves every other column alone.
     * Passing a null errorMessage clears the column to NULL.
     */
    override suspend fun updateStatus(
        id: Long,
        status: Int,
        errorMessage: String?,
        updatedAt: Long
    ): Int = performSuspending(db, false, true) { _connection ->
        runUpdateStatus(status, errorMessage, updatedAt, id, _connection)
    }

    /**
     * Sets status, output_path and updated_at for one id. error_message keeps whatever it held, so
     * a row that earlier recorded an error still carries that message after this call.
     */
    override suspend fun updateOutputPath(
        id: Long,
        status: Int,
        outputPath: String,
        updatedAt: Long
    ): Int = performSuspending(db, false, true) { _connection ->
        runUpdateOutputPath(status, outputPath, updatedAt, id, _connection)
    }

    /**
     * Returns every row, newest created_at first, through a read-only connection with no
     * transaction.
     */
    override suspend fun getTasks(): List<TaskEntity> = performSuspending(db, true, false) { _connection ->
        runGetTasks(_connection)
    }

    /**
     * Deletes rows created strictly before cutoffDate whose status equals one of the three given
     * values, and returns how many went. With cutoffDate 1000, a row at 999 with a listed status
     * is removed, one at 1000 is kept, and one at 999 with an unlisted status is kept.
     */
    override suspend fun cleanupOldData(
        cutoffDate: Long,
        completedStatus: Int,
        failedStatus: Int,
        cancelledStatus: Int
    ): Int = performSuspending(db, false, true,
        { _connection ->
          var _result: Int = 0
          // A single statement does the whole cleanup, so the sum equals that statement's
          // changed-row count.
          _result += runCleanupOldData(cutoffDate, completedStatus, failedStatus, cancelledStatus,
              _connection)
          _result
        })

    /**
     * Returns rows whose original_path or error_message contains keyword as a substring, most
     * recently updated first. A NULL error_message never matches, so such a row can be found only
     * by its path.
     */
    override suspend fun search(
        keyword: String
    ): List<TaskEntity> {
        // The SQL is fixed, so it is built before entering performSuspending. '%' || ? || '%'
        // wraps the bound text, so a % or _ inside keyword also acts as a LIKE wildcard.
        val _sql: String = "SELECT * FROM photo_tasks WHERE original_path LIKE '%' || ? || '%' OR error_message LIKE '%' || ? || '%' ORDER BY updated_at DESC"
        // Read-only and outside a transaction; the list is built and returned before the
        // connection is handed back.
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Placeholder 1 is the original_path pattern.
                _stmt.bindText(_argIndex, keyword)
                _argIndex = 2
                // Placeholder 2 is the error_message pattern; the same keyword is bound again
                // because each LIKE has its own ?.
                _stmt.bindText(_argIndex, keyword)
                // The fourteen column positions are looked up once by name before stepping, and
                // each row then reuses them. A result lacking any of these columns makes
                // getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                // Starts empty and stays empty when nothing matches, so callers get an empty list,
                // not null.
                val _result: MutableList<TaskEntity> = mutableListOf()
                // Each step moves to the next row; false means the rows are exhausted and the loop
                // ends.
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    // The id is read as the 64-bit integer the adapters stored.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    // Non-null String fields are read with getText without an isNull check,
                    // because the TaskEntity parameters they feed are non-null.
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    // Nullable columns check isNull first, so SQL NULL becomes Kotlin null and any
                    // stored text, including an empty one, is kept as text.
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    // Status is stored as an integer and narrowed back to the Int that TaskEntity
                    // holds.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    // created_at is read as the raw Long that the sort above used.
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    // task_url is non-null in the entity, so it is read straight as text.
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    // Width and height are narrowed from Long to Int just as status is.
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    // The constructor arguments are positional. Reordering TaskEntity's parameters
                    // would silently swap same-typed values, for example taskId with code, without
                    // a compile error.
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    // The list keeps the updated_at DESC order in which SQLite returned the rows.
                    _result.add(_item)
                }
                // This list becomes the use block's value and then the performSuspending result.
                _result
            }
        }
    }

    /**
     * Returns the entity whose id matches, or null when no row has that id.
     */
    override suspend fun getById(
        id: Long
    ): TaskEntity? {
        // A fixed query bound with one id; the row mapping below is the same as in search.
        val _sql: String = "SELECT * FROM photo_tasks WHERE id = ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The id is bound as a 64-bit integer, matching how the adapters store it.
                _stmt.bindLong(_argIndex, id)
                // Index lookup happens before the first step, as in every reader here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                // Declared without a value so that both branches below must assign it exactly
                // once.
                val _result: TaskEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    // Same positional construction as in search.
                    _result =
                            TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                } else {
                    // No row means no task with this id; null is returned rather than an
                    // exception.
                    _result = null
                }
                // Either the mapped entity or null becomes the method's result.
                _result
            }
        }
    }

    /**
     * Returns every row whose code equals the argument exactly, newest created_at first.
     */
    override suspend fun getByCode(
        code: String
    ): List<TaskEntity> {
        // The double space in "ORDER BY  created_at" has no effect on SQLite.
        val _sql: String = "SELECT * FROM photo_tasks WHERE code = ? ORDER BY  created_at DESC"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // A text bind, so the comparison is string equality; a code with no rows gives an
                // empty list.
                _stmt.bindText(_argIndex, code)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                // Each matching row maps to one entity in creation order, newest first.
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns rows whose code is any of the listed codes, newest created_at first across all codes
     * together rather than grouped by code.
     */
    override suspend fun getByCodes(
        codes: List<String>
    ): List<TaskEntity> {
        // The SQL is assembled before performSuspending because the number of placeholders depends
        // on codes.size.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM photo_tasks WHERE code IN (")
        val _inputSize: Int = codes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Two codes give "SELECT * FROM photo_tasks WHERE code IN (?,?) ORDER BY created_at DESC";
        // an empty list gives "IN ()" and an empty result.
        _stringBuilder.append(") ORDER BY created_at DESC")
        val _sql: String = _stringBuilder.toString()
        // The statement is prepared from the text built above, inside the read-only block.
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Codes fill positions 1..n in list order. A repeated code does not repeat rows,
                // since IN tests membership once per row.
                for (_item: String in codes) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Lookups by name keep the mapping correct even though the SELECT * column order
                // is set by the table.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                // One entity per matching row, in the order produced by the ORDER BY.
                while (_stmt.step()) {
                    val _item_1: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item_1 =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item_1)
                }
                _result
            }
        }
    }

    /**
     * Returns every row with the given status value, newest created_at first, with no limit.
     */
    override suspend fun getByStatus(
        status: Int
    ): List<TaskEntity> {
        // The query differs from getProcessingTasks only by its ORDER BY.
        val _sql: String = "SELECT * FROM photo_tasks WHERE status = ? ORDER BY  created_at DESC"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Widened to Long, as the adapters store status.
                _stmt.bindLong(_argIndex, status.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns up to limit rows with the given status, oldest created_at first, so the
     * earliest-created rows come out at the head of the list.
     */
    override suspend fun getPendingTasks(
        pendingStatus: Int,
        limit: Int
    ): List<TaskEntity> {
        // Ascending order plus LIMIT means that with limit 5 and eight matching rows, the five
        // earliest-created ones are returned.
        val _sql: String = "SELECT * FROM photo_tasks WHERE status = ? ORDER BY  created_at ASC LIMIT ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Position 1 is the status filter.
                _stmt.bindLong(_argIndex, pendingStatus.toLong())
                _argIndex = 2
                // Position 2 is the LIMIT. SQLite treats a negative limit as no cap, and a limit
                // of 0 returns no rows.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                // Rows arrive oldest first, so the list's head is the earliest-created match.
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns every row with the given status. The query has no ORDER BY, so the order of the list
     * is whatever SQLite yields and should not be relied on.
     */
    override suspend fun getProcessingTasks(
        processingStatus: Int
    ): List<TaskEntity> {
        // There is no LIMIT either, so every matching row is loaded into memory at once.
        val _sql: String = "SELECT * FROM photo_tasks WHERE status = ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, processingStatus.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                // Mapping is identical to the other readers; only the filter and ordering differ.
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns up to limit rows with the given status, most recently updated first.
     */
    override suspend fun getCompletedTasks(
        completedStatus: Int,
        limit: Int
    ): List<TaskEntity> {
        // Ordering by updated_at, not created_at, ranks a row by its last status or path change.
        val _sql: String = "SELECT * FROM photo_tasks WHERE status = ? ORDER BY updated_at DESC LIMIT ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, completedStatus.toLong())
                _argIndex = 2
                // The LIMIT follows the same rules as in getPendingTasks: negative means no cap, 0
                // means none.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Same SQL as getCompletedTasks; only the status value the caller passes makes the two differ.
     */
    override suspend fun getFailedTasks(
        failedStatus: Int,
        limit: Int
    ): List<TaskEntity> {
        // Most recently updated first, capped at limit.
        val _sql: String = "SELECT * FROM photo_tasks WHERE status = ? ORDER BY updated_at DESC LIMIT ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, failedStatus.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns rows created at or after sinceDate, newest first. The bound is inclusive: with
     * sinceDate 500, a row created at 500 is included.
     */
    override suspend fun getRecentTasks(
        sinceDate: Long
    ): List<TaskEntity> {
        // created_at is compared as a raw number, in whatever unit the stored values use.
        val _sql: String = "SELECT * FROM photo_tasks WHERE created_at >= ? ORDER BY created_at DESC"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // sinceDate is bound unchanged as a Long.
                _stmt.bindLong(_argIndex, sinceDate)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns one page of all rows, newest created_at first. With pageSize 20 and offset 40, it
     * skips the 40 newest rows and returns the next 20, or fewer near the end.
     */
    override suspend fun getTasksByPage(
        pageSize: Int,
        offset: Int
    ): List<TaskEntity> {
        // LIMIT comes before OFFSET in the text, which fixes the bind order below.
        val _sql: String = "SELECT * FROM photo_tasks ORDER BY created_at DESC LIMIT ? OFFSET ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Position 1 is the page size.
                _stmt.bindLong(_argIndex, pageSize.toLong())
                _argIndex = 2
                // Position 2 is the offset; an offset past the last row gives an empty list.
                _stmt.bindLong(_argIndex, offset.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Counts rows whose code equals the argument.
     */
    override suspend fun getCountByCode(
        code: String
    ): Int {
        // COUNT(*) always returns exactly one row, even when no row matches.
        val _sql: String = "SELECT COUNT(*) FROM photo_tasks WHERE code = ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, code)
                val _result: Int
                // Because COUNT(*) always yields a row, this branch is the one taken; the else
                // only keeps the result definitely assigned.
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only column, the count as a 64-bit integer, narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    // A fallback of 0, matching the count for no rows.
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Counts rows with the given status, using the same one-row COUNT pattern as getCountByCode.
     */
    override suspend fun getCountByStatus(
        status: Int
    ): Int {
        // The same filter as getByStatus, but only the number of rows is read.
        val _sql: String = "SELECT COUNT(*) FROM photo_tasks WHERE status = ?"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, status.toLong())
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Counts rows whose status equals either argument. If both arguments are the same value, each
     * matching row is still counted once.
     */
    override suspend fun getPendingCount(
        pendingStatus: Int,
        processingStatus: Int
    ): Int {
        // Two fixed placeholders, so this IN list is not built at run time.
        val _sql: String = "SELECT COUNT(*) FROM photo_tasks WHERE status IN (?, ?)"
        return performSuspending(db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, pendingStatus.toLong())
                _argIndex = 2
                // Position 2 takes the second status; the order of the two values does not change
                // the count.
                _stmt.bindLong(_argIndex, processingStatus.toLong())
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Delegates to runGetProcessingCount, which takes no status argument and uses a fixed
     * threshold in its SQL.
     */
    override suspend fun getProcessingCount(): Int = performSuspending(db, true, false) { _connection ->
        runGetProcessingCount(_connection)
    }

    /**
     * Counts every row in the table through runGetTotalCount.
     */
    override suspend fun getTotalCount(): Int = performSuspending(db, true, false) { _connection ->
        runGetTotalCount(_connection)
    }

    /**
     * Changes only width and height for one id. updated_at is not touched, so the orderings that
     * use it do not move this row.
     */
    override suspend fun updateSize(
        id: Long,
        width: Int,
        height: Int
    ): Int = performSuspending(db, false, true) { _connection ->
        val _sql: String = "UPDATE photo_tasks SET width = ?, height = ? WHERE id = ?"
        // Positions 1 and 2 are the new size and 3 is the key, following the SQL text.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, width.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, height.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, id)
            // One step applies the UPDATE.
            _stmt.step()
            // Returns 1 when a row with this id existed, 0 when none did. SQLite counts the row
            // even when the new size equals the old one.
            getTotalChangedRows(_connection)
        }
    }

    /**
     * Sets one status and one updated_at on every listed id and returns how many rows changed. For
     * ids [5, 9], the text is "... WHERE id IN (?,?)", and 5 and 9 are bound at positions 3 and 4.
     */
    override suspend fun updateStatusBatch(
        ids: List<Long>,
        status: Int,
        updatedAt: Long
    ): Int = performSuspending(db, false, true) { _connection ->
        val _stringBuilder: StringBuilder = newStringBuilder()
        // The fixed SET placeholders come before the IN list in the text, so they take positions 1
        // and 2.
        _stringBuilder.append("UPDATE photo_tasks SET status = ?, updated_at = ? WHERE id IN (")
        val _inputSize: Int = ids.size
        // One ? per id; an empty list leaves "IN ()", which updates nothing and returns 0.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // The status value is shared by every listed row.
            _stmt.bindLong(_argIndex, status.toLong())
            _argIndex = 2
            // Every listed row gets the same updated_at, so their relative order under updated_at
            // sorting is left to SQLite.
            _stmt.bindLong(_argIndex, updatedAt)
            _argIndex = 3
            // Ids fill positions from 3 upward in list order; a duplicate id still updates its row
            // only once.
            for (_item: Long in ids) {
                _stmt.bindLong(_argIndex, _item)
                _argIndex++
            }
            // A single step applies the whole batch.
            _stmt.step()
            // The count can be lower than ids.size when some ids have no row.
            getTotalChangedRows(_connection)
        }
    }

    /**
     * The statement helpers below take the connection as a parameter and hold no state; the DAO
     * methods above call them from inside their performSuspending blocks.
     */
    public companion object {
        /**
         * Returns an empty list because every field binds directly as a Long or a String, with no
         * type converter involved.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Deletes every row and returns how many were removed; called only from deleteAll.
         */
        private fun runDeleteAll(_connection: SQLiteConnection): Int {
            val _sql: String = "DELETE FROM photo_tasks"
            // The statement has no placeholders, so nothing is bound before the step.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
                // Returning from inside use still closes the statement before the value leaves
                // this helper.
                return getTotalChangedRows(_connection)
            }
        }

        /**
         * Parameters follow placeholder order (status, errorMessage, updatedAt, id) rather than
         * the order in updateStatus's signature, which passes them through rearranged.
         */
        private fun runUpdateStatus(
            status: Int,
            errorMessage: String?,
            updatedAt: Long,
            id: Long,
            _connection: SQLiteConnection
        ): Int {
            // Only these three columns are set; output_path and the rest keep their values.
            val _sql: String = "UPDATE photo_tasks SET status = ?, error_message = ?, updated_at = ? WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, status.toLong())
                _argIndex = 2
                // A null errorMessage is written as SQL NULL, so readers get null for it, not an
                // empty string.
                if (errorMessage == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, errorMessage)
                }
                _argIndex = 3
                _stmt.bindLong(_argIndex, updatedAt)
                _argIndex = 4
                // The WHERE id takes the last position, after all three SET values.
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
                return getTotalChangedRows(_connection)
            }
        }

        /**
         * Parameters follow placeholder order. outputPath is non-null here, so this helper cannot
         * clear output_path.
         */
        private fun runUpdateOutputPath(
            status: Int,
            outputPath: String,
            updatedAt: Long,
            id: Long,
            _connection: SQLiteConnection
        ): Int {
            // Sets status, output_path and updated_at together in one statement.
            val _sql: String = "UPDATE photo_tasks SET status = ?,output_path = ?, updated_at = ? WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, status.toLong())
                _argIndex = 2
                // Always a text bind, since the parameter type excludes null.
                _stmt.bindText(_argIndex, outputPath)
                _argIndex = 3
                _stmt.bindLong(_argIndex, updatedAt)
                _argIndex = 4
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
                return getTotalChangedRows(_connection)
            }
        }

        /**
         * Reads the whole table, newest created_at first, using the same name-based column mapping
         * as every other reader.
         */
        private fun runGetTasks(_connection: SQLiteConnection): List<TaskEntity> {
            // No filter and no LIMIT, so the returned list holds every row.
            val _sql: String = "SELECT * FROM photo_tasks ORDER BY  created_at DESC"
            // The statement closes when this block returns the list.
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfOriginalPath: Int = getColumnIndexOrThrow(_stmt, "original_path")
                val _columnIndexOfPrompt: Int = getColumnIndexOrThrow(_stmt, "prompt")
                val _columnIndexOfOutputPath: Int = getColumnIndexOrThrow(_stmt, "output_path")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
                val _columnIndexOfTaskUrl: Int = getColumnIndexOrThrow(_stmt, "task_url")
                val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                val _columnIndexOfExt: Int = getColumnIndexOrThrow(_stmt, "ext")
                val _result: MutableList<TaskEntity> = mutableListOf()
                // One entity per row; an empty table returns an empty list.
                while (_stmt.step()) {
                    val _item: TaskEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTaskId: String
                    _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpOriginalPath: String
                    _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    val _tmpOutputPath: String?
                    if (_stmt.isNull(_columnIndexOfOutputPath)) {
                        _tmpOutputPath = null
                    } else {
                        _tmpOutputPath = _stmt.getText(_columnIndexOfOutputPath)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    val _tmpErrorMessage: String?
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _tmpErrorMessage = null
                    } else {
                        _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
                    }
                    val _tmpTaskUrl: String
                    _tmpTaskUrl = _stmt.getText(_columnIndexOfTaskUrl)
                    val _tmpWidth: Int
                    _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpHeight: Int
                    _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpExt: String
                    _tmpExt = _stmt.getText(_columnIndexOfExt)
                    _item =
                        TaskEntity(_tmpId,_tmpTaskId,_tmpCode,_tmpOriginalPath,_tmpPrompt,_tmpOutputPath,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpErrorMessage,_tmpTaskUrl,_tmpWidth,_tmpHeight,_tmpExt)
                    _result.add(_item)
                }
                return _result
            }
        }

        /**
         * Counts rows whose status value is below 2, with no argument involved. Status 0 or 1 is
         * counted, 2 or higher is not, and negative values are counted too.
         */
        private fun runGetProcessingCount(_connection: SQLiteConnection): Int {
            // The threshold is written into the SQL, so it changes only by editing this text.
            val _sql: String = "SELECT COUNT(*) FROM photo_tasks WHERE status < 2"
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                // COUNT(*) yields one row, so this branch supplies the value.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            }
        }

        /**
         * Counts all rows, with the same one-row read as the other count helpers.
         */
        private fun runGetTotalCount(_connection: SQLiteConnection): Int {
            val _sql: String = "SELECT COUNT(*) FROM photo_tasks"
            // No filter and no placeholders; the statement is closed after the count is read.
            _connection.prepare(_sql).use { _stmt ->
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            }
        }

        /**
         * Executes the cleanup delete for cleanupOldData with arguments already in placeholder
         * order.
         */
        private fun runCleanupOldData(
            cutoffDate: Long,
            completedStatus: Int,
            failedStatus: Int,
            cancelledStatus: Int,
            _connection: SQLiteConnection
        ): Int {
            // The date bound is strict (<) and the status list has exactly three fixed slots.
            // Passing the same status twice is harmless, since IN tests membership.
            val _sql: String = "DELETE FROM photo_tasks WHERE created_at < ? AND status IN (?, ?, ?)"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Position 1 is the cutoff; rows at exactly cutoffDate survive.
                _stmt.bindLong(_argIndex, cutoffDate)
                _argIndex = 2
                _stmt.bindLong(_argIndex, completedStatus.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, failedStatus.toLong())
                _argIndex = 4
                _stmt.bindLong(_argIndex, cancelledStatus.toLong())
                // One step removes every qualifying row.
                _stmt.step()
                // The count returned is what cleanupOldData adds to its accumulator.
                return getTotalChangedRows(_connection)
            }
        }
    }
}
