/*
 * Mutable record of one swap slot, as used by ShimmerController. It captures the source view, its
 * id and its layout params at construction. It also tracks which view currently fills the slot,
 * the placeholder in use, and the parent and child index found at the first swap.
 */
package app.shimmer;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSwapState
{
    public final View sourceView;

    public final ViewGroup.LayoutParams sourceLayoutParams;

    public final int sourceId;

    public View currentView;

    public View replacementView;

    public ViewGroup parentGroup;

    /**
     * Stays 0 unless a swap finds the source among its parent's children.
     */
    public int childIndex = 0;

    public ViewSwapState(View source)
    {
        sourceView = source;
        // Captured before any swap, so a restore uses the source's original params even after
        // other views have filled the slot.
        sourceLayoutParams = source.getLayoutParams();
        currentView = source;
        sourceId = source.getId();
    }
}
