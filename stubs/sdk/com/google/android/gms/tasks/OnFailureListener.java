/*
 * Stand-in for Google Play services' OnFailureListener (play-services-tasks, not on the build's
 * path): told the exception of a task that failed.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
