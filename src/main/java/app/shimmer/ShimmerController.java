/*
 * Swaps a source view in its parent for a placeholder inflated from layoutResId and wrapped in an
 * animated ShimmerLayout while shimmerEnabled is true, and later puts the source back. showShimmer
 * builds the placeholder and, on its first successful swap, stores the parent and the source's
 * child index in the shared ViewSwapState. restoreSource stops the animation and re-adds the
 * source at that index with its saved layout params. The source must be attached to a parent
 * before showShimmer, and restoreSource changes nothing until a swap has set parentGroup.
 */
package app.shimmer;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ai.chat.gpt.aichat.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerController
{

    /**
     * the source view
     */
    public final View sourceView;

    /**
     * the resource id of the layout show to the user
     */
    public final int layoutResId;

    /**
     * The shimmer animation duration
     */
    public final int shimmerDuration;

    /**
     * The shimmer angle
     */
    public final int shimmerAngle;

    /**
     * The shimmer color
     */
    public final int shimmerColor;

    /**
     * Should show the shimmer effect or not.
     */
    public final boolean shimmerEnabled;

    /**
     * Shared slot record: which view is shown, which placeholder is in use, and the parent and
     * index to swap at.
     */
    public final ViewSwapState swapState;

    public ShimmerController(ShimmerHolder holder)
    {
        sourceView = holder.shimmerView;
        // The holder's layoutResId must already hold a layout resource id, because it is inflated as
        // one.
        layoutResId = holder.layoutResId;
        // Only the view, layout id and color come from the holder; the enabled flag, duration and
        // angle are fixed values set here.
        shimmerEnabled = true;
        shimmerDuration = 1000;
        shimmerAngle = 20;
        shimmerColor = holder.shimmerColor;
        swapState = new ViewSwapState(sourceView);
    }

    public void restoreSource()
    {
        // Stops the animation before the placeholder is removed, and only when the placeholder is
        // a ShimmerLayout.
        View shimmerLayout = swapState.replacementView;
        if (shimmerLayout instanceof ShimmerLayout)
        {
            ((ShimmerLayout) shimmerLayout).stopShimmerAnimation();
        }
        // parentGroup stays null until a swap succeeds, so calling this first changes no view
        // hierarchy.
        if (swapState.parentGroup != null)
        {
            swapState.parentGroup.removeView(swapState.currentView);
            // Re-adding at childIndex with the saved params restores the original slot. For
            // example, a source that was child 2 of 4 returns to index 2 once the placeholder
            // there is removed.
            swapState.parentGroup.addView(sourceView, swapState.childIndex, swapState.sourceLayoutParams);
            swapState.currentView = sourceView;
            swapState.replacementView = null;
        }
    }

    public void showShimmer()
    {
        View newGeneratedLayout = null;

        // Without a parent nothing is inflated and newGeneratedLayout stays null, so the swap
        // block below is skipped.
        final ViewParent parent = sourceView.getParent();
        if (parent == null)
        {
            Log.e("x3.c", "the source view have not attach to any view");
        } else
        {
            ViewGroup parentView = (ViewGroup) parent;
            if (shimmerEnabled)
            {
                // Inflating with attachToRoot false uses parentView only to build layout params;
                // the view is not added to the parent here.
                ShimmerLayout shimmerLayout= (ShimmerLayout) LayoutInflater.from(sourceView.getContext()).inflate(R.layout.layout_shimmer,parentView,false);
                shimmerLayout.setShimmerColor(shimmerColor);
                shimmerLayout.setShimmerAngle(shimmerAngle);
                shimmerLayout.setShimmerAnimationDuration(shimmerDuration);
                //在此处inflate layout_shimmer的子view
                View expectedLayout=LayoutInflater.from(sourceView.getContext()).inflate(layoutResId,shimmerLayout,false);
                // use the same layoutParams
                ViewGroup.LayoutParams params = expectedLayout.getLayoutParams();
                if (params != null)
                {
                    // The wrapper takes the inner layout's params here, but the swap below adds it
                    // with the source's saved params, which replace these.
                    shimmerLayout.setLayoutParams(params);
                }
                shimmerLayout.addView(expectedLayout);
                // The attach listener stops the animation when this wrapper later leaves the
                // window, including when a later call replaces it, and restarts it on reattach.
                // The direct start covers the current call.
                shimmerLayout.addOnAttachStateChangeListener(new ShimmerAttachListener(shimmerLayout));
                shimmerLayout.startShimmerAnimation();
                newGeneratedLayout=shimmerLayout;
            }else{
                newGeneratedLayout=LayoutInflater.from(sourceView.getContext()).inflate(layoutResId,parentView,false);
            }
        }

        if (newGeneratedLayout == null)
        {
            // do nothing
        } else if (swapState.currentView == newGeneratedLayout)
        {
            // do nothing
        } else {
            if (newGeneratedLayout.getParent() != null)
            {
                ((ViewGroup) newGeneratedLayout.getParent()).removeView(newGeneratedLayout);
            }
            boolean canReplace=true;
            // Parent and index are captured only once, on the first swap, and are reused by later
            // calls.
            if(null==swapState.parentGroup){
                View sourceView = swapState.sourceView;
                ViewParent sourceParent = sourceView.getParent();
                if (sourceParent == null)
                {
                    canReplace=false;
                    Log.e("x3.a", "the source view have not attach to any view");
                }else{
                    swapState.parentGroup = (ViewGroup) sourceParent;
                    final int count = swapState.parentGroup.getChildCount();
                    // If the source is not among the parent's children, childIndex keeps its
                    // previous value, which is 0 at first.
                    for (int index = 0; index < count; index++)
                    {
                        final View child = swapState.parentGroup.getChildAt(index);
                        if (sourceView == child)
                        {
                            swapState.childIndex = index;
                            break;
                        }
                    }
                }
            }
            if(canReplace){
                swapState.replacementView = newGeneratedLayout;
                // Removes whatever fills the slot now, the source the first time or an earlier
                // placeholder on repeat calls, so only one view occupies it.
                swapState.parentGroup.removeView(swapState.currentView);
                // The placeholder takes the source's id, so lookups by that id find it while the
                // swap is in place.
                swapState.replacementView.setId(swapState.sourceId);
                swapState.parentGroup.addView(swapState.replacementView, swapState.childIndex, swapState.sourceLayoutParams);
                swapState.currentView = swapState.replacementView;
            }
        }
    }

    /**
     * Construction inputs. The color is read from resources here; layoutResId must be set before
     * building a controller.
     */
    public static final class ShimmerHolder
    {
        public final View shimmerView;
        public final int shimmerColor;
        /**
         * Not set by the constructor, so it is 0 unless assigned before a controller copies it.
         */
        public int layoutResId;

        public ShimmerHolder(FrameLayout shimmerView)
        {
            this.shimmerView = shimmerView;
            // The color is resolved once, from the view's context, when the holder is created.
            this.shimmerColor = ContextCompat.getColor(shimmerView.getContext(), R.color.shimmer_color);
        }
    }
}
