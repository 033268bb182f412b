/*
 * Packages a cleanup call as a one-argument function over a database connection. Three ints and a
 * time are captured at construction and passed, together with the connection the caller supplies,
 * to a static task DAO method named for cleaning old data, whose result is returned.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskInsertFunction implements Function1 {
    public final long time;
    public final int first;
    public final int second;
    public final int third;

    /**
     * The constructor takes the ints before the time, but the DAO call takes the time first.
     */
    public TaskInsertFunction(int first, int second, int third, long time) {
        this.time = time;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        final int third = this.third;
        // The argument must be a SQLiteConnection, or the cast throws before the DAO runs.
        SQLiteConnection sqLiteConnection = (SQLiteConnection) connection;
        return AppDatabase_TaskDao_Impl.runCleanupOldData(time, first, second, third, sqLiteConnection);
    }
}
