/*
 * Reports a purchase to Tenjin once Tenjin's attribution answer arrives. The callback is built
 * with the purchase, its product details and the SDK instance, and keeps them until onSuccess
 * runs. onSuccess then finds one price and currency from the product details and sends a single
 * transaction with the purchase's receipt data.
 */
package app.analytics;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.tenjin.android.AttributionInfoCallback;
import com.tenjin.android.TenjinSDK;

import java.util.List;
import java.util.Map;

import util.LogUtils;

/** Tenjin's attribution answer after a purchase: the purchase is then sent to Tenjin as a transaction at its price. */
public final class PurchaseAttributionCallback implements AttributionInfoCallback {
    public final Purchase purchase;
    public final ProductDetails productDetails;
    public final TenjinSDK tenjin;

    public PurchaseAttributionCallback(Purchase purchase, ProductDetails productDetails, TenjinSDK tenjin) {
        this.purchase = purchase;
        this.productDetails = productDetails;
        this.tenjin = tenjin;
    }

    @Override
    public void onSuccess(Map<String, String> attributionInfo) {
        LogUtils.log("tenjin attribution = " + attributionInfo);
        // Without product details there is no price to report, so no transaction is sent, though
        // the attribution is still logged.
        if (productDetails == null) {
            return;
        }
        long micros = 0;
        String currency = null;
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            // Only the first offer is read, and within it the first phase with a positive price
            // wins, because currency is set at the same time and the check then fails. For
            // example, phases of 0 (a free trial) and 4990000 USD give 4990000 USD. If every phase
            // is free, micros stays 0 and currency stays null.
            for (ProductDetails.PricingPhase phase : offers.get(0).getPricingPhases().getPricingPhaseList()) {
                if (phase.getPriceAmountMicros() > 0 && currency == null) {
                    micros = phase.getPriceAmountMicros();
                    currency = phase.getPriceCurrencyCode();
                }
            }
        } else if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            micros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            currency = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        }
        // Micros are millionths of the currency unit, so 4990000 is sent as 4.99, with a quantity
        // of 1.
        tenjin.transaction(productDetails.getProductId(), currency, 1, micros / 1000000.0,
                purchase.getOriginalJson(), purchase.getSignature());
    }
}
