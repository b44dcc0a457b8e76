/*
 * Retrieval failure whose type is the fixed interrupted constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class GetInterruptedException(errorMessage: CharSequence?): GetCredentialException(TYPE_INTERRUPTED, errorMessage) {

    companion object {
        private const val TYPE_INTERRUPTED =
            "android.credentials.GetCredentialException.TYPE_INTERRUPTED"
    }
}
