/*
 * Stand-in for the Facebook SDK's FacebookException (facebook-core, not on the build's path).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
