/*
 * Base for creation failures: a type string plus an optional message, where null stays null.
 */
package credential.exception

abstract class CreateCredentialException(
    open val type: String,
    private val messageText: CharSequence?
): Exception(messageText?.toString())
