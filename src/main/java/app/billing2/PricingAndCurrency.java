/*
 * Holds a price and a currency string as an immutable pair with value equality, so equal pairs
 * hash alike and can act as map keys.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

public final class PricingAndCurrency {
    public final long price;
    public final String currency;

    public PricingAndCurrency(long price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PricingAndCurrency)) return false;
        PricingAndCurrency o = (PricingAndCurrency) other;
        if (this.price != o.price) return false;
        // Intrinsics.areEqual is used for the currency comparison.
        if (!Intrinsics.areEqual(this.currency, o.currency)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This needs a non-null currency, since currency.hashCode is called directly.
        return currency.hashCode() + 31 * Long.hashCode(price);
    }

    @Override
    public String toString() {
        return "PricingAndCurrency(price=" + price + ", currency=" + currency + ")";
    }
}
