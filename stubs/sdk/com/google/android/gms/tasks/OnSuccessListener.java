/*
 * Stand-in for Google Play services' OnSuccessListener (play-services-tasks, not on the build's
 * path): told the result of a task that succeeded.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
