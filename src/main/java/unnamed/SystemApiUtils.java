/*
 * Static one-line wrappers over platform and java.nio calls for notification channels, job
 * constraints, relative paths and ACL entries.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.job.JobInfo;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryType;

public abstract class SystemApiUtils {
    public static void noop() {
    }

    public static Path parentPath(String[] strArr) {
        // Joins the given segments under a leading "..", so {"a","b"} becomes ../a/b on a Unix
        // file system.
        return Paths.get("..", strArr);
    }

    public static NotificationChannel createChannel(String str, String str2) {
        // 3 is NotificationManager.IMPORTANCE_DEFAULT; the channel is only built here and is not
        // registered.
        return new NotificationChannel(str, str2, 3);
    }

    public static Path localPath(String[] strArr) {
        // An empty first segment is dropped, so {"a","b"} gives the relative path a/b.
        return Paths.get("", strArr);
    }

    public static AclEntry.Builder withAllowType(AclEntry.Builder builder) {
        return builder.setType(AclEntryType.ALLOW);
    }

    /**
     * Changes the builder in place and returns nothing, unlike withAllowType, which returns the
     * builder for chaining.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
