/*
 * Wraps an already inflated lifetime plan item and keeps only its unit price and discount texts.
 * bind holds no reference to the root, and an id the layout lacks leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ai.chat.gpt.aichat.R;

/** The views of iap_sku_lifetime_layout. */
public final class IapSkuLifetimeBinding {
    public final AppCompatTextView tvUnitPrice;
    public final AppCompatTextView tvDiscount;

    private IapSkuLifetimeBinding(View root) {
        this.tvUnitPrice = root.findViewById(R.id.tv_unit_price);
        this.tvDiscount = root.findViewById(R.id.tv_discount);
    }

    public static IapSkuLifetimeBinding bind(View root) {
        return new IapSkuLifetimeBinding(root);
    }
}
