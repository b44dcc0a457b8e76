/*
 * Base for retrieval failures: a type string plus an optional message, where null stays null.
 */
package credential.exception

abstract class GetCredentialException(
    open val type: String,
    private val messageText: CharSequence?
): Exception(messageText?.toString())
