/*
 * Holds the paywall's views, each looked up once by id in a tree that inflate creates without a
 * parent. The banner is typed to RateBeanJava pages and the four plan items are the app's own
 * IapProductItem views, so the ids in activity_premium must point at those exact classes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ai.chat.gpt.aichat.R;
import com.ai.chat.gpt.aichat.data.RateBeanJava;
import com.ai.chat.gpt.aichat.view.IapProductItemLifetime;
import com.ai.chat.gpt.aichat.view.IapProductItemMonth;
import com.ai.chat.gpt.aichat.view.IapProductItemWeek;
import com.ai.chat.gpt.aichat.view.IapProductItemYear;
import com.zhpan.bannerview.BannerViewPager;

/** The views of activity_premium. */
public final class ActivityPremiumBinding {
    public final FrameLayout root;
    public final AppCompatTextView btnClose;
    public final BannerViewPager<RateBeanJava> iapView;
    public final IapProductItemWeek itemWeek;
    public final IapProductItemMonth itemMonth;
    public final IapProductItemYear itemYear;
    public final IapProductItemLifetime itemLifetime;
    public final AppCompatButton btnPurchase;
    public final AppCompatButton btnFreeTrial;
    public final AppCompatTextView btnRestore;
    public final AppCompatTextView btnManage;
    public final AppCompatTextView btnHelp;
    public final FrameLayout loadingView;

    private ActivityPremiumBinding(View root) {
        // The cast needs a FrameLayout at the layout's root; any other root type fails here with
        // ClassCastException, before any field is set.
        this.root = (FrameLayout) root;
        this.btnClose = root.findViewById(R.id.btn_close);
        // findViewById is generic, so if the layout's view class does not match the declared type,
        // this assignment fails with ClassCastException; a missing id gives null instead.
        this.iapView = root.findViewById(R.id.iap_view);
        this.itemWeek = root.findViewById(R.id.item_week);
        this.itemMonth = root.findViewById(R.id.item_month);
        this.itemYear = root.findViewById(R.id.item_year);
        this.itemLifetime = root.findViewById(R.id.item_lifetime);
        this.btnPurchase = root.findViewById(R.id.btn_purchase);
        this.btnFreeTrial = root.findViewById(R.id.btn_free_trial);
        this.btnRestore = root.findViewById(R.id.btn_restore);
        this.btnManage = root.findViewById(R.id.btn_manage);
        this.btnHelp = root.findViewById(R.id.btn_help);
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    public static ActivityPremiumBinding inflate(LayoutInflater inflater) {
        return new ActivityPremiumBinding(inflater.inflate(R.layout.activity_premium, null, false));
    }
}
