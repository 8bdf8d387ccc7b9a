/*
 * Renders history test results into shareable bitmaps. createTestBitmap inflates an item layout,
 * binds the model through TestItemViewHolder, measures and lays it out offscreen, and then
 * captures the expanded or short section with createFromView. Grouped test types recurse over
 * their child tests. mergeBitmapVertical stacks the pieces, and the title and logo variants place
 * a header bitmap above the test bitmap. Each view must be measured and laid out before
 * createFromView is called, because the bitmap takes the view's current width and height.
 */
package com.mivivik.internetqualifier.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mivivik.internetqualifier.App;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.databinding.ItemTestBinding;
import com.mivivik.internetqualifier.history.TestItemViewHolder;
import com.mivivik.internetqualifier.model.HistoryModel;

import java.util.ArrayList;

public class BitmapUtil {

    /**
     * Width in pixels used to measure test items and the title, and the strip width the logo is
     * centered in.
     */
    public static final int TEST_VIEW_WIDTH = 1000;
    /**
     * Upper bound on an item's measured height; with AT_MOST, shorter layouts keep their own
     * height.
     */
    public static final int TEST_VIEW_HEIGHT = 800;

    public static final int TEST_TITLE_HEIGHT = 100;

    /**
     * Vertical gap in pixels that mergeBitmapVertical adds between stacked bitmaps and counts into
     * the total height.
     */
    public static final int BITMAP_MARGIN_GAP = 10;


    public static Bitmap createFromView(View view) {
        //Measure & layout must be previously called
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }


    /**
     * Stacks bitmaps top to bottom, left-aligned, into one bitmap as wide as the widest input.
     * Example: heights 100 and 800 give a height of 10 + 110 + 810 = 930, and the second bitmap is
     * drawn at y = 110. A null or empty list returns null.
     */
    public static Bitmap mergeBitmapVertical(ArrayList<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }

        int neededHeight = BITMAP_MARGIN_GAP;
        int widthOfBiggestBitmap = 0;
        for (Bitmap bitmap : bitmaps) {
            if (widthOfBiggestBitmap < bitmap.getWidth()) {
                widthOfBiggestBitmap = bitmap.getWidth();
            }
            neededHeight += bitmap.getHeight() + BITMAP_MARGIN_GAP;
        }
        Bitmap newBitmap = Bitmap.createBitmap(widthOfBiggestBitmap, neededHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        int currentHeight = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawBitmap(bitmap, 0, currentHeight, null);
            currentHeight += bitmap.getHeight() + BITMAP_MARGIN_GAP;

        }

        return newBitmap;
    }

    public static Bitmap createTestBitmapWithTitle(ViewGroup parentView, HistoryModel historyModel, boolean expanded) {

        Bitmap bitmapTitle;

        // The header is a bare TextView showing the app name. It is never attached to a window, so
        // it has to be measured and laid out by hand before it can be drawn.
        TextView tvTitle = new TextView(parentView.getContext());
        tvTitle.setText(parentView.getContext().getText(R.string.app_name));
        tvTitle.setTextAppearance(parentView.getContext(), R.style.TextViewStyleShareTitle);
        tvTitle.setTextColor(parentView.getContext().getResources().getColor(R.color.colorAccent));
        tvTitle.setGravity(Gravity.CENTER);
        // EXACTLY forces the title to 1000 by 100 pixels regardless of text length, with the text
        // centered by the gravity above.
        int matchParentWidth = View.MeasureSpec.makeMeasureSpec(TEST_VIEW_WIDTH, View.MeasureSpec.EXACTLY);
        int matchParentHeight = View.MeasureSpec.makeMeasureSpec(TEST_TITLE_HEIGHT, View.MeasureSpec.EXACTLY);

        tvTitle.measure(matchParentWidth, matchParentHeight);
        tvTitle.layout(0, 0, tvTitle.getMeasuredWidth(), tvTitle.getMeasuredHeight());

        bitmapTitle = createFromView(tvTitle);


        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(bitmapTitle);
        list.add(createTestBitmap(parentView, historyModel, expanded));

        return mergeBitmapVertical(list);
    }

    /**
     * Draws value horizontally centered at the top of a new width by height bitmap. For example, a
     * 192-pixel-wide icon in width 1000 is drawn at x = 500 - 96 = 404. An input wider than width
     * gets a negative offset and is clipped on both sides.
     */
    public static Bitmap centerBitmap(Bitmap value, int width, int height) {
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        int paddingS = (width/2) - (value.getWidth()/2);
        canvas.drawBitmap(value, paddingS, 0, null);
        return newBitmap;
    }

    public static Bitmap createTestBitmapWithLogo(ViewGroup parentView, HistoryModel historyModel, boolean expanded) {
        Resources resources = App.getContext().getResources();
        // The cast assumes the launcher icon resolves to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        BitmapDrawable icon = (BitmapDrawable) resources.getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = icon.getBitmap();

        ArrayList<Bitmap> list = new ArrayList<>();

        // The header strip is TEST_VIEW_WIDTH wide and exactly as tall as the icon.
        list.add(centerBitmap(bitmap,TEST_VIEW_WIDTH,bitmap.getHeight()));

        list.add(createTestBitmap(parentView, historyModel, expanded));

        return mergeBitmapVertical(list);
    }

    /**
     * Returns null when the model or the parent is null. The parent is only handed to the inflater
     * with attachToRoot false, so the inflated view is never added to it.
     */
    public static Bitmap createTestBitmap(ViewGroup parentView, HistoryModel historyModel, boolean expanded) {
        if (historyModel == null || parentView == null) {
            return null;
        }

        Bitmap bitmapTest;
        // full_test, youtube and web_browsing models with a non-empty test list are drawn as their
        // child tests stacked vertically, each rendered by this same method. Any other model, or
        // one of those types with no children, is drawn as a single item.
        if ((historyModel.getType().equals("full_test") ||
                historyModel.getType().equals("youtube") ||
                historyModel.getType().equals("web_browsing")) &&
                        historyModel.getTests() != null && !historyModel.getTests().isEmpty()) {

            ArrayList<Bitmap> list = new ArrayList<>();
            for (HistoryModel item : historyModel.getTests()) {
                list.add(createTestBitmap(parentView, item, expanded));
            }
            bitmapTest = mergeBitmapVertical(list);
        } else {
            ItemTestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parentView.getContext()), TestItemViewHolder.getLayoutResource(), parentView, false);
            TestItemViewHolder holder = new TestItemViewHolder(binding);
            holder.bindModel(historyModel);

            // Collapsed mode also switches the holder to show the test type as its short title, so
            // that the short section can stand alone in the image.
            if (expanded) {
                holder.expand();
            } else {
                holder.collapse();
                holder.showTestTypeAsShortTitle();
            }

            View contentView = binding.getRoot();

            // AT_MOST caps the item at 1000 by 800 but lets it wrap smaller content.
            int mWidth = View.MeasureSpec.makeMeasureSpec(TEST_VIEW_WIDTH, View.MeasureSpec.AT_MOST);

            //noinspection UnnecessaryLocalVariable
            int mHeight = View.MeasureSpec.makeMeasureSpec(TEST_VIEW_HEIGHT, View.MeasureSpec.AT_MOST);

            contentView.measure(mWidth, mHeight);
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());

            // Only the details section or the short section is captured, not the whole root. Both
            // were sized by the root's layout call above.
            View view = expanded ? binding.itemTestDetails.getRoot() : binding.itemTestShort.getRoot();
            bitmapTest = createFromView(view);
        }
        return bitmapTest;
    }
}
