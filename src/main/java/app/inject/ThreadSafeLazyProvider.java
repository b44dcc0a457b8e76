package app.inject;

import app.lazy.Lazy;
import app.provider.Provider;

/**
 * A thread-safe {@code Provider} implementation which memoizes the result returned by a delegate
 * provider.
 *
 * <p>The delegate provider will be called at most once unless it throws an exception, and {@link
 * Lazy#get()} is efficient (a volatile read) after the first call returns successfully.
 *
 * <p>The delegate provider will be released once it is called once.
 */
public final class ThreadSafeLazyProvider implements Provider, Lazy
{

	/**
	 * Sentinel that no delegate result can equal, so a null result is memoized too and is never
	 * taken as "not computed yet".
	 */
	private static final Object UNINITIALIZED = new Object();

	private volatile Provider   delegate;
	private volatile Object instance = UNINITIALIZED;

	private ThreadSafeLazyProvider(Provider delegate)
	{
		this.delegate = delegate;
	}

	public static Lazy lazy(Provider provider)
	{
		if(provider instanceof Lazy)
		{
			return (Lazy) provider;
		}
		return new ThreadSafeLazyProvider(Preconditions.checkNotNull(provider));
	}

	public static Provider asScoped(Provider delegate)
	{
		Preconditions.checkNotNull(delegate);
		if(delegate instanceof ThreadSafeLazyProvider)
		{
			// Avoid memoizing a memoized factory.
			return delegate;
		}
		else
		{
			return new ThreadSafeLazyProvider(delegate);
		}
	}

	@Override
	public Object get()
	{
		// Reading the volatile field once into a local keeps the fast path to a single volatile
		// read.
		Object _instance = instance;
		if(_instance == UNINITIALIZED)
		{
			synchronized(this)
			{
				// Read again under the lock, since another thread may have stored the result while
				// this one waited.
				_instance = instance;
				if(_instance == UNINITIALIZED)
				{
					_instance = delegate.get();
					// A recursive get() from inside delegate.get() on the same thread passes the
					// lock, and may already have stored a value.
					instance = checkResult(instance, _instance);
					delegate = null; // Eligible for GC
				}
			}
		}
		return _instance;
	}

	/**
	 * Check reentrant calls.
	 */
	private static Object checkResult(Object current, Object result)
	{
		if(current != UNINITIALIZED && current != result)
		{
			throw new IllegalStateException(
				"Scoped provider was invoked recursively returning " + "different results: " + current
				+ " & " + result + ". This is likely due to a " + "circular dependency.");
		}
		return result;
	}
}
