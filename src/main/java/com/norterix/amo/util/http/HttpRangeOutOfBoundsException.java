package com.norterix.amo.util.http;

/**
 * Range-Not-Satisfiable Error: the requested range is out of bounds.
 */
public final class HttpRangeOutOfBoundsException extends HttpRangeException {
}
