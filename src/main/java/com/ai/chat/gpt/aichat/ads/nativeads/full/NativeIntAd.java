/*
 * Full-screen activity for a native ad. start passes the place and unit ids as extras. onCreate
 * takes the first available cached ad that matches both ids and draws it full screen. If no ad
 * matches or drawing fails, a show failure is reported and the screen finishes. Otherwise
 * onDestroy reports the close and destroys the ad, so the ad's lifecycle ends with this screen.
 */
package com.ai.chat.gpt.aichat.ads.nativeads.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.base.BaseActivity;

import ads.AdObject;
import app.ads2.AdManager;

/**
 * A native ad shown full screen: the cached ad of the place and unit is drawn into the screen; the
 * close button ends it, and the ad's show listener is told it was closed.
 */
public final class NativeIntAd extends BaseActivity {
    public static final String EXTRA_PLACE_ID = "key_ad_place_id";
    public static final String EXTRA_UNIT_ID = "key_ad_unit_id";

    public AdObject adObject;

    public static void start(Activity activity, String placeId, String unitId) {
        Intent intent = new Intent(activity, NativeIntAd.class);
        intent.putExtra(EXTRA_PLACE_ID, placeId);
        intent.putExtra(EXTRA_UNIT_ID, unitId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_native_activity);
        findViewById(R.id.ad_close).setOnClickListener(v -> finish());
        String placeId = getIntent().getStringExtra(EXTRA_PLACE_ID);
        String unitId = getIntent().getStringExtra(EXTRA_UNIT_ID);
        // The scan stops at the first match; cached entries are cast to AdObject, and null entries
        // are skipped.
        for (Object cached : AdManager.getInstance().cachedAds) {
            AdObject ad = (AdObject) cached;
            if (ad != null && TextUtils.equals(ad.placeId, placeId) && TextUtils.equals(ad.adUnit.getUnitId(), unitId) && ad.isAvailable()) {
                adObject = ad;
                break;
            }
        }
        ViewGroup container = findViewById(R.id.ad_container);
        // The ad is drawn with fullScreen set and no render callback.
        if (adObject == null || !adObject.showInView(container, adObject.style, true, null)) {
            if (adObject != null) {
                adObject.reportShowFailed("-600");
                // adObject is cleared so that onDestroy, which follows finish, reports no close
                // for an ad that never showed.
                adObject = null;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This runs both for back and for the close button, since both finish the activity.
        if (adObject != null) {
            adObject.reportClosed();
            adObject.destroy();
        }
        super.onDestroy();
    }
}
