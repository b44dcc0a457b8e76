/*
 * Declares an empty interface with no methods or constants.
 */
package app.device;

public interface Marker {}
