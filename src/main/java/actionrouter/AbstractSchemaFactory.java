package actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Schema factory that dispatches to the handler registered for a schema.
 * Once registered a handler cannot be unregistered.
 */
public abstract class AbstractSchemaFactory implements SchemaHandler {

	private final Map factories = new HashMap();
	
	// default factories cannot be changed
	private final Map defaultFactories = new HashMap();

	@Override
	public Intent createIntent(String schema, Uri uri, Context context) {
		SchemaHandler factory = getFactory(schema);
		if(factory == null) {
			throw new IllegalArgumentException("No factory for schema : "+schema);
		}
		return factory.createIntent(schema, uri, context);
	}
	
	protected final SchemaHandler getFactory(String schema) {
		final SchemaHandler result = (SchemaHandler)factories.get(schema);
		return (result != null) ? result : (SchemaHandler)defaultFactories.get(schema);
	}
	
	/**
	 * The existing factory associated with the indicated schema will be overwritten.
	 */
	protected final void registerFactory(String schema, SchemaHandler factory) {
		factories.put(schema, factory);
	}
}
