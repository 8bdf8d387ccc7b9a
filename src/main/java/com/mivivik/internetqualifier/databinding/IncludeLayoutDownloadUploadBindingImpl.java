/*
 * Fills the download/upload binding from an inflated tree by finding six views by id and using the
 * root itself as the layout's root field. No fields are observed and no values are bound, so the
 * single dirty bit only marks the first pass until executeBindings clears it.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivivik.internetqualifier.R;

public class IncludeLayoutDownloadUploadBindingImpl extends IncludeLayoutDownloadUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are found by id; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_layout_download_upload_title_text_view, 1);
        sViewsWithIds.put(R.id.include_layout_download_upload_image_view, 2);
        sViewsWithIds.put(R.id.include_layout_download_upload_speed_linear_layout, 3);
        sViewsWithIds.put(R.id.include_layout_download_upload_speed_text_view, 4);
        sViewsWithIds.put(R.id.include_layout_download_upload_measurement_text_view, 5);
        sViewsWithIds.put(R.id.include_layout_download_upload_chart, 6);
    }
    private long mDirtyFlags = -1L;

    public IncludeLayoutDownloadUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeLayoutDownloadUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to includeLayoutDownloadUploadRoot, so, unlike the header binding, no
        // separate root field is kept here.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's lookup tag, then setRootTag links this binding to the root view for
        // later bind calls.
        this.includeLayoutDownloadUploadRoot.setTag(null);
        setRootTag(root);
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

    /**
     * Accepts any variable id without storing it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the mask; there is nothing to write to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
