/*
 * Stand-in for the Facebook SDK's com.facebook.internal.Utility (facebook-core, not on the build's
 * path), under its merged name: H = putNonEmptyString (arguments key, value, bundle), I = putUri.
 */
package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class c1_2 {
    public static void H(String key, String value, Bundle bundle) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    public static void I(Bundle bundle, String key, Uri uri) {
        if (uri != null) {
            H(key, uri.toString(), bundle);
        }
    }
}
