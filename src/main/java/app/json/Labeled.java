/*
 * Implemented by types that give a text label through label().
 */
package app.json;

public interface Labeled {
    String label();
}
