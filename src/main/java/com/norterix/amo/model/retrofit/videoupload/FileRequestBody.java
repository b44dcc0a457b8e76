/*
 * Wraps a RequestBody so that each chunk OkHttp writes is counted and reported to a
 * RetrofitCallback as progress. Length and media type come unchanged from the wrapped body.
 */
package com.norterix.amo.model.retrofit.videoupload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class FileRequestBody<T> extends RequestBody {

    private RequestBody requestBody;

    private RetrofitCallback<T> callback;

    private BufferedSink bufferedSink;

    public FileRequestBody(RequestBody requestBody, RetrofitCallback<T> callback) {
        this.requestBody = requestBody;
        this.callback = callback;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapped body writes into a counting sink. The flush afterwards pushes bytes still
        // buffered here out to OkHttp's sink, otherwise the tail of the body could be held back.
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {

            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched on the first write and cached; if the body reports 0, it
                // is fetched again on every write.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // Progress is reported after each chunk is written; a 1000-byte body sent as 400,
                // 400 and 200 yields (1000,400), (1000,800), (1000,1000).
                callback.onLoading(contentLength, bytesWritten);
            }
        };
    }

}
