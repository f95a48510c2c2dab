/*
 * Shows one lifetime purchase option built from billing ProductDetails. The caller passes the
 * details in, and the view stores them and renders a discount label and a formatted price. The
 * layout is inflated and bound in each constructor, so setItemProductDetails works only after
 * construction. isItemActive keeps a selection flag and copies it onto the view's selected state.
 */
package com.ai.chat.gpt.aichat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.ai.chat.gpt.aichat.R
import com.android.billingclient.api.ProductDetails
import databinding.IapSkuLifetimeBinding

class IapProductItemLifetime: LinearLayoutCompat {

    private lateinit var binding: IapSkuLifetimeBinding

    var productDetails: ProductDetails? = null

    @JvmField var itemActive = false
    /**
     * The setter keeps itemActive and isSelected in step. Assigning itemActive directly leaves the
     * selected state unchanged.
     */
    var isItemActive get() = itemActive
        set(value) {
            itemActive = value
            isSelected = value
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setupViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.iap_sku_lifetime_layout, this)
        binding = IapSkuLifetimeBinding.bind(this)
    }
    fun setItemProductDetails(productDetails: ProductDetails) {
        this.productDetails = productDetails

        // Update UI
        binding.tvDiscount.text = context.getString(R.string.iap_discount, 70)

        val price = productDetails.lifetimePrice()

        binding.tvUnitPrice.text = price
    }

    // First paid phase of the first subscription offer, else the one-time purchase price
    private fun ProductDetails.lifetimePrice(): String? = try {
        this.subscriptionOfferDetails?.let { subsDetails ->
            val priceDetailsList = subsDetails[0].pricingPhases.pricingPhaseList
            // Zero-cost phases are skipped. If no phase has a positive price, let yields null and
            // the elvis falls through to the one-time purchase price.
            priceDetailsList.firstOrNull { priceDetails -> priceDetails.priceAmountMicros > 0L }?.formattedPrice
        } ?: this.oneTimePurchaseOfferDetails?.formattedPrice
    } catch (e: Exception) {
        // An empty offer list makes index 0 throw, and the exception is caught here. The price
        // then becomes null instead of falling back to the one-time price.
        e.printStackTrace()
        null
    }
}
