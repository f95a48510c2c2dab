/*
 * Stand-in for the Facebook SDK's FacebookSdk object (facebook-core, not on the build's path),
 * under its merged name; the caller only reads its instance.
 */
package app.sdk;

public final class SdkState {
    public static final SdkState INSTANCE = new SdkState();

    private SdkState() {
    }
}
