/*
 * Shows one monthly subscription option from billing ProductDetails. It renders the price and a
 * renewal label, and the label mentions a trial when BillingPriceUtils reports trial days. The
 * layout is inflated and bound during construction, before setItemProductDetails can run.
 * isItemActive stores a selection flag and mirrors it onto the view's selected state.
 */
package com.ai.chat.gpt.aichat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.billing2.BillingPriceUtils
import com.ai.chat.gpt.aichat.R
import com.android.billingclient.api.ProductDetails
import databinding.IapSkuMonthBinding

class IapProductItemMonth: LinearLayoutCompat {

    private lateinit var binding: IapSkuMonthBinding

    var productDetails: ProductDetails? = null

    @JvmField var itemActive = false
    var isItemActive get() = itemActive
        set(value) {
            itemActive = value
            // Setting isSelected here lets selector-based drawables follow the flag. Writing
            // itemActive directly skips this step.
            isSelected = value
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        // Inflating with this as the root attaches the layout's children to this view. That is why
        // bind(this) on the next line can find them, and binding before inflation would fail.
        LayoutInflater.from(context).inflate(R.layout.iap_sku_month_layout, this)
        binding = IapSkuMonthBinding.bind(this)
    }

    fun setItemProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails

        // Update UI
        val price = BillingPriceUtils.getPrice(productDetails)
        // The text comes straight from BillingPriceUtils.getPrice, so whatever it returns,
        // including null, is shown as it is.
        binding.tvUnitPrice.text = price

        // Only a positive count from getFreeTrialDays picks the trial wording. Zero or a
        // negative value shows the plain auto-renewable text.
        val freeTrialDays = BillingPriceUtils.getFreeTrialDays(productDetails)
        if (freeTrialDays > 0) {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable_with_trial, freeTrialDays)
        } else {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable)
        }
    }
}
