/*
 * Wraps an already inflated yearly plan item and keeps its unit price, plan type and discount
 * texts, one more than the month and week items carry. bind holds no reference to the root, and a
 * missing id leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ai.chat.gpt.aichat.R;

/** The views of iap_sku_year_layout. */
public final class IapSkuYearBinding {
    public final AppCompatTextView tvUnitPrice;
    public final AppCompatTextView tvIapType;
    public final AppCompatTextView tvDiscount;

    private IapSkuYearBinding(View root) {
        this.tvUnitPrice = root.findViewById(R.id.tv_unit_price);
        this.tvIapType = root.findViewById(R.id.tv_iap_type);
        this.tvDiscount = root.findViewById(R.id.tv_discount);
    }

    public static IapSkuYearBinding bind(View root) {
        return new IapSkuYearBinding(root);
    }
}
