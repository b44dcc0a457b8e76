package com.norterix.amo.util.http;

import java.io.IOException;

/**
 * Base class for errors about HTTP range requests.
 */
public class HttpRangeException extends IOException {
}
