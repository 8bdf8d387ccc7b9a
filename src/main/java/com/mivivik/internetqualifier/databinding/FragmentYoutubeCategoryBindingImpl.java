/*
 * Coordinates a fragment layout whose content comes from six included layouts: a header, a finish
 * panel, a test progress screen and three copies of a bottom item. The constructor maps the
 * inflated tree into nine slots, hands the includes and two container views to the superclass,
 * then requests a full rebind. Invalidation, pending-work checks, the lifecycle owner and
 * execution each fan out to the six includes in one fixed order. A local bit mask, guarded by the
 * object lock, records which include reported a change.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivivik.internetqualifier.BR;

public class FragmentYoutubeCategoryBindingImpl extends FragmentYoutubeCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine entries, matching the slot count given to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Each call names a parent slot and the includes under it: the root in slot 0 holds the
        // header in slot 3 and the finish panel in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {com.mivivik.internetqualifier.R.layout.include_header,
                com.mivivik.internetqualifier.R.layout.finish_test_layout});
        // The container in slot 1 holds the test layout, which lands in slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {com.mivivik.internetqualifier.R.layout.include_test_layout});
        // The container in slot 2 holds three copies of the bottom item, in slots 6, 7 and 8, so
        // the same layout id repeats once per copy.
        sIncludes.setIncludes(2, 
            new String[] {"item_bottom_youtube", "item_bottom_youtube", "item_bottom_youtube"},
            new int[] {6, 7, 8},
            new int[] {com.mivivik.internetqualifier.R.layout.item_bottom_youtube,
                com.mivivik.internetqualifier.R.layout.item_bottom_youtube,
                com.mivivik.internetqualifier.R.layout.item_bottom_youtube});
        // No view is looked up by id; every bound view is either a container or the root of an
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bits are 0x1 header, 0x2 bottom item 1, 0x4 bottom item 3, 0x8 bottom item 2, 0x10 finish
     * panel, 0x20 progress screen and 0x40 full rebind. The mask starts with all bits set, but the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentYoutubeCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentYoutubeCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, one per include. Arguments follow the
        // superclass parameter order, not slot order, so the slots are read as 6, 7, 8, then 2, 4,
        // 3, 5, 1.
        super(bindingComponent, root, 6
            , (com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) bindings[6]
            , (com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) bindings[7]
            , (com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the tags mapBindings used to find these views, then setRootTag records this
        // binding on the root so that a later bind on that view returns it.
        this.fragmentYoutubeCategoryBottomLayout.setTag(null);
        this.fragmentYoutubeCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll calls into all six includes, so they must already be
        // assigned.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit locally, leaves each include to reset its own state, then
     * requestRebind asks the base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        fragmentYoutubeCategoryIncludeHeader.invalidateAll();
        fragmentYoutubeCategoryFinishLayout.invalidateAll();
        fragmentYoutubeCategoryIncludeProgressScreen.invalidateAll();
        fragmentYoutubeCategoryBottom1.invalidateAll();
        fragmentYoutubeCategoryBottom2.invalidateAll();
        fragmentYoutubeCategoryBottom3.invalidateAll();
        requestRebind();
    }

    /**
     * True when the local mask is non-zero or any include still has work; the includes are asked
     * in order, and the first true ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentYoutubeCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentYoutubeCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentYoutubeCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentYoutubeCategoryBottom1.hasPendingBindings()) {
            return true;
        }
        if (fragmentYoutubeCategoryBottom2.hasPendingBindings()) {
            return true;
        }
        if (fragmentYoutubeCategoryBottom3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and reports success every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Every include gets the same owner as this binding, so none of them observes against a
     * different lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryBottom1.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryBottom2.setLifecycleOwner(lifecycleOwner);
        fragmentYoutubeCategoryBottom3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot order is header, bottom 1, bottom 3, bottom 2, finish panel, progress screen, so slots
     * 2 and 3 swap the item numbering. Unknown slots return false and mark nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentYoutubeCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFragmentYoutubeCategoryBottom1((com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) object, fieldId);
            case 2 :
                return onChangeFragmentYoutubeCategoryBottom3((com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) object, fieldId);
            case 3 :
                return onChangeFragmentYoutubeCategoryBottom2((com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding) object, fieldId);
            case 4 :
                return onChangeFragmentYoutubeCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 5 :
                return onChangeFragmentYoutubeCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentYoutubeCategoryIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding FragmentYoutubeCategoryIncludeHeader, int fieldId) {
        // Only BR._all, meaning a change to the whole object, marks this include dirty. Any
        // other field is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the header handler, using bit 0x2; returning true tells the base class that
     * a rebind is needed.
     */
    private boolean onChangeFragmentYoutubeCategoryBottom1(com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding FragmentYoutubeCategoryBottom1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentYoutubeCategoryBottom3(com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding FragmentYoutubeCategoryBottom3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentYoutubeCategoryBottom2(com.mivivik.internetqualifier.databinding.ItemBottomYoutubeBinding FragmentYoutubeCategoryBottom2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses bit 0x10: a whole-object change while the mask is 0 leaves it at 0x10, which makes
     * hasPendingBindings return true.
     */
    private boolean onChangeFragmentYoutubeCategoryFinishLayout(com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding FragmentYoutubeCategoryFinishLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentYoutubeCategoryIncludeProgressScreen(com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding FragmentYoutubeCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is cleared before the includes run, so a change flagged while they execute sets a
     * fresh bit instead of being wiped. The includes then run in the same order invalidateAll
     * uses.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentYoutubeCategoryIncludeHeader);
        executeBindingsOn(fragmentYoutubeCategoryFinishLayout);
        executeBindingsOn(fragmentYoutubeCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentYoutubeCategoryBottom1);
        executeBindingsOn(fragmentYoutubeCategoryBottom2);
        executeBindingsOn(fragmentYoutubeCategoryBottom3);
    }
}
