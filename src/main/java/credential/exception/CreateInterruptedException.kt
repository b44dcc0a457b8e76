/*
 * Creation failure whose type is the fixed interrupted constant; the message passes to the base
 * unchanged.
 */
package credential.exception

class CreateInterruptedException(errorMessage: CharSequence?): CreateCredentialException(TYPE_INTERRUPTED, errorMessage) {
    companion object {
        private const val TYPE_INTERRUPTED =
            "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
    }
}
