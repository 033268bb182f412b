/*
 * Adapts the DAO's task-list query to a Function1 that takes the SQLite connection and returns the
 * query result.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskDaoMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return AppDatabase_TaskDao_Impl.runGetTasks((SQLiteConnection) obj);
    }
}
