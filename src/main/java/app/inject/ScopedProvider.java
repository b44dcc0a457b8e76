package app.inject;

import app.provider.Provider;

/**
 * A {@link Provider} that is scoped.
 */
public interface ScopedProvider extends Provider {}
