package databinding

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/** The views of dialog_credits_add. */
class DialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnWatchAds: FrameLayout,
    @JvmField val btnClose: AppCompatTextView,
    @JvmField val btnUpgrade: FrameLayout,
    @JvmField val layoutMain: ConstraintLayout,
    @JvmField val loadingAdsProgressBar: ProgressBar,
    @JvmField val previewCard: MaterialCardView,
    @JvmField val tvBonusTitle: AppCompatTextView,
    @JvmField val tvWatchAds: AppCompatTextView
)
