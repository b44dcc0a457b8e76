package app.lazy;

/**
 * A value computed on the first call to get() and returned again by later calls.
 */
public interface Lazy {
    Object get();
}
