/*
 * Concrete binding for the torrents category layout: it maps the inflated tree into seven slots,
 * passes them to the abstract parent, and then coordinates four nested bindings. It declares no
 * variables or expressions, so lifecycle, pending-work checks and execution are all forwarded to
 * the includes. A dirty mask holds one bit for each include that reported a whole change and bit
 * 0x10 for a full refresh. invalidateAll sets that bit and requests a rebind, and executeBindings
 * clears the mask before running the includes.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;

public class FragmentTorrentsCategoryBindingImpl extends FragmentTorrentsCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 main container, 2 button row, and 3 to 6 the four includes. The
        // same count goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Parallel arrays pair each layout name with its slot and resource; the root holds the
        // header at slot 3 and the finish layout at slot 4.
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
        // The button row (slot 2) holds the single download/upload include at slot 6.
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload"},
            new int[] {6},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        // No views are found by id alone; all mapped views come from tags or the include table.
        sViewsWithIds = null;
    }
    /**
     * Root view from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTorrentsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root and returns seven entries indexed by the slot plan above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTorrentsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches localFieldId 0 to 3 in onFieldChange. The casts follow the slot plan: 4
        // finish, 3 header, 5 progress, 2 button row, 1 main container, 6 download.
        super(bindingComponent, root, 4
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            );
        // Clears the mapping tags once the views are held in fields.
        this.fragmentTorrentsCategoryLayoutButtons.setTag(null);
        this.fragmentTorrentsCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on that view can find it.
        setRootTag(root);
        // Schedules the first full bind and narrows the all-ones starting mask to 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        fragmentTorrentsCategoryIncludeHeader.invalidateAll();
        fragmentTorrentsCategoryFinishLayout.invalidateAll();
        fragmentTorrentsCategoryIncludeProgressScreen.invalidateAll();
        fragmentTorrentsDownloadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentTorrentsCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentTorrentsCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentTorrentsCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentTorrentsDownloadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentTorrentsCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentTorrentsCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentTorrentsCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentTorrentsDownloadLayout.setLifecycleOwner(lifecycleOwner);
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
                return onChangeFragmentTorrentsCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFragmentTorrentsCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
            case 2 :
                return onChangeFragmentTorrentsDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 3 :
                return onChangeFragmentTorrentsCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentTorrentsCategoryFinishLayout(FinishTestLayoutBinding FragmentTorrentsCategoryFinishLayout, int fieldId) {
        // Only BR._all counts. For example, the finish include reporting _all turns 0x10 into 0x11
        // and returns true; other field ids leave the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTorrentsCategoryIncludeProgressScreen(IncludeTestLayoutBinding FragmentTorrentsCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTorrentsDownloadLayout(IncludeLayoutDownloadUploadBinding FragmentTorrentsDownloadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTorrentsCategoryIncludeHeader(IncludeHeaderBinding FragmentTorrentsCategoryIncludeHeader, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentTorrentsCategoryIncludeHeader);
        executeBindingsOn(fragmentTorrentsCategoryFinishLayout);
        executeBindingsOn(fragmentTorrentsCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentTorrentsDownloadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentTorrentsCategoryFinishLayout
        flag 1 (0x2L): fragmentTorrentsCategoryIncludeProgressScreen
        flag 2 (0x4L): fragmentTorrentsDownloadLayout
        flag 3 (0x8L): fragmentTorrentsCategoryIncludeHeader
        flag 4 (0x10L): null
    flag mapping end*/
}
