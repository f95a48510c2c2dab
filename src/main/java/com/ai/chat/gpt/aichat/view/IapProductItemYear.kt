/*
 * Shows one yearly subscription option from billing ProductDetails. It renders a discount label,
 * the price, and a renewal label that includes the trial length when BillingPriceUtils reports
 * positive trial days. The layout is inflated and bound in each constructor, so
 * setItemProductDetails must come after construction. isItemActive stores a selection flag and
 * applies it to the view's selected state.
 */
package com.ai.chat.gpt.aichat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.billing2.BillingPriceUtils
import com.ai.chat.gpt.aichat.R
import com.android.billingclient.api.ProductDetails
import databinding.IapSkuYearBinding
import util.LogUtils

class IapProductItemYear: LinearLayoutCompat {

    private lateinit var binding: IapSkuYearBinding

    var productDetails: ProductDetails? = null

    @JvmField var itemActive = false
    var isItemActive get() = itemActive
        set(value) {
            itemActive = value
            // The setter keeps the flag and isSelected in step. Writing itemActive directly
            // updates only the field.
            isSelected = value
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        LogUtils.log("IapSkuYearItem setupViews")
        LayoutInflater.from(context).inflate(R.layout.iap_sku_year_layout, this)
        // Binding after inflation is required because bind(this) looks up child views that the
        // inflate call attached to this view.
        binding = IapSkuYearBinding.bind(this)
    }
    fun setItemProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails

        // Update UI
        binding.tvDiscount.text = context.getString(R.string.iap_discount, 36)

        val price = BillingPriceUtils.getPrice(productDetails)
        // Any value returned by getPrice, null included, is placed in the view unchanged.
        binding.tvUnitPrice.text = price

        val freeTrialDays = BillingPriceUtils.getFreeTrialDays(productDetails)
        // A positive day count from getFreeTrialDays selects the trial string. Zero or less
        // shows the plain renewal label.
        if (freeTrialDays > 0) {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable_with_trial, freeTrialDays)
        } else {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable)
        }
    }
}
