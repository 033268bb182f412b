/*
 * Casts its argument to a SQLiteConnection and returns whatever
 * AppDatabase_TaskDao_Impl.runGetProcessingCount$lambda$2 yields for it.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskDaoConnectionFunction2 implements Function1 {
    @Override
    public final Object invoke(final Object o) {
        return AppDatabase_TaskDao_Impl.runGetProcessingCount$lambda$2((SQLiteConnection)o);
    }
}
