/*
 * Binds a test row whose root RelativeLayout holds two LinearLayouts, each including another
 * layout: item_history gives the short view and item_details the detailed view. The constructor
 * maps the views and the two included bindings, clears their tags and calls invalidateAll. A
 * change reported by either included binding sets its own dirty bit. executeBindings clears all
 * bits and runs the pending bindings of both children, since this layout has no expressions of its
 * own. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to both included
 * bindings, so the row and its parts stay in step.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class ItemTestBindingImpl extends ItemTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 and 2 are the LinearLayouts that hold includes, and 3 and 4
        // receive the included bindings. For example, setIncludes(1, ..., {3}, ...) puts the
        // item_history binding found inside slot 1 into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"item_history"},
                new int[] {3},
                new int[] {R.layout.item_history});
        sIncludes.setIncludes(2,
                new String[] {"item_details"},
                new int[] {4},
                new int[] {R.layout.item_details});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields, matching the two included bindings handled
        // in onFieldChange (0 for details, 1 for the short view).
        super(bindingComponent, root, 2
            , (com.mivivik.internetqualifier.databinding.ItemDetailsBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.mivivik.internetqualifier.databinding.ItemHistoryBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The tags served only while mapBindings located the views, so they are cleared here;
        // setRootTag then stores this binding on the root, so a later bind of the same view
        // returns it.
        this.itemTestDetailsLayout.setTag(null);
        this.itemTestShortLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no field of its own; any nonzero value is enough to make
                // hasPendingBindings report work.
                mDirtyFlags = 0x4L;
        }
        itemTestShort.invalidateAll();
        itemTestDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemTestShort.hasPendingBindings()) {
            return true;
        }
        if (itemTestDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemTestShort.setLifecycleOwner(lifecycleOwner);
        itemTestDetails.setLifecycleOwner(lifecycleOwner);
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
                return onChangeItemTestDetails((com.mivivik.internetqualifier.databinding.ItemDetailsBinding) object, fieldId);
            case 1 :
                return onChangeItemTestShort((com.mivivik.internetqualifier.databinding.ItemHistoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTestDetails(com.mivivik.internetqualifier.databinding.ItemDetailsBinding ItemTestDetails, int fieldId) {
        // Only BR._all, a change of the whole included binding, marks it dirty; other field ids
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the details binding, but it sets bit 0x2 for the short view.
     */
    private boolean onChangeItemTestShort(com.mivivik.internetqualifier.databinding.ItemHistoryBinding ItemTestShort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change arriving during their
            // execution sets its bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemTestShort);
        executeBindingsOn(itemTestDetails);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemTestDetails
        flag 1 (0x2L): itemTestShort
        flag 2 (0x4L): null
    flag mapping end*/
}
