/*
 * Shows one weekly subscription option from billing ProductDetails. It renders the price and picks
 * a renewal label with or without trial wording, based on the day count from BillingPriceUtils.
 * Each constructor inflates and binds the layout, so the binding exists before
 * setItemProductDetails is called. isItemActive records selection and reflects it in the view's
 * selected state.
 */
package com.ai.chat.gpt.aichat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.billing2.BillingPriceUtils
import com.ai.chat.gpt.aichat.R
import com.android.billingclient.api.ProductDetails
import databinding.IapSkuWeekBinding

class IapProductItemWeek: LinearLayoutCompat {

    private lateinit var binding: IapSkuWeekBinding

    var productDetails: ProductDetails? = null

    @JvmField var itemActive = false
    var isItemActive get() = itemActive
        set(value) {
            itemActive = value
            // Only this setter updates isSelected. Code that assigns itemActive directly changes
            // the flag without any visual change.
            isSelected = value
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.iap_sku_week_layout, this)
        // bind(this) depends on the inflate call just before it having attached the layout's views
        // to this container.
        binding = IapSkuWeekBinding.bind(this)
    }
    fun setItemProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails

        // Update UI
        val price = BillingPriceUtils.getPrice(productDetails)
        // The displayed price is whatever getPrice returns, with no fallback or formatting added
        // here.
        binding.tvUnitPrice.text = price

        // Trial wording appears only when getFreeTrialDays returns more than zero. Otherwise
        // the plain auto-renewable label is shown.
        val freeTrialDays = BillingPriceUtils.getFreeTrialDays(productDetails)
        if (freeTrialDays > 0) {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable_with_trial, freeTrialDays)
        } else {
            binding.tvIapType.text = context.getString(R.string.iap_auto_renewable)
        }
    }
}
