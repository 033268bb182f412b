/*
 * Sends an HTTP/2 PING frame with two payload ints on a connection when invoked. A failed write
 * closes the connection rather than throwing.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2PingTask implements Function0 {
    public final Http2Connection connection;
    public final int payload1;
    public final int payload2;

    public Http2PingTask(Http2Connection http2Connection, int payload1, int payload2) {
        this.connection = http2Connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int payload1 = this.payload1;
        int payload2 = this.payload2;
        try {
            // In OkHttp's writer the first argument is the ack flag, so this frame answers a ping
            // received from the peer.
            http2Connection.getWriter().ping(true, payload1, payload2);
            return Unit.INSTANCE;
        } catch (IOException e) {
            // On an IOException the connection is closed with PROTOCOL_ERROR as both the
            // connection and the stream code. Unit is still returned, so the task caller sees no
            // exception.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.close$okhttp(errorCode, errorCode, e);
            return Unit.INSTANCE;
        }
    }
}
