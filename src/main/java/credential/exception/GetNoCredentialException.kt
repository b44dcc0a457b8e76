/*
 * Retrieval failure whose type is the fixed no-credential constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class GetNoCredentialException(errorMessage: CharSequence?): GetCredentialException(TYPE_NO_CREDENTIAL, errorMessage) {

    companion object {
        private const val TYPE_NO_CREDENTIAL =
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
