/*
 * Ties a ShimmerLayout's animation to window attachment: the animation starts when the watched
 * view attaches and stops when it detaches. The layout is fixed at construction and is the one
 * animated, whichever view the callback reports.
 */
package app.shimmer;

import android.view.View;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerAttachListener implements View.OnAttachStateChangeListener
{
    public final ShimmerLayout shimmerLayout;

    public ShimmerAttachListener(ShimmerLayout shimmerLayout)
    {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onViewAttachedToWindow(View v)
    {
        shimmerLayout.startShimmerAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View v)
    {
        shimmerLayout.stopShimmerAnimation();
    }
}
