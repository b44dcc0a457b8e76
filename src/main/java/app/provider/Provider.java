package app.provider;

/**
 * Supplies an object on each call to get().
 */
public interface Provider {
    Object get();
}
