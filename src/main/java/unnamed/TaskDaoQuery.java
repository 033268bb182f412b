/*
 * Function run with a SQLite connection that applies a status update for the captured task id,
 * status and two long values by calling the DAO implementation's runUpdateStatus.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskDaoQuery implements Function1 {
    public final int status;
    public final String taskId;
    public final long firstValue;
    public final long secondValue;

    /**
     * The constructor takes the first long, task id, second long and then status, while
     * runUpdateStatus takes status first.
     */
    public TaskDaoQuery(long j, String str, long j2, int i) {
        this.status = i;
        this.taskId = str;
        this.firstValue = j;
        this.secondValue = j2;
    }

    public final Object invoke(Object obj) {
        return AppDatabase_TaskDao_Impl.runUpdateStatus(this.status, this.taskId, this.firstValue, this.secondValue, (SQLiteConnection) obj);
    }
}
