/*
 * Binds the views of the include_test_layout layout to typed fields, with no data variables or
 * expressions. The public constructor has mapBindings walk the inflated tree into a twelve-slot
 * array. Slot 0 holds the root RelativeLayout, and sViewsWithIds places views 1 to 11 by view id.
 * The private constructor casts those slots and hands them to the base class. A single long of
 * dirty bits records whether a rebind is pending, and executeBindings only clears it.
 */
package com.mivivik.internetqualifier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public class IncludeTestLayoutBindingImpl extends IncludeTestLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; for example
        // include_test_layout_chart lands in slot 10, which the private constructor casts to
        // LineChart and passes first to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_test_layout_progress_bar, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.include_test_layout_indeterminate_download_progress_bar, 3);
        sViewsWithIds.put(R.id.include_test_layout_indeterminate_upload_progress_bar, 4);
        sViewsWithIds.put(R.id.include_test_layout_inside_progress_text_linear_layout, 5);
        sViewsWithIds.put(R.id.include_test_layout_image_view, 6);
        sViewsWithIds.put(R.id.include_test_layout_test_speed_text_view, 7);
        sViewsWithIds.put(R.id.include_test_layout_measurement_text_view, 8);
        sViewsWithIds.put(R.id.include_test_layout_inside_progress_start_linear_layout, 9);
        sViewsWithIds.put(R.id.include_test_layout_chart, 10);
        sViewsWithIds.put(R.id.include_test_layout_horizontal_progress_bar, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public IncludeTestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven id-mapped views, so every index
        // put into sViewsWithIds must stay below 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeTestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.shinelw.library.ColorArcProgressBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's marker tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0, so the first scheduled pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, since no view takes a bound value;
            // hasPendingBindings is false afterwards until invalidateAll sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
