/*
 * Wraps AppDatabase_TaskDao_Impl.runDeleteAll as a Kotlin function taking an SQLiteConnection and
 * returns its result unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.weltetra.core.task.AppDatabase_TaskDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TaskDaoConnectionFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AppDatabase_TaskDao_Impl.runDeleteAll((SQLiteConnection) obj);
    }
}
