/*
 * Concrete binding for the web-browsing category layout, with no binding expressions of its own.
 * It locates the root, two container layouts and eight included layouts, then forwards
 * invalidation, the lifecycle owner and binding execution to the nested bindings. The constructor
 * maps the view tree into an 11-slot array using sIncludes, passes the slots to the abstract
 * parent and ends with invalidateAll, which sets a dirty bit and requests a rebind. Changes
 * reported by nested bindings arrive through onFieldChange and each sets one bit in mDirtyFlags.
 * hasPendingBindings reads those bits and the children, and executeBindings clears the bits and
 * runs each child's bindings.
 */
package com.mivivik.internetqualifier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class FragmentWebBrowsingCategoryBindingImpl extends FragmentWebBrowsingCategoryBinding  {

    /**
     * Describes where mapBindings places included layouts, as a parent slot with the slots its
     * includes fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 covers slots 0 to 10. Root slot 0 holds the header (3) and finish panel (4).
        // Main view slot 1 holds the progress screen (5), and bottom layout slot 2 holds the five
        // site rows (6 to 10).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_header", "finish_test_layout"},
            new int[] {3, 4},
            new int[] {R.layout.include_header, R.layout.finish_test_layout});
        sIncludes.setIncludes(1, 
            new String[] {"include_test_layout"},
            new int[] {5},
            new int[] {R.layout.include_test_layout});
        sIncludes.setIncludes(2, 
            new String[] {"item_web_browsing_site", "item_web_browsing_site", "item_web_browsing_site", "item_web_browsing_site", "item_web_browsing_site"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {R.layout.item_web_browsing_site, R.layout.item_web_browsing_site, R.layout.item_web_browsing_site, R.layout.item_web_browsing_site, R.layout.item_web_browsing_site});
        // Null because each view this binding keeps is reached through a tag slot or an include,
        // none through an id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root and fills each slot from the view's binding tag or include position.
     * The count 11 must match the IncludedLayouts size, and a slot index at or above it would not
     * fit the array.
     */
    public FragmentWebBrowsingCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the sIncludes slot numbers. For example, bindings[2] is the bottom LinearLayout
     * that parents slots 6 to 10, and bindings[1] is the main RelativeLayout that parents slot 5.
     */
    private FragmentWebBrowsingCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 8 equals the local field ids 0 to 7 handled in onFieldChange, one for
        // each nested binding.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[2]
            , (com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) bindings[4]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[3]
            , (com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) bindings[6]
            , (com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) bindings[7]
            , (com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) bindings[8]
            , (com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) bindings[9]
            , (com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) bindings[10]
            );
        // Clears the tags that mapBindings used as slot markers, so the views' tag is free again
        // after mapping.
        this.fragmentWebBrowsingCategoryBottomLayout.setTag(null);
        this.fragmentWebBrowsingCategoryMainViewLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can return this
        // instance instead of mapping again.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Bit 0x100 (flag 8) belongs to no nested binding; it only makes mDirtyFlags nonzero, so
     * hasPendingBindings reports work until a pass runs. Each child is invalidated as well, and
     * only after that does requestRebind schedule the pass. The write shares this object's lock
     * with every other flag update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        fragmentWebBrowsingCategoryIncludeHeader.invalidateAll();
        fragmentWebBrowsingCategoryFinishLayout.invalidateAll();
        fragmentWebBrowsingCategoryIncludeProgressScreen.invalidateAll();
        fragmentWebBrowsingCategorySite1.invalidateAll();
        fragmentWebBrowsingCategorySite2.invalidateAll();
        fragmentWebBrowsingCategorySite3.invalidateAll();
        fragmentWebBrowsingCategorySite4.invalidateAll();
        fragmentWebBrowsingCategorySite5.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags first under the lock, then each nested binding in turn,
     * returning at the first one with pending work. It returns false only when this object and all
     * eight children are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentWebBrowsingCategoryIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategoryFinishLayout.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategoryIncludeProgressScreen.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategorySite1.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategorySite2.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategorySite3.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategorySite4.hasPendingBindings()) {
            return true;
        }
        if (fragmentWebBrowsingCategorySite5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored here, and any id, known or not, yields true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner goes to the base first and then to every nested binding, so all the includes share
     * one owner with this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategoryIncludeHeader.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategoryFinishLayout.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategoryIncludeProgressScreen.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategorySite1.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategorySite2.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategorySite3.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategorySite4.setLifecycleOwner(lifecycleOwner);
        fragmentWebBrowsingCategorySite5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes the local field id that a nested binding was given at registration to its handler.
     * The ids don't follow slot or field order: id 1 is site 5 and sets bit 0x2, and id 3 is site
     * 1 and sets 0x8. Any other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentWebBrowsingCategoryFinishLayout((com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFragmentWebBrowsingCategorySite5((com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) object, fieldId);
            case 2 :
                return onChangeFragmentWebBrowsingCategorySite4((com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) object, fieldId);
            case 3 :
                return onChangeFragmentWebBrowsingCategorySite1((com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) object, fieldId);
            case 4 :
                return onChangeFragmentWebBrowsingCategoryIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
            case 5 :
                return onChangeFragmentWebBrowsingCategorySite3((com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) object, fieldId);
            case 6 :
                return onChangeFragmentWebBrowsingCategorySite2((com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding) object, fieldId);
            case 7 :
                return onChangeFragmentWebBrowsingCategoryIncludeProgressScreen((com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole object (BR._all) sets bit 0x1; a change to a single field of the
     * finish binding returns false and leaves this binding's flags as they were.
     */
    private boolean onChangeFragmentWebBrowsingCategoryFinishLayout(com.mivivik.internetqualifier.databinding.FinishTestLayoutBinding FragmentWebBrowsingCategoryFinishLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the finish handler, with bit 0x2; each site row has its own handler and bit.
     */
    private boolean onChangeFragmentWebBrowsingCategorySite5(com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding FragmentWebBrowsingCategorySite5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentWebBrowsingCategorySite4(com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding FragmentWebBrowsingCategorySite4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentWebBrowsingCategorySite1(com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding FragmentWebBrowsingCategorySite1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Header handler, which sets bit 0x10 on a whole-object change.
     */
    private boolean onChangeFragmentWebBrowsingCategoryIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding FragmentWebBrowsingCategoryIncludeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentWebBrowsingCategorySite3(com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding FragmentWebBrowsingCategorySite3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentWebBrowsingCategorySite2(com.mivivik.internetqualifier.databinding.ItemWebBrowsingSiteBinding FragmentWebBrowsingCategorySite2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Progress-screen handler, which sets the highest tracked bit, 0x80, on a whole-object change.
     */
    private boolean onChangeFragmentWebBrowsingCategoryIncludeProgressScreen(com.mivivik.internetqualifier.databinding.IncludeTestLayoutBinding FragmentWebBrowsingCategoryIncludeProgressScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the children run, so a change reported while they execute sets a
     * bit again and is not lost. This layout has no expressions on its own views, so the pass is
     * only executeBindingsOn for each include, in the order header, finish, progress, then sites 1
     * to 5.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentWebBrowsingCategoryIncludeHeader);
        executeBindingsOn(fragmentWebBrowsingCategoryFinishLayout);
        executeBindingsOn(fragmentWebBrowsingCategoryIncludeProgressScreen);
        executeBindingsOn(fragmentWebBrowsingCategorySite1);
        executeBindingsOn(fragmentWebBrowsingCategorySite2);
        executeBindingsOn(fragmentWebBrowsingCategorySite3);
        executeBindingsOn(fragmentWebBrowsingCategorySite4);
        executeBindingsOn(fragmentWebBrowsingCategorySite5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentWebBrowsingCategoryFinishLayout
        flag 1 (0x2L): fragmentWebBrowsingCategorySite5
        flag 2 (0x4L): fragmentWebBrowsingCategorySite4
        flag 3 (0x8L): fragmentWebBrowsingCategorySite1
        flag 4 (0x10L): fragmentWebBrowsingCategoryIncludeHeader
        flag 5 (0x20L): fragmentWebBrowsingCategorySite3
        flag 6 (0x40L): fragmentWebBrowsingCategorySite2
        flag 7 (0x80L): fragmentWebBrowsingCategoryIncludeProgressScreen
        flag 8 (0x100L): null
    flag mapping end*/
}
