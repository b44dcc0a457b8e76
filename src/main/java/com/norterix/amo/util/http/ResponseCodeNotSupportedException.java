package com.norterix.amo.util.http;

import java.io.IOException;

/**
 * Thrown when the server answers with a response code that is not supported.
 */
public final class ResponseCodeNotSupportedException extends IOException {
}
