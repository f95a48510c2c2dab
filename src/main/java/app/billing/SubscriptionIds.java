/*
 * Returns a new array on each call listing the subscription ids and the single lifetime id.
 */
package app.billing;

public interface SubscriptionIds {

    static String[] getSubscriptionIds() {
        return new String[]{
                "subs.week",
                "subs.week.premium",
                "subs.month",
                "subs.month.premium",
                "subs.year",
                "subs.year.premium",
               "pro.lifetime"
        };
    }
}
