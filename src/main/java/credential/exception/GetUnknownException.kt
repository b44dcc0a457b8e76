/*
 * Retrieval failure whose type is the fixed unknown constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class GetUnknownException(errorMessage: CharSequence?): GetCredentialException(TYPE_UNKNOWN, errorMessage) {

    companion object {
        private const val TYPE_UNKNOWN =
            "android.credentials.GetCredentialException.TYPE_UNKNOWN"
    }
}
