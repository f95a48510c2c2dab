package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdmobNativeAd owner;

    public NativeLoadListener(AdmobNativeAd admobNativeAd) {
        this.owner = admobNativeAd;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // nativeAdLoaded is the flag isAvailable checks. It is set here before reportLoaded sets loaded.
        owner.nativeAdLoaded = true;
        owner.nativeAd = nativeAd;
        owner.reportLoaded();
    }
}
