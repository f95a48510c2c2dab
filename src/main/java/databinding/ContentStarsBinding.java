/*
 * Holds the rating dialog's views, but unlike the inflate-based bindings it looks nothing up: the
 * caller builds it with every view already found, and it only stores them. The five stars and the
 * five star layouts are separate fields numbered 1 to 5 in step, so code that walks them by index
 * has to keep the two series matched itself.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_rate_dialog. */
public final class ContentStarsBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnClose;
    public final AppCompatImageView ivStar1;
    public final AppCompatImageView ivStar2;
    public final AppCompatImageView ivStar3;
    public final AppCompatImageView ivStar4;
    public final AppCompatImageView ivStar5;
    public final AppCompatImageView redPoint;
    public final ConstraintLayout rootLayout;
    public final FrameLayout startLayout1;
    public final FrameLayout startLayout2;
    public final FrameLayout startLayout3;
    public final FrameLayout startLayout4;
    public final FrameLayout startLayout5;

    /**
     * Nothing here checks for null, so a view passed as null stays null in its field.
     */
    public ContentStarsBinding(ConstraintLayout root, AppCompatTextView btnClose, AppCompatImageView ivStar1,
                               AppCompatImageView ivStar2, AppCompatImageView ivStar3, AppCompatImageView ivStar4,
                               AppCompatImageView ivStar5, AppCompatImageView redPoint, ConstraintLayout rootLayout,
                               FrameLayout startLayout1, FrameLayout startLayout2, FrameLayout startLayout3,
                               FrameLayout startLayout4, FrameLayout startLayout5) {
        this.root = root;
        this.btnClose = btnClose;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.redPoint = redPoint;
        this.rootLayout = rootLayout;
        this.startLayout1 = startLayout1;
        this.startLayout2 = startLayout2;
        this.startLayout3 = startLayout3;
        this.startLayout4 = startLayout4;
        this.startLayout5 = startLayout5;
    }
}
