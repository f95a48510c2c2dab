/*
 * Wraps an already inflated monthly plan item and keeps its unit price and plan type texts. bind
 * holds no reference to the root, and a missing id leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ai.chat.gpt.aichat.R;

/** The views of iap_sku_month_layout. */
public final class IapSkuMonthBinding {
    public final AppCompatTextView tvUnitPrice;
    public final AppCompatTextView tvIapType;

    private IapSkuMonthBinding(View root) {
        this.tvUnitPrice = root.findViewById(R.id.tv_unit_price);
        this.tvIapType = root.findViewById(R.id.tv_iap_type);
    }

    public static IapSkuMonthBinding bind(View root) {
        return new IapSkuMonthBinding(root);
    }
}
