package nativebinder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ai.chat.gpt.aichat.R;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a self-rendered TopOn native layout (ad_headline, ad_body, ad_call_to_action) and makes its
 * texts and call to action the ad's click views. The layouts already differ by style.
 */
public final class NativeAdSmallBinder {
    public static void bind(Context context, ATNativeMaterial material, View adView, ATNativePrepareExInfo prepareInfo, int style) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(material.getTitle());
        body.setText(material.getDescriptionText());
        callToAction.setText(material.getCallToActionText());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(headline);
        clickViews.add(body);
        clickViews.add(callToAction);
        prepareInfo.setClickViewList(clickViews);
    }
}
