/*
 * Reads display prices and free-trial lengths from Play Billing ProductDetails. Both methods look
 * only at the first subscription offer and walk its pricing phases in order. Each one catches any
 * Exception and then returns its default: null for the price or 0 for the days.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public final class BillingPriceUtils {

    /**
     * Returns the formatted price of the first pricing phase with positive micros in the first subscription offer. If the
     * subscription list is null, it falls back to the one-time offer; otherwise it returns null.
     */
    public static String getPrice(ProductDetails subsDetails) {
        String price = null;
        try {
            if (subsDetails != null) {
                List<ProductDetails.SubscriptionOfferDetails> subsList = subsDetails.getSubscriptionOfferDetails();
                if (subsList != null) {
                    // If the offer list is empty, get(0) throws; the catch then leaves price null
                    // and the one-time offer is never checked.
                    List<ProductDetails.PricingPhase> list = subsList.get(0).getPricingPhases().getPricingPhaseList();
                    Intrinsics.checkNotNull(list, "subsDetails[0].pricingPhases.pricingPhaseList");
                    for (ProductDetails.PricingPhase pricingPhase : list) {
                        if (pricingPhase.getPriceAmountMicros() > 0) {
                            return pricingPhase.getFormattedPrice();
                        }
                    }
                }
            }

            // This is reached when there is no subscription list or no phase has positive micros,
            // and it then reads the one-time purchase price.
            if (null != subsDetails) {
                ProductDetails.OneTimePurchaseOfferDetails details = subsDetails.getOneTimePurchaseOfferDetails();
                if (details != null) price = details.getFormattedPrice();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Returns the day count of the first phase with zero micros whose price is "Free", or 0 if none matches
     * or anything throws.
     */
    public static int getFreeTrialDays(ProductDetails subsDetails) {
        int totalDays = 0;
        // freetrail
        try {
            if (subsDetails != null) {
                List<ProductDetails.SubscriptionOfferDetails> subsList = subsDetails.getSubscriptionOfferDetails();
                if (subsList != null) {
                    List<ProductDetails.PricingPhase> pricingPhaseList = subsList.get(0).getPricingPhases().getPricingPhaseList();
                    Intrinsics.checkNotNull(pricingPhaseList, "subsDetails[0].pricingPhases.pricingPhaseList");
                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                        long priceAmountMicros = pricingPhase.getPriceAmountMicros();
                        if (priceAmountMicros == 0L && Intrinsics.areEqual(pricingPhase.getFormattedPrice(), "Free")) {
                            String billingPeriod = pricingPhase.getBillingPeriod();
                            // The billing period is read as a period string such as "P1W": the
                            // character at index 1 is the count and the one at index 2 is the
                            // unit, so "P1W" gives 7 and "P3D" gives 3.
                            int number = Integer.parseInt(String.valueOf(billingPeriod.charAt(1)));
                            String unit = String.valueOf(billingPeriod.charAt(2));
                            switch (unit) {
                                case "Y":
                                    // A year counts as 360 days and a month as 30.
                                    return number * 360;
                                case "M":
                                    return number * 30;
                                case "W":
                                    return number * 7;
                                case "D":
                                    return number;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A unit that matches no case moves on to the next phase; totalDays is never changed, so a
        // run with no match returns 0.
        return totalDays;
    }
}
