/*
 * Stand-in for Google Play services' OnSuccessListener (com.google.android.gms.tasks, not on the
 * build's path), under its merged name: told the result of a task that succeeded.
 */
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
