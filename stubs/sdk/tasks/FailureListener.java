/*
 * Stand-in for Google Play services' OnFailureListener (com.google.android.gms.tasks, not on the
 * build's path), under its merged name: told the exception of a task that failed.
 */
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
