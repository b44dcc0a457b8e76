package com.norterix.amo.util.http;

/**
 * Range-Not-Supported Error: The server does not support range requests.
 */
public final class RangeNotSupportedException extends HttpRangeException {
}
