/*
 * Shows activity_upgrade with two buttons. Close hands off to HelpLinkClickListener with code 2,
 * and upgrade opens PremiumActivity.
 */
package com.ai.chat.gpt.aichat.iap;

import android.content.Intent;
import android.os.Bundle;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.activity.PremiumActivity;
import com.ai.chat.gpt.aichat.base.BaseActivity;

import app.click.HelpLinkClickListener;

/** The upgrade offer: on to the paywall, or close. */
public final class UpgradeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        findViewById(R.id.btn_close).setOnClickListener(new HelpLinkClickListener(2, this));
        findViewById(R.id.btn_upgrade).setOnClickListener(view -> {
            Intent intent = new Intent(this, PremiumActivity.class);
            // The extra records under key_from that this launch came from this screen. finish()
            // then drops the offer, so going back from the paywall does not return to it.
            intent.putExtra("key_from", "upgrade_activity");
            startActivity(intent);
            finish();
        });
    }
}
