/*
 * Retrieval failure whose type is the fixed user-canceled constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class GetUserCanceledException(errorMessage: CharSequence?): GetCredentialException(TYPE_USER_CANCELED, errorMessage) {

    companion object {
        private const val TYPE_USER_CANCELED =
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}
