/*
 * Groups references to views of the home layout in final fields, each assigned once by the
 * constructor from the parameter of the same name. It does no view lookup or checking itself, so
 * whatever builds it must supply every view, and any null passed in stays null.
 */
package s4;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.chat.gpt.aichat.ads.nativeads.small.NativeAdView;

/** The views of fragment_home that ChatFragment uses. */
public final class FragmentHomeBinding {
    /**
     * The top-level ConstraintLayout of fragment_home, the parent of the views below.
     */
    public final ConstraintLayout root;
    public final AppCompatButton btnAskStart;
    /**
     * Tip buttons are grouped by topic (email, lesson, math, recipe, translate, writing) and
     * numbered within each topic; the counts differ, so math and translate have only 1 while
     * writing runs to 4.
     */
    public final AppCompatTextView btnEmailTips1;
    public final AppCompatTextView btnEmailTips2;
    public final AppCompatTextView btnLessonTips1;
    public final AppCompatTextView btnLessonTips2;
    public final AppCompatTextView btnMathTips1;
    public final AppCompatTextView btnRecipeTips1;
    public final AppCompatTextView btnRecipeTips2;
    public final AppCompatTextView btnRecipeTips3;
    public final AppCompatTextView btnTranslateTips1;
    public final AppCompatTextView btnWritingTips1;
    public final AppCompatTextView btnWritingTips2;
    public final AppCompatTextView btnWritingTips3;
    public final AppCompatTextView btnWritingTips4;
    public final ConstraintLayout chatInputLayout;
    /**
     * The RecyclerView of the home screen's history preview.
     */
    public final RecyclerView historyPreviewRecyclerView;
    /**
     * A custom NativeAdView from the app's small native ad package, not a platform view.
     */
    public final NativeAdView nativeAdView;
    public final ConstraintLayout previewLayout;
    public final AppCompatTextView tvPreviewSeeAll;

    /**
     * Parameters of the same type sit side by side, so passing two tip buttons in the wrong order
     * still compiles; callers must keep the order of the fields.
     */
    public FragmentHomeBinding(ConstraintLayout root, AppCompatButton btnAskStart,
            AppCompatTextView btnEmailTips1, AppCompatTextView btnEmailTips2,
            AppCompatTextView btnLessonTips1, AppCompatTextView btnLessonTips2,
            AppCompatTextView btnMathTips1, AppCompatTextView btnRecipeTips1,
            AppCompatTextView btnRecipeTips2, AppCompatTextView btnRecipeTips3,
            AppCompatTextView btnTranslateTips1, AppCompatTextView btnWritingTips1,
            AppCompatTextView btnWritingTips2, AppCompatTextView btnWritingTips3,
            AppCompatTextView btnWritingTips4, ConstraintLayout chatInputLayout,
            RecyclerView historyPreviewRecyclerView, NativeAdView nativeAdView,
            ConstraintLayout previewLayout, AppCompatTextView tvPreviewSeeAll) {
        // Assignments only; no view is checked for null or type here.
        this.root = root;
        this.btnAskStart = btnAskStart;
        this.btnEmailTips1 = btnEmailTips1;
        this.btnEmailTips2 = btnEmailTips2;
        this.btnLessonTips1 = btnLessonTips1;
        this.btnLessonTips2 = btnLessonTips2;
        this.btnMathTips1 = btnMathTips1;
        this.btnRecipeTips1 = btnRecipeTips1;
        this.btnRecipeTips2 = btnRecipeTips2;
        this.btnRecipeTips3 = btnRecipeTips3;
        this.btnTranslateTips1 = btnTranslateTips1;
        this.btnWritingTips1 = btnWritingTips1;
        this.btnWritingTips2 = btnWritingTips2;
        this.btnWritingTips3 = btnWritingTips3;
        this.btnWritingTips4 = btnWritingTips4;
        this.chatInputLayout = chatInputLayout;
        this.historyPreviewRecyclerView = historyPreviewRecyclerView;
        this.nativeAdView = nativeAdView;
        this.previewLayout = previewLayout;
        this.tvPreviewSeeAll = tvPreviewSeeAll;
    }
}
