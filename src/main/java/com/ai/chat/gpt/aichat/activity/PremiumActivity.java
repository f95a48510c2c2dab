/*
 * Paywall screen that binds each plan row to its store product, tracks the active row and any
 * existing purchase, and follows the billing manager as a PurchaseListener between onCreate and
 * onDestroy. The click listeners built with this activity call its public helpers: showLoading
 * starts a purchase and sets premiumFlow, getSelectedPrice reads the active row's price, and the
 * open methods route to the next screen. A purchase map update opens the confirm dialog only after
 * showLoading has run on this instance.
 */
package com.ai.chat.gpt.aichat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ai.chat.gpt.aichat.base.BaseActivity;
import com.ai.chat.gpt.aichat.main.MainActivity;
import com.ai.chat.gpt.aichat.settings.language.LanguageActivity;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

import app.billing.BillingManager;
import app.billing3.PremiumViewModel;
import app.click.DismissClickListener;
import app.click.FreeTrialClickListener;
import app.click.HelpLinkClickListener;
import app.click.LifetimePlanClickListener;
import app.click.MonthPlanClickListener;
import app.click.PremiumClickListener;
import app.click.PremiumDialogListener;
import app.click.ProductListCallback;
import app.click.PurchaseClickListener;
import app.click.SubscriptionClickListener;
import app.click.WeekPlanClickListener;
import app.click.YearPlanClickListener;
import app.listener.PurchaseListener;
import app.rate.RatesBannerAdapter;
import databinding.ActivityPremiumBinding;
import dialog.ConfirmDialog;

/**
 * The paywall: the plans with their store prices, select-then-buy, the free trial, restore, manage,
 * help, the users' reviews and close. key_from tells where it was opened from.
 */
public final class PremiumActivity extends BaseActivity implements PurchaseListener {
    public ActivityPremiumBinding binding;
    public String source;
    public String sku;
    /**
     * Set in onResume and cleared in onPause, so it is true only while the screen is in the
     * foreground.
     */
    public boolean resumed;
    /**
     * Set in showLoading and never reset in this class, so once a purchase has started here, every
     * later non-empty purchase map opens the confirm dialog.
     */
    private boolean premiumFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The source is kept here and also on the shared BillingManager, where a later paywall
        // overwrites it.
        source = getIntent().getStringExtra("key_from");
        BillingManager.getInstance().source = source;

        binding.itemWeek.setOnClickListener(new WeekPlanClickListener(0, this));
        binding.itemMonth.setOnClickListener(new MonthPlanClickListener(0, this));
        binding.itemYear.setOnClickListener(new YearPlanClickListener(0, this));
        binding.itemLifetime.setOnClickListener(new LifetimePlanClickListener(0, this));
        binding.btnPurchase.setOnClickListener(new PurchaseClickListener(this, 0));
        binding.btnFreeTrial.setOnClickListener(new FreeTrialClickListener(0, this));
        binding.btnRestore.setOnClickListener(new DismissClickListener(0, this));
        binding.btnManage.setOnClickListener(new SubscriptionClickListener(0, this));
        binding.btnHelp.setOnClickListener(new HelpLinkClickListener(0, this));
        binding.btnClose.setOnClickListener(new PremiumClickListener(0, this));
        // The year plan is the preselected row, so getSelectedPrice reads the year row until
        // another row becomes active.
        binding.itemYear.setItemActive(true);

        binding.iapView.setAdapter(new RatesBannerAdapter()).create();
        PremiumViewModel viewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        ProductListCallback ratesCallback = new ProductListCallback(this);
        // With this activity as lifecycle owner, the rates observer stops when the screen is
        // destroyed.
        viewModel.rates.observe(this, ratesCallback::invoke);

