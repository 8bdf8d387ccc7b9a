/*
 * Binds the fragment_full_test_category layout, which evaluates no expressions of its own and only
 * hosts five included layout bindings. The constructor resolves views and child bindings through
 * mapBindings using the static include and id tables, then marks everything dirty. The state is
 * one mDirtyFlags bit set, guarded by synchronized(this). onFieldChange sets one bit per child,
 * invalidateAll sets the extra 0x20 bit, hasPendingBindings reads the bits, and executeBindings
 * clears them before running each child's pending bindings. Lifecycle owners and invalidation are
 * passed on to all five children.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class FragmentFullTestCategoryBindingImpl extends FragmentFullTestCategoryBinding  {

    /**
     * Tells mapBindings which included layouts sit under which parent slot, so it can bind each
     * include and store that binding in its target slot. It is sized 10 to match the total slot
     * count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0, the root RelativeLayout, holds the finish_test_layout include, whose binding
        // lands in bindings[4]. Each setIncludes call pairs tag names, target slots and layout ids
        // by position.
        sIncludes.setIncludes(0, 
            new String[] {"finish_test_layout"},
            new int[] {4},
            new int[] {com.mivivik.internetqualifier.R.layout.finish_test_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_header"},
            new int[] {5},
            new int[] {com.mivivik.internetqualifier.R.layout.include_header});
        sIncludes.setIncludes(2, 
            new String[] {"include_test_layout"},
            new int[] {6},
            new int[] {com.mivivik.internetqualifier.R.layout.include_test_layout});
        // Slot 3, the buttons LinearLayout, holds two includes of the same layout. Only their
        // target slots, 7 and 8, keep the two child bindings apart.
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_download_upload", "include_layout_download_upload"},
            new int[] {7, 8},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload, com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        // Lists views that carry an id but no binding tag. fragment_full_test_frame is found by id
        // and stored in bindings[9], the last of the 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_full_test_frame, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFullTestCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and returns a 10-element array indexed by the slot
        // numbers above. The superclass constructor needs these resolved views, so mapping comes
        // first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFullTestCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one per included binding, matching ids 0
        // to 4 in onFieldChange. Each cast relies on the slot layout set up in the static block.
        super(bindingComponent, root, 5
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[5]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[7]
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[8]
            );
        // Clears the lookup tags on these views once they have been mapped to slots.
        this.fragmentFullTestCategoryLayoutButtons.setTag(null);
        this.fragmentFullTestCategoryMainViewLayout.setTag(null);
        this.fragmentFullTestContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts from a dirty state so that the first rebind runs every child's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the bits instead of ORing them. 0x20 is the bit with
                // no field attached and means that everything is dirty. Per-child bits are not
                // kept, because each child is invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        fragmentFullTestFinishLayout.invalidateAll();
        fragmentFullTestCategoryIncludeHeader.invalidateAll();
        fragmentFullTestCategoryIncludeProgressScreen.invalidateAll();
        fragmentFullTestDownloadLayout.invalidateAll();
        fragmentFullTestUploadLayout.invalidateAll();
        // Runs after the flags and the children are marked, so the scheduled rebind sees the dirty
        // state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, then the children are polled in order.
            // The first pending child ends the scan, so false means none of the five has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentFullTestFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentFullTestCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentFullTestCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentFullTestDownloadLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentFullTestUploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and reports it as set without storing anything.
        // executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the same owner to all five children, so their observation is tied to the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentFullTestFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentFullTestCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentFullTestCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentFullTestDownloadLayout.setLifecycleOwner(lifecycleOwner);
        fragmentFullTestUploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to its child's flag by local id. For example, a BR._all change for id 3
        // goes to the header handler and ORs in 0x8, so hasPendingBindings then returns true. Ids
        // outside 0 to 4 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentFullTestUploadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 1 :
                return onChangeFragmentFullTestFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 2 :
                return onChangeFragmentFullTestDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 3 :
                return onChangeFragmentFullTestCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 4 :
                return onChangeFragmentFullTestCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentFullTestUploadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding FragmentFullTestUploadLayout, int fieldId) {
        // Only BR._all sets the flag. Any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFullTestFinishLayout(com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding FragmentFullTestFinishLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFullTestDownloadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding FragmentFullTestDownloadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFullTestCategoryIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding FragmentFullTestCategoryIncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentFullTestCategoryIncludeProgressScreen(com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding FragmentFullTestCategoryIncludeProgressScreen, int fieldId) {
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
            // Flags are cleared before the children run, so a change reported while they execute
            // sets its bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order. These five calls are the whole of
        // the work done here.
        executeBindingsOn(fragmentFullTestFinishLayout);
        executeBindingsOn(fragmentFullTestCategoryIncludeHeader);
        executeBindingsOn(fragmentFullTestCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentFullTestDownloadLayout);
        executeBindingsOn(fragmentFullTestUploadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentFullTestUploadLayout
        flag 1 (0x2L): fragmentFullTestFinishLayout
        flag 2 (0x4L): fragmentFullTestDownloadLayout
        flag 3 (0x8L): fragmentFullTestCategoryIncludeHeader
        flag 4 (0x10L): fragmentFullTestCategoryIncludeProgressScreen
        flag 5 (0x20L): null
    flag mapping end*/
}
