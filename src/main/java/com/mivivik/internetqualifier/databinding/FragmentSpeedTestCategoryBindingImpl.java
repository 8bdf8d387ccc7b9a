/*
 * Concrete binding for the speed-test category layout: it maps the inflated tree into eight slots,
 * passes them to the abstract parent, and then only coordinates. It declares no variables or
 * expressions, so each method forwards to the five nested bindings. A 64-bit dirty mask has one
 * bit for each nested binding, set when that binding reports a whole change, plus one bit for a
 * full refresh. invalidateAll sets that work and requests a rebind, and executeBindings clears the
 * mask and runs each nested binding in turn.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;

public class FragmentSpeedTestCategoryBindingImpl extends FragmentSpeedTestCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the main container, 2 the button row, and 3 to 7 the five
        // includes. The same count must be passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays run in parallel, pairing each included layout name with its slot and
        // layout resource; the root (slot 0) holds the header at slot 3 and the finish layout at
        // slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {com.mivivik.internetqualifier.R.layout.include_header,
                com.mivivik.internetqualifier.R.layout.finish_test_layout});
        // The main container (slot 1) holds the progress include at slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {com.mivivik.internetqualifier.R.layout.include_test_layout});
        // The button row (slot 2) includes the same download/upload layout twice; slots 6 and 7
        // keep the two instances apart, and the constructor assigns 6 to download and 7 to upload.
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload", "include_layout_download_upload"},
            new int[] {6, 7},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload,
                com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        // No views are found by id alone; every mapped view comes from the layout tags or the
        // include table above.
        sViewsWithIds = null;
    }
    /**
     * Root view from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpeedTestCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an Object array of eight entries, indexed by
        // the slot plan above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSpeedTestCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches localFieldId 0 to 4 in onFieldChange. The casts follow the slot plan: 4
        // finish, 3 header, 5 progress, 2 button row, 1 main container, 6 download, 7 upload. If
        // the include table changes, these indices must change with it.
        super(bindingComponent, root, 5
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[7]
            );
        // Clears the tags that marked these views for mapping, once each view has been captured in
        // a field.
        this.fragmentSpeedTestCategoryLayoutButtons.setTag(null);
        this.fragmentSpeedTestCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // Schedules the first full bind; this also replaces the all-ones starting mask with only
        // the full-refresh bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        fragmentSpeedTestCategoryIncludeHeader.invalidateAll();
        fragmentSpeedTestCategoryFinishLayout.invalidateAll();
        fragmentSpeedTestCategoryIncludeProgressScreen.invalidateAll();
        fragmentSpeedTestDownloadLayout.invalidateAll();
        fragmentSpeedTestUploadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentSpeedTestCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentSpeedTestCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentSpeedTestCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentSpeedTestDownloadLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentSpeedTestUploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentSpeedTestCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentSpeedTestCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentSpeedTestCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentSpeedTestDownloadLayout.setLifecycleOwner(lifecycleOwner);
        fragmentSpeedTestUploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSpeedTestCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFragmentSpeedTestDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 2 :
                return onChangeFragmentSpeedTestUploadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 3 :
                return onChangeFragmentSpeedTestCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
            case 4 :
                return onChangeFragmentSpeedTestCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSpeedTestCategoryFinishLayout(FinishTestLayoutBinding FragmentSpeedTestCategoryFinishLayout, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, the finish include signalling
        // _all turns a mask of 0x20 into 0x21 and returns true; any other field id returns false
        // and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSpeedTestDownloadLayout(IncludeLayoutDownloadUploadBinding FragmentSpeedTestDownloadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSpeedTestUploadLayout(IncludeLayoutDownloadUploadBinding FragmentSpeedTestUploadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSpeedTestCategoryIncludeProgressScreen(IncludeTestLayoutBinding FragmentSpeedTestCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSpeedTestCategoryIncludeHeader(IncludeHeaderBinding FragmentSpeedTestCategoryIncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentSpeedTestCategoryIncludeHeader);
        executeBindingsOn(fragmentSpeedTestCategoryFinishLayout);
        executeBindingsOn(fragmentSpeedTestCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentSpeedTestDownloadLayout);
        executeBindingsOn(fragmentSpeedTestUploadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentSpeedTestCategoryFinishLayout
        flag 1 (0x2L): fragmentSpeedTestDownloadLayout
        flag 2 (0x4L): fragmentSpeedTestUploadLayout
        flag 3 (0x8L): fragmentSpeedTestCategoryIncludeProgressScreen
        flag 4 (0x10L): fragmentSpeedTestCategoryIncludeHeader
        flag 5 (0x20L): null
    flag mapping end*/
}
