package nativebinder;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;

/** Fills a full-screen TopOn native layout; its views are named as the small one's. */
public final class NativeAdFullBinder {
    public static void bind(Context context, ATNativeMaterial material, View adView, ATNativePrepareExInfo prepareInfo, int style) {
        NativeAdSmallBinder.bind(context, material, adView, prepareInfo, style);
    }
}
