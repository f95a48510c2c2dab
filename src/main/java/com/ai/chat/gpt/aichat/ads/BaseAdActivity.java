package com.ai.chat.gpt.aichat.ads;

import com.ai.chat.gpt.aichat.base.BaseActivity;

/**
 * A screen that shows a full-screen ad and goes on when it is over (see app.ads2.ActivityAdCallback).
 */
public abstract class BaseAdActivity extends BaseActivity {
    /**
     * true: the ad is showing (a false follows when it is closed); false: the ad was closed or could
     * not be shown (may come more than once for one ad).
     */
    public abstract void onAdResult(boolean shown);
}
