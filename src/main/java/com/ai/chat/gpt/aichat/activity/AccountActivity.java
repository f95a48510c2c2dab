/*
 * Shows the current plan from the billing manager's purchases. onCreate registers the activity as
 * a PurchaseListener and draws the purchases the manager already holds; onDestroy unregisters it.
 * Later updates redraw through onPurchasesUpdated. Only the first purchase, and its first product,
 * are shown.
 */
package com.ai.chat.gpt.aichat.activity;

import android.os.Bundle;
import android.view.View;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.base.BaseActivity;
import com.ai.chat.gpt.aichat.databinding.ActivityAccountBinding;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.billing.BillingManager;
import app.click.AccountRefreshClickListener;
import app.click.MultiActionClickListener;
import app.click.SendMessageClickListener;
import app.listener.PurchaseListener;

/** The user's plan: what was bought and when, refresh, manage the subscription, back. */
public final class AccountActivity extends BaseActivity implements PurchaseListener {
    /**
     * The US locale gives a year-month-day hour:minute string with Latin digits, whatever the
     * device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public ActivityAccountBinding binding;
    /**
     * The product id on display; null when there is no purchase.
     */
    public String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.btnBack.setOnClickListener(new MultiActionClickListener(this, 0));
        binding.btnRefresh.setOnClickListener(new AccountRefreshClickListener(this, 0));
        binding.btnManage.setOnClickListener(new SendMessageClickListener(this, 0));
        // The activity registers before drawing the current list, so updates that arrive after
        // this point also reach it.
        BillingManager.getInstance().listeners.add(this);
        onPurchasesUpdated(BillingManager.getInstance().purchases);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the manager from calling into this screen or holding it after it is
        // destroyed.
        BillingManager.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        binding.loadingView.setVisibility(View.GONE);
        // An empty list means the free plan: sku is cleared and the time text is emptied.
        if (purchases.isEmpty()) {
            sku = null;
            binding.tvPlan.setText(R.string.account_free);
            binding.tvPurchaseTime.setText(null);
        } else {
            // With several purchases, only the first one is shown, and its first product id is
            // used as the plan name.
            Purchase purchase = purchases.get(0);
            sku = purchase.getProducts().get(0);
            binding.tvPlan.setText(sku);
            binding.tvPurchaseTime.setText(DATE_FORMAT.format(new Date(purchase.getPurchaseTime())));
        }
    }

    @Override
    public void onProductsUpdated(List<ProductDetails> productDetails) {
    }

    @Override
    public void onPurchaseMapUpdated(Map<String, Purchase> purchaseMap) {
    }
}
