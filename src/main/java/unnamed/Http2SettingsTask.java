/*
 * Writes an HTTP/2 WINDOW_UPDATE frame when invoked, granting the peer more flow-control window on
 * the given stream. A failed write closes the whole connection instead of propagating the error.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class Http2SettingsTask implements Function0 {
    public final Http2Connection connection;
    /**
     * Under HTTP/2, stream id 0 targets the connection-level window rather than a single stream.
     */
    public final int streamId;
    public final long value;

    public Http2SettingsTask(Http2Connection http2Connection, int streamId, long value) {
        this.connection = http2Connection;
        this.streamId = streamId;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int streamId = this.streamId;
        long value = this.value;
        Settings settings = Http2Connection.Companion.getDEFAULT_SETTINGS();
        try {
            // Increases the window by value bytes; for example, streamId 3 and value 65535 grant
            // stream 3 another 65535 bytes.
            http2Connection.getWriter().windowUpdate(streamId, value);
            return Unit.INSTANCE;
        } catch (IOException e) {
            // Like the ping task, a write error closes the connection with PROTOCOL_ERROR and the
            // method still returns Unit.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close$okhttp(errorCode, errorCode, e);
            return Unit.INSTANCE;
        }
    }
}
