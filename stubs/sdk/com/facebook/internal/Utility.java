/*
 * Stand-in for the Facebook SDK's com.facebook.internal.Utility (facebook-core, not on the build's
 * path): putNonEmptyString (here with the arguments key, value, bundle, as the app's code passes
 * them) and putUri.
 */
package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class Utility {
    public static void putNonEmptyString(String key, String value, Bundle bundle) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    public static void putUri(Bundle bundle, String key, Uri uri) {
        if (uri != null) {
            putNonEmptyString(key, uri.toString(), bundle);
        }
    }
}
