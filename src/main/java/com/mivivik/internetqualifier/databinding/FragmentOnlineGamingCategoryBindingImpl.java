/*
 * Concrete binding for fragment_online_gaming_category that coordinates four child bindings for
 * the included layouts. One mapBindings pass, driven by sIncludes, fills a seven-slot array with
 * the root, the two container layouts and the four child bindings. Its dirty flags hold one bit
 * per child plus bit 4 for a full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all four children, so a rebind here also rebinds the included
 * layouts.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class FragmentOnlineGamingCategoryBindingImpl extends FragmentOnlineGamingCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 the two container layouts, and 3 to 6 the included
        // children.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Includes found under slot 0, the root: include_header goes to slot 3 and
        // finish_test_layout to slot 4, each bound with the layout ID at the same position.
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {R.layout.include_header, R.layout.finish_test_layout});
        // Under slot 1, the RelativeLayout, include_test_layout goes to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {R.layout.include_test_layout});
        // Under slot 2, the LinearLayout, include_layout_download_upload goes to slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload"},
            new int[] {6},
            new int[] {R.layout.include_layout_download_upload});
        // No views are found by ID; slots 1 and 2 are located through their view tags, which is
        // why the constructor clears those tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentOnlineGamingCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineGamingCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives the four children the local field IDs 0 to 3 that
        // onFieldChange handles.
        super(bindingComponent, root, 4
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            );
        this.fragmentOnlineGamingCategoryLayoutButtons.setTag(null);
        this.fragmentOnlineGamingCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because invalidateAll forwards to the four children. It
        // also replaces the all-ones initial value of mDirtyFlags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4 (0x10), the full-rebind bit; child bits 0 to 3 are set
                // separately in onFieldChange.
                mDirtyFlags = 0x10L;
        }
        fragmentOnlineGamingCategoryIncludeHeader.invalidateAll();
        fragmentOnlineGamingCategoryFinishLayout.invalidateAll();
        fragmentOnlineGamingCategoryIncludeProgressScreen.invalidateAll();
        fragmentOnlineGamingDownloadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags; any child with pending work makes the whole tree
        // report pending.
        if (fragmentOnlineGamingCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentOnlineGamingCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentOnlineGamingCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentOnlineGamingDownloadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so each included binding observes with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        fragmentOnlineGamingCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentOnlineGamingCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentOnlineGamingCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentOnlineGamingDownloadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case numbers are local field IDs in the parent constructor's child order: 0 finish,
            // 1 header, 2 progress screen, 3 download.
            case 0 :
                return onChangeFragmentOnlineGamingCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFragmentOnlineGamingCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 2 :
                return onChangeFragmentOnlineGamingCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
            case 3 :
                return onChangeFragmentOnlineGamingDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentOnlineGamingCategoryFinishLayout(FinishTestLayoutBinding FragmentOnlineGamingCategoryFinishLayout, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0 here; for example, flags of 0x0 become
        // 0x1 and hasPendingBindings then returns true. Other field IDs return false and leave the
        // flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOnlineGamingCategoryIncludeHeader(IncludeHeaderBinding FragmentOnlineGamingCategoryIncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOnlineGamingCategoryIncludeProgressScreen(IncludeTestLayoutBinding FragmentOnlineGamingCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentOnlineGamingDownloadLayout(IncludeLayoutDownloadUploadBinding FragmentOnlineGamingDownloadLayout, int fieldId) {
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
            // Cleared before the children run, so a change raised during their binding sets a new
            // bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's bindings now, in header, finish, progress, download
        // order.
        executeBindingsOn(fragmentOnlineGamingCategoryIncludeHeader);
        executeBindingsOn(fragmentOnlineGamingCategoryFinishLayout);
        executeBindingsOn(fragmentOnlineGamingCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentOnlineGamingDownloadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentOnlineGamingCategoryFinishLayout
        flag 1 (0x2L): fragmentOnlineGamingCategoryIncludeHeader
        flag 2 (0x4L): fragmentOnlineGamingCategoryIncludeProgressScreen
        flag 3 (0x8L): fragmentOnlineGamingDownloadLayout
        flag 4 (0x10L): null
    flag mapping end*/
}
