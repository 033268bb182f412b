/*
 * Captures the arguments of a task-output-path update so the DAO can run it later on a database
 * connection it provides. The connection is the only value supplied at invoke time.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskDaoInvoker implements Function1 {
    public final int mode;
    public final String key;
    public final long firstLong;
    public final long secondLong;

    public TaskDaoInvoker(long firstLong, String key, long secondLong, int mode) {
        this.mode = mode;
        this.key = key;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override
    public final Object invoke(Object obj) {
        long secondLong = this.secondLong;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The call order is mode, key, firstLong, secondLong, which differs from the constructor
        // order firstLong, key, secondLong, mode.
        return AppDatabase_TaskDao_Impl.runUpdateOutputPath(mode, key, firstLong, secondLong, connection);
    }
}
