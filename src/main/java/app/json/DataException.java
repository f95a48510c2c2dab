/*
 * Unchecked exception, so callers need not declare it; all three constructors pass straight
 * through to RuntimeException.
 */
package app.json;

public class DataException extends RuntimeException {

    public DataException() {
    }

    public DataException(String s) {
        super(s);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }

}
