package nativebinder;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;

/** Fills the big call-to-action TopOn native layout; its views are named as the small one's. */
public final class NativeAdBigCtaBinder {
    public static void bind(Context context, ATNativeMaterial material, View adView, ATNativePrepareExInfo prepareInfo, boolean bigCta, int style) {
        NativeAdSmallBinder.bind(context, material, adView, prepareInfo, style);
    }
}
