/*
 * Concrete binding for fragment_email_category, whose layout has no variables but four included
 * layouts. A static sIncludes table tells mapBindings which child binding to create for each
 * include and which array slot it goes in, and the constructor hands the slots to the parent's
 * fields. onFieldChange maps local ids 0 to 3 to the four children and sets one dirty bit for
 * each. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the
 * call on to all four children in a fixed order.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class FragmentEmailCategoryBindingImpl extends FragmentEmailCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, the main view layout 1, the button row 2, and includes 3 to 6. Each
        // setIncludes call names the parent slot, then the include tags, their slots and their
        // layouts. For example, slot 0 holds include_header at 3 and finish_test_layout at 4, slot
        // 1 holds include_test_layout at 5, and slot 2 holds include_layout_download_upload at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {R.layout.include_header, R.layout.finish_test_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {R.layout.include_test_layout});
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload"},
            new int[] {6},
            new int[] {R.layout.include_layout_download_upload});
        // Null because every slot is reached through tags and the include table, not by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEmailCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover the highest slot used in sIncludes, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmailCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included binding, matching ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            );
        // Clears the binding markers left on the two plain containers once they are mapped.
        this.fragmentEmailCategoryLayoutButtons.setTag(null);
        this.fragmentEmailCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, the flag with no field; bits 0 to 3 stay clear until a child
                // reports a change. Each child is then invalidated as well, so the whole tree
                // rebinds.
                mDirtyFlags = 0x10L;
        }
        fragmentEmailCategoryIncludeHeader.invalidateAll();
        fragmentEmailCategoryTestFinishLayout.invalidateAll();
        fragmentEmailCategoryIncludeProgressScreen.invalidateAll();
        fragmentEmailUploadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while any child still has pending bindings, checked in the
        // same order as invalidateAll.
        if (fragmentEmailCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentEmailCategoryTestFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentEmailCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentEmailUploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so every included binding observes with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentEmailCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentEmailCategoryTestFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentEmailCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentEmailUploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the flag mapping: 0 upload layout, 1 finish layout, 2 header, 3 progress
        // screen; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentEmailUploadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 1 :
                return onChangeFragmentEmailCategoryTestFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 2 :
                return onChangeFragmentEmailCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 3 :
                return onChangeFragmentEmailCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentEmailUploadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding FragmentEmailUploadLayout, int fieldId) {
        // Only a whole-binding change (BR._all) counts. For example, from 0x10 it sets bit 0x1,
        // giving 0x11, and returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEmailCategoryTestFinishLayout(com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding FragmentEmailCategoryTestFinishLayout, int fieldId) {
        // Same rule for the finish layout, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEmailCategoryIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding FragmentEmailCategoryIncludeHeader, int fieldId) {
        // Same rule for the header, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentEmailCategoryIncludeProgressScreen(com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding FragmentEmailCategoryIncludeProgressScreen, int fieldId) {
        // Same rule for the progress screen, using bit 0x8.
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
            // Flags are cleared before the children run, so a change reported during the pass sets
            // a fresh bit and triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending work inside this pass, in the order header,
        // finish, progress, upload.
        executeBindingsOn(fragmentEmailCategoryIncludeHeader);
        executeBindingsOn(fragmentEmailCategoryTestFinishLayout);
        executeBindingsOn(fragmentEmailCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentEmailUploadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentEmailUploadLayout
        flag 1 (0x2L): fragmentEmailCategoryTestFinishLayout
        flag 2 (0x4L): fragmentEmailCategoryIncludeHeader
        flag 3 (0x8L): fragmentEmailCategoryIncludeProgressScreen
        flag 4 (0x10L): null
    flag mapping end*/
}
