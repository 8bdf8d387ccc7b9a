/*
 * Binds the fragment_g_drive_category layout, which has no expressions of its own and hosts four
 * included layout bindings. mapBindings fills a 7-slot array from the include table, the
 * superclass stores the children, and mDirtyFlags tracks one bit per child plus a 0x10 everything
 * bit. onFieldChange sets the child bits, hasPendingBindings checks them and then the children,
 * and executeBindings clears them and runs each child. invalidateAll and setLifecycleOwner are
 * passed on to all four children.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;

public class FragmentGDriveCategoryBindingImpl extends FragmentGDriveCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total. Slot 0, the root, holds two includes, header and finish, whose
        // bindings go to slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {com.mivivik.internetqualifier.R.layout.include_header, com.mivivik.internetqualifier.R.layout.finish_test_layout});
        // Slot 1, the main view RelativeLayout, holds the include_test_layout binding in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {com.mivivik.internetqualifier.R.layout.include_test_layout});
        // Slot 2, the buttons LinearLayout, holds the single download/upload include in slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload"},
            new int[] {6},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        // No view is found by id alone, so mapBindings gets no id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGDriveCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 7-element array indexed by the slot numbers set up in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGDriveCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per include, matching ids 0 to 3 in onFieldChange. The
        // argument order follows the superclass parameters, not slot order, so the finish binding
        // from slot 4 comes before the header from slot 3.
        super(bindingComponent, root, 4
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            );
        // Clears the lookup tags left on these views after mapping.
        this.fragmentGDriveCategoryLayoutButtons.setTag(null);
        this.fragmentGDriveCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x10, the bit tied to no child, meaning that everything
                // is dirty. Each child is then invalidated on its own below.
                mDirtyFlags = 0x10L;
        }
        fragmentGDriveCategoryIncludeHeader.invalidateAll();
        fragmentGDriveCategoryFinishLayout.invalidateAll();
        fragmentGDriveCategoryIncludeProgressScreen.invalidateAll();
        fragmentGDriveDownloadLayout.invalidateAll();
        // Schedules executeBindings once all flags are set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits first. For example, 0x8 left by a finish-layout change returns true here
            // before any child is polled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentGDriveCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentGDriveCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentGDriveCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentGDriveDownloadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as set while storing nothing, because no variables are used by
        // executeBindings.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all four children.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentGDriveCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentGDriveCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentGDriveCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentGDriveDownloadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id to a child bit. For example, a BR._all change for id 3 from the finish
        // layout ORs in 0x8. Any id outside 0 to 3 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentGDriveDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 1 :
                return onChangeFragmentGDriveCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
            case 2 :
                return onChangeFragmentGDriveCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 3 :
                return onChangeFragmentGDriveCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentGDriveDownloadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding FragmentGDriveDownloadLayout, int fieldId) {
        // Only BR._all marks the flag. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentGDriveCategoryIncludeProgressScreen(com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding FragmentGDriveCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentGDriveCategoryIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding FragmentGDriveCategoryIncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentGDriveCategoryFinishLayout(com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding FragmentGDriveCategoryFinishLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the bits before the children run, so changes made during the run mark the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        // Children are run in the same order that invalidateAll uses.
        executeBindingsOn(fragmentGDriveCategoryIncludeHeader);
        executeBindingsOn(fragmentGDriveCategoryFinishLayout);
        executeBindingsOn(fragmentGDriveCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentGDriveDownloadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentGDriveDownloadLayout
        flag 1 (0x2L): fragmentGDriveCategoryIncludeProgressScreen
        flag 2 (0x4L): fragmentGDriveCategoryIncludeHeader
        flag 3 (0x8L): fragmentGDriveCategoryFinishLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
