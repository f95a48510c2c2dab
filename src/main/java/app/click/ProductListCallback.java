/*
 * Takes the product list passed to invoke and posts it as a DispatchRunnable on the iap view,
 * together with that view and the value 1. The hand-off therefore runs later on the view's UI
 * thread rather than inside the callback.
 */
package app.click;

import android.view.View;

import com.ai.chat.gpt.aichat.activity.PremiumActivity;

import java.util.List;

import databinding.ActivityPremiumBinding;
import app.billing.DispatchRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the rates list and hands it to the iap view.
 */
public final class ProductListCallback extends Lambda implements Function1 {
    public final PremiumActivity activity;

    public ProductListCallback(PremiumActivity premiumActivity) {
        super(1);
        this.activity = premiumActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        ActivityPremiumBinding activityPremiumBinding = this.activity.binding;
        if (activityPremiumBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            View view = activityPremiumBinding.iapView;
            // getClass is called only to fail fast with NullPointerException if iapView is null,
            // before anything is posted.
            view.getClass();
            view.post(new DispatchRunnable(view, list, 1));
            return Unit.INSTANCE;
        }
    }
}