        BillingManager manager = BillingManager.getInstance();
        // The activity registers before reading the manager's cached purchase and products, so
        // later changes come in through the listener methods.
        manager.listeners.add(this);
        Purchase purchase = manager.getFirstPurchase();
        if (purchase != null) {
            // Without a purchase, sku stays null.
            sku = purchase.getProducts().get(0);
        }
        // Fills the rows from the product details the manager already holds, so prices show at
        // once if products loaded before this screen opened.
        onProductsUpdated(manager.productDetails);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        BillingManager.getInstance().listeners.remove(this);
        super.onDestroy();
    }

    /** Each plan row takes the details of its product (subs.week*, subs.month*, subs.year*, pro.lifetime). */
    @Override
    public void onProductsUpdated(List<ProductDetails> productDetails) {
        // Rows match by prefix, so an id such as subs.year_offer fills the year row. Ids with no
        // known prefix are ignored, and a later match for the same prefix replaces an earlier one.
        for (ProductDetails details : productDetails) {
            String productId = details.getProductId();
            if (productId.startsWith("subs.week")) {
                binding.itemWeek.setItemProductDetails(details);
            } else if (productId.startsWith("subs.month")) {
                binding.itemMonth.setItemProductDetails(details);
            } else if (productId.startsWith("subs.year")) {
                binding.itemYear.setItemProductDetails(details);
            } else if (productId.startsWith("pro.lifetime")) {
                binding.itemLifetime.setItemProductDetails(details);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // Any answer from the store hides the loading view; an empty list keeps the previous sku.
        binding.loadingView.setVisibility(View.GONE);
        if (!purchases.isEmpty()) {
            sku = purchases.get(0).getProducts().get(0);
        }
    }

    /** A purchase made here is confirmed, then the app goes on (PremiumDialogListener). */
    @Override
    public void onPurchaseMapUpdated(Map<String, Purchase> purchaseMap) {
        // The dialog needs a purchase started here, a screen that is not destroyed, and at least
        // one purchase in the map.
        if (premiumFlow && !isDestroyed() && !purchaseMap.isEmpty()) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.listener = new PremiumDialogListener(this);
            dialog.show(getSupportFragmentManager(), "cd");
        }
    }

    public String getSource() {
        return source;
    }

    /** The price of the plan being bought, as a number in the store's currency ("4.99"), for the purchase report. */
    public String getSelectedPrice() {
        // Rows are checked in the order week, month, year, lifetime, and the first active one
        // wins; with no active row, or no details for it, the price is 0.0.
        ProductDetails details = null;
        if (binding.itemWeek.itemActive) {
            details = binding.itemWeek.getProductDetails();
        } else if (binding.itemMonth.itemActive) {
            details = binding.itemMonth.getProductDetails();
        } else if (binding.itemYear.itemActive) {
            details = binding.itemYear.getProductDetails();
        } else if (binding.itemLifetime.itemActive) {
            details = binding.itemLifetime.getProductDetails();
        }
        long micros = 0;
        // For a subscription, the first offer is used, and within it the first pricing phase with
        // a nonzero price, which skips free-trial phases; for example, phases of 0 and 4990000
        // micros give 4990000.
        if (details != null && details.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.PricingPhase phase : details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList()) {
                if (phase.getPriceAmountMicros() > 0) {
                    micros = phase.getPriceAmountMicros();
                    break;
                }
            }
        } else if (details != null && details.getOneTimePurchaseOfferDetails() != null) {
            // A one-time product has a single price in micros.
            micros = details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
        }
        // Dividing by one million as a float turns 4990000 into 4.99; no price gives 0.0.
        return String.valueOf(micros / 1000000f);
    }

    /** A purchase starts here: the loading view shows until the store answers, and the purchase flow is marked. */
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        premiumFlow = true;
    }

    /** Whether a purchase was started on this screen. */
    public boolean isPremiumFlow() {
        return premiumFlow;
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the paywall from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    /** The first run goes on through the language choice. */
    public void openOnboarding() {
        Intent intent = new Intent(this, LanguageActivity.class);
        intent.putExtra("key_action_from", "first_launch");
        startActivity(intent);
        finish();
    }

    /** Back to the screen that opened the paywall. */
    public void openPaywall() {
        finish();
    }

    /** A premium user goes on to the main screen; the others back to the screen that opened the paywall. */
    public void openPremiumOrMain() {
        // The route depends on the manager's saved purchases, not on this screen's sku.
        if (BillingManager.getInstance().hasSavedPurchases()) {
            openMain();
        } else {
            finish();
        }
    }

    /**
     * Lets code that holds this activity set the ad-showing state through setAdShowing.
     */
    public void updateAdState(boolean showing) {
        setAdShowing(showing);
    }
}
