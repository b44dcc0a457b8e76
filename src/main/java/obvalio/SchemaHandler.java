package obvalio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Abstraction for scheme factory used to create {@link Intent} from a {@link Uri}.
 */
public interface SchemaHandler {

	Intent createIntent(String schema, Uri uri, Context context);
	
}
