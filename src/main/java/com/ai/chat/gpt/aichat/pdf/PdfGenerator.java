/*
 * Renders a list of views into one PDF in the app's cache through a fluent builder. getBuilder
 * starts it, the setters fill in the context, views, file name, page size and callback, and create
 * does all the work synchronously on the calling thread. Each view is laid out at page width and
 * drawn once for each page it spans, the document is written to cache/pdf, and the file or the
 * exception goes to the callback.
 */
package com.ai.chat.gpt.aichat.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes views to a PDF file (android.graphics.pdf.PdfDocument) in the app's cache, one after
 * the other, cut into pages of the chosen size, and hands the file to the callback.
 */
public final class PdfGenerator {
    /** Page sizes in points (1/72 inch): 1 = A3, 2 = A4, 3 = A5. */
    public static final int A3 = 1;
    public static final int A4 = 2;
    public static final int A5 = 3;

    public interface Callback {
        void onSuccess(File file);

        void onFailure(Exception e);
    }

    private Context context;
    private List<View> views = new ArrayList<>();
    private String fileName = "chat";
    private int pageSize = A4;
    private Callback callback;

    public static PdfGenerator getBuilder() {
        return new PdfGenerator();
    }

    public PdfGenerator setContext(Context context) {
        this.context = context;
        return this;
    }

    public PdfGenerator setViews(List<? extends View> views) {
        // The list is copied, so later changes to the caller's list do not change what create
        // draws.
        this.views = new ArrayList<>(views);
        return this;
    }

    public PdfGenerator setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PdfGenerator setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PdfGenerator setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void create() {
        // Any value other than A3 or A5, A4 included, gives 595 x 842; A3 gives 842 x 1191, and A5
        // gives 420 x 595.
        int pageWidth = pageSize == A3 ? 842 : pageSize == A5 ? 420 : 595;
        int pageHeight = pageSize == A3 ? 1191 : pageSize == A5 ? 595 : 842;
        PdfDocument document = new PdfDocument();
        try {
            // Page numbers run on across views, so the second view's pages follow straight after
            // the first's.
            int pageNumber = 1;
            for (View view : views) {
                // Laid out at the page's width and its own full height, then drawn page by page.
                view.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = view.getMeasuredHeight();
                view.layout(0, 0, pageWidth, height);
                // A view 2000 points tall on A4 gets pages at top 0, 842 and 1684, three in all. A
                // view of zero height still gets one blank page through max(height, 1).
                for (int top = 0; top < Math.max(height, 1); top += pageHeight) {
                    PdfDocument.Page page = document.startPage(
                            new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber++).create());
                    Canvas canvas = page.getCanvas();
                    canvas.drawColor(Color.WHITE);
                    // Shifting the canvas up by top puts the slice from top to top plus pageHeight
                    // onto this page.
                    canvas.translate(0, -top);
                    view.draw(canvas);
                    document.finishPage(page);
                }
                // Asks for a fresh layout in the view's own parent, since the measure and layout
                // above forced the view to page width.
                view.requestLayout();
            }
            File dir = new File(context.getCacheDir(), "pdf");
            // The result of mkdirs is ignored; if the folder is missing, the FileOutputStream
            // below throws and the callback receives that exception.
            dir.mkdirs();
            // Every character that is not a letter, digit, underscore, space or hyphen becomes an
            // underscore, so "a/b:c" becomes "a_b_c". The name is then cut to 40 characters before
            // .pdf is added.
            String name = fileName.replaceAll("[^\\p{L}\\p{N}_ -]", "_");
            File file = new File(dir, (name.length() > 40 ? name.substring(0, 40) : name) + ".pdf");
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            // Without a callback the file is still written, but no one is told where it is.
            if (callback != null) {
                callback.onSuccess(file);
            }
        } catch (Exception e) {
            // Any exception reaches onFailure, including one from a null context or an I/O error;
            // nothing is rethrown.
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            // close runs on both the success and the failure path, after the file has been
            // written.
            document.close();
        }
    }
}
