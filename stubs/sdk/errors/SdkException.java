/*
 * Stand-in for the Facebook SDK's FacebookException (facebook-core, not on the build's path).
 */
package errors;

public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
