/*
 * Creation failure whose type is the fixed unknown constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class CreateUnknownException (errorMessage: CharSequence?): CreateCredentialException(TYPE_UNKNOWN, errorMessage) {
    companion object {
        private const val TYPE_UNKNOWN = "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
    }
}
