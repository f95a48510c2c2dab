/*
 * Shows a frameless, full-screen dialog with five star images, a close button and a red point, and
 * connects each view to a click listener from app.click. onCreateView binds the views by hand into
 * ContentStarsBinding. onViewCreated sets the listeners, builds a StarRevealRunnable and flips the
 * first star through fillStar. The runnable moves the red point onto the fifth star and back. Its
 * listener posts it again on the shared main-thread handler 300 ms after each cycle, as long as
 * isRated and isStopped are both false, while onStop and onStart pause and resume that loop.
 */
package app.rate2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.click.DismissClickListener
import app.click.FreeTrialClickListener
import app.click.LifetimePlanClickListener
import app.click.MonthPlanClickListener
import app.click.SubscriptionClickListener
import app.click.WeekPlanClickListener
import app.click.YearPlanClickListener

import com.ai.chat.gpt.aichat.R

import databinding.ContentStarsBinding

import androidx.viewbinding.ViewBindings

import java.lang.ref.WeakReference

/**
 * The no-argument constructor lets the fragment manager recreate the dialog.
 */
class RateDialogFragment() : DialogFragment() {

    /**
     * Every runnable here is posted on this main-looper handler, so
     * removeCallbacksAndMessages(null) in onStop, onViewCreated and the reveal listener cancels
     * any pending reveal.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reads it with !!, so it is
     * only valid between those two calls.
     */
    @JvmField var binding: ContentStarsBinding? = null
    @JvmField var onDismissCallback: () -> Unit = {}
    /**
     * When true, the reveal listener stops reposting and onStart does not restart the loop.
     */
    @JvmField var isRated = false
    /**
     * Set in onStop and cleared in onStart; the reveal listener checks it so that an animation
     * ending after a stop does not post again.
     */
    var isStopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate;
        // STYLE_NO_FRAME drops the default dialog frame.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_App_Dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_rate_dialog, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = R.id.btnClose
        // A null lookup returns from run, skips the binding and falls through to the throw, with
        // missingId naming the first absent view; if ivStar3 is missing, missingId is R.id.ivStar3
        // at exit. The logo, starsLayout and title lookups are only checked, and their results are
        // not kept.
        run {
            val btnClose = ViewBindings.findChildViewById(view, R.id.btnClose) as AppCompatTextView? ?: return@run
            missingId = R.id.iv_middle_logo
            ViewBindings.findChildViewById(view, R.id.iv_middle_logo) as AppCompatImageView? ?: return@run
            missingId = R.id.ivStar1
            val ivStar1 = ViewBindings.findChildViewById(view, R.id.ivStar1) as AppCompatImageView? ?: return@run
            missingId = R.id.ivStar2
            val ivStar2 = ViewBindings.findChildViewById(view, R.id.ivStar2) as AppCompatImageView? ?: return@run
            missingId = R.id.ivStar3
            val ivStar3 = ViewBindings.findChildViewById(view, R.id.ivStar3) as AppCompatImageView? ?: return@run
            missingId = R.id.ivStar4
            val ivStar4 = ViewBindings.findChildViewById(view, R.id.ivStar4) as AppCompatImageView? ?: return@run
            missingId = R.id.ivStar5
            val ivStar5 = ViewBindings.findChildViewById(view, R.id.ivStar5) as AppCompatImageView? ?: return@run
            missingId = R.id.redPoint
            val redPoint = ViewBindings.findChildViewById(view, R.id.redPoint) as AppCompatImageView? ?: return@run
            // The inflated root is cast to ConstraintLayout and passed to the binding constructor
            // in two positions.
            val layout = view as ConstraintLayout
            missingId = R.id.starsLayout
            ViewBindings.findChildViewById(view, R.id.starsLayout) as RelativeLayout? ?: return@run
            missingId = R.id.startLayout1
            val startLayout1 = ViewBindings.findChildViewById(view, R.id.startLayout1) as FrameLayout? ?: return@run
            missingId = R.id.startLayout2
            val startLayout2 = ViewBindings.findChildViewById(view, R.id.startLayout2) as FrameLayout? ?: return@run
            missingId = R.id.startLayout3
            val startLayout3 = ViewBindings.findChildViewById(view, R.id.startLayout3) as FrameLayout? ?: return@run
            missingId = R.id.startLayout4
            val startLayout4 = ViewBindings.findChildViewById(view, R.id.startLayout4) as FrameLayout? ?: return@run
            missingId = R.id.startLayout5
            val startLayout5 = ViewBindings.findChildViewById(view, R.id.startLayout5) as FrameLayout? ?: return@run
            missingId = R.id.tv_rate_title
            ViewBindings.findChildViewById(view, R.id.tv_rate_title) as AppCompatTextView? ?: return@run

            binding = ContentStarsBinding(
                layout, btnClose, ivStar1, ivStar2, ivStar3,
                ivStar4, ivStar5, redPoint, layout, startLayout1,
                startLayout2, startLayout3, startLayout4, startLayout5
            )
            // A transparent window background leaves only the layout itself drawn.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return binding!!.root
        }
        // Reached only when a lookup failed; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view tree.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the fragment starts.
        requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back from a stop, which ended the star reveal loop, the loop starts again until rated.
        if (isStopped) {
            isStopped = false
            if (!isRated) {
                // Posted with no delay, so the cycle starts again at once; starRevealRunnable is
                // still null if onViewCreated never ran.
                starRevealRunnable?.let { handler.post(it) }
            }
        }
    }

    override fun onStop() {
        // Set before the handler is cleared, so an animator that ends afterwards sees it and does
        // not post again.
        isStopped = true
        // The null token removes every callback and message on this handler, including a pending
        // 300 ms repost.
        handler.removeCallbacksAndMessages(null)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView either sets binding or throws, so it is non-null here.
        val currentBinding = binding!!

        currentBinding.rootLayout.setOnClickListener(
            FreeTrialClickListener(1, this)
        )

        currentBinding.btnClose.setOnClickListener(
            DismissClickListener(1, this)
        )

        val redPoint = currentBinding.redPoint
        val ivStar5 = currentBinding.ivStar5
        // Replaces any earlier runnable; a listener from an older cycle picks up this one through
        // fragment.starRevealRunnable.
        starRevealRunnable = StarRevealRunnable(
            redPointView = redPoint,
            targetView = ivStar5
        )
        // Clears anything already posted before the new view is used; the new runnable itself is
        // not posted here.
        handler.removeCallbacksAndMessages(null)

        currentBinding.ivStar1.setOnClickListener(
            WeekPlanClickListener(4, this)
        )

        currentBinding.ivStar2.setOnClickListener(
            MonthPlanClickListener(3, this)
        )

        currentBinding.ivStar3.setOnClickListener(
            YearPlanClickListener(2, this)
        )

        currentBinding.ivStar4.setOnClickListener(
            LifetimePlanClickListener(2, this)
        )

        currentBinding.ivStar5.setOnClickListener(
            SubscriptionClickListener(4, this)
        )

        // Starts the flip on the first star; the false isFilled value is passed on to
        // StarFlipListener.
        fillStar(currentBinding.ivStar1, false)
    }

    /**
     * Swaps in the filled star drawable before starting the flip, so the animation plays over the
     * new image; StarFlipListener receives the view, this fragment and isFilled to act on the
     * animation's events.
     */
    fun fillStar(view: AppCompatImageView, isFilled: Boolean) {
        view.setImageResource(R.drawable.ic_rate_star_fill)
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.star_flip_anim
        )
        anim.setAnimationListener(
            StarFlipListener(view, this, isFilled)
        )
        view.startAnimation(anim)
    }

    /**
     * Read by onStart and StarRevealListener when they post it; null until onViewCreated runs.
     */
    var starRevealRunnable: StarRevealRunnable? = null

    // Moves the red point onto the fifth star, pulses it there and moves it back
    inner class StarRevealRunnable(
        redPointView: AppCompatImageView,
        targetView: AppCompatImageView
    ) : Runnable {

        /**
         * Weak references let the views be collected once the dialog's view is gone; run and the
         * listener then return early.
         */
        val redPointRef = WeakReference<View>(redPointView)
        val starRef = WeakReference<View>(targetView)

        override fun run() {
            val redPointView = redPointRef.get() ?: return
            val redPointRect = Rect()
            // Both rectangles are in window coordinates and are measured at rest, because each
            // cycle ends with the translation back at 0.
            redPointView.getGlobalVisibleRect(redPointRect)

            val starView = starRef.get() ?: return
            val starRect = Rect()
            starView.getGlobalVisibleRect(starRect)

            val starCenterX = starRect.centerX()
            val starCenterY = starRect.centerY()
            // Example: a red point centred at (100, 500) and a star centred at (400, 200) give
            // deltaX -300 and deltaY 300, so translating by (300, -300) puts the point's centre on
            // the star.
            val deltaX = redPointRect.centerX() - starCenterX
            val deltaY = redPointRect.centerY() - starCenterY

            // Shown again at the start of each cycle, because StarRevealListener makes it
            // invisible between runs.
            redPointView.visibility = View.VISIBLE
            // Timeline within one set: grow and move from 0 to 700 ms, pulse from 700 to 1600 ms,
            // then shrink and move back from 1600 to 2300 ms.
            val revealX = ObjectAnimator.ofFloat(redPointView, View.SCALE_X, 0f, 1f)
                .setDuration(700)
            val revealY = ObjectAnimator.ofFloat(redPointView, View.SCALE_Y, 0f, 1f)
                .setDuration(700)
            val moveX =
                ObjectAnimator.ofFloat(redPointView, View.TRANSLATION_X, 0f, -deltaX.toFloat())
                    .setDuration(700)
            val moveY =
                ObjectAnimator.ofFloat(redPointView, View.TRANSLATION_Y, 0f, -deltaY.toFloat())
                    .setDuration(700)

            // Nine keyframes spread evenly over 900 ms give eight steps of about 112 ms each; the
            // scale dips to 0.85 twice and ends at 1.
            val pulseScaleX = ObjectAnimator.ofFloat(
                redPointView,
                View.SCALE_X,
                1.0f,
                0.85f,
                0.9f,
                0.95f,
                1.0f,
                0.95f,
                0.9f,
                0.85f,
                1.0f
            ).setDuration(900)
            val pulseScaleY = ObjectAnimator.ofFloat(
                redPointView,
                View.SCALE_Y,
                1.0f,
                0.85f,
                0.9f,
                0.95f,
                1.0f,
                0.95f,
                0.9f,
                0.85f,
                1.0f
            ).setDuration(900)
            val pulseAlpha = ObjectAnimator.ofFloat(
                redPointView,
                View.ALPHA,
                1.0f,
                0.75f,
                0.8f,
                0.85f,
                1.0f,
                0.85f,
                0.8f,
                0.75f,
                1.0f
            ).setDuration(900)
            pulseScaleX.startDelay = 700
            pulseScaleY.startDelay = 700
            pulseAlpha.startDelay = 700

            val hideX = ObjectAnimator.ofFloat(redPointView, View.SCALE_X, 1f, 0f)
                .setDuration(700)
            val hideY = ObjectAnimator.ofFloat(redPointView, View.SCALE_Y, 1f, 0f)
                .setDuration(700)
            val moveBackX = ObjectAnimator.ofFloat(
                redPointView,
                View.TRANSLATION_X,
                -deltaX.toFloat(),
                0f
            ).setDuration(700)
            val moveBackY =
                ObjectAnimator.ofFloat(
                    redPointView,
                    View.TRANSLATION_Y,
                    -deltaY.toFloat(),
                    0f
                ).setDuration(700)
            // 1600 ms is the 700 ms reveal plus the 900 ms pulse, so the return starts as the
            // pulse ends.
            hideX.startDelay = 1600
            hideY.startDelay = 1600
            moveBackX.startDelay = 1600
            moveBackY.startDelay = 1600

            // playTogether starts every animator at once, and only the start delays put them in
            // sequence.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                revealX, revealY, moveX, moveY,
                pulseScaleX, pulseScaleY, pulseAlpha,
                hideX, hideY, moveBackX, moveBackY
            )
            animatorSet.start()
            animatorSet.addListener(
                StarRevealListener(
                    this@RateDialogFragment,
                    this
                )
            )
        }

        inner class StarRevealListener(
            private val fragment: RateDialogFragment,
            private val runnable: StarRevealRunnable
        ) : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // While not rated and not stopped, the next run starts 300 ms after this end,
                // making one full cycle about 2600 ms; otherwise all pending handler work is
                // cleared.
                if (!fragment.isRated && !fragment.isStopped) {
                    val redPointView = runnable.redPointRef.get() ?: return
                    // Stays hidden during the 300 ms gap; its scale is already 0 when the set
                    // ends.
                    redPointView.visibility = View.INVISIBLE
                    // Posts whatever runnable the fragment holds now, which can be a newer one
                    // than runnable.
                    fragment.starRevealRunnable?.let {
                        fragment.handler.postDelayed(it, 300)
                    }
                } else {
                    fragment.handler.removeCallbacksAndMessages(null)
                }
            }
        }
    }
}
