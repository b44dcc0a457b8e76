/*
 * Creation failure whose type is the fixed user-canceled constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class CreateUserCanceledException(errorMessage: CharSequence?): CreateCredentialException(TYPE_USER_CANCELED, errorMessage) {

    companion object {
        private const val TYPE_USER_CANCELED =
            "android.credentials.CreateCredentialException.TYPE_USER_CANCELED"
    }
}
