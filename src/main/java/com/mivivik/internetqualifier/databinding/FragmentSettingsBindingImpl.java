/*
 * Concrete binding for fragment_settings. A static table gives each id-carrying view a slot, and
 * the public constructor has the library walk the inflated tree to fill a 15-slot array. The
 * private constructor then casts the slots into the superclass fields and keeps the root
 * ScrollView. The layout binds no variables or expressions, so the dirty-flag cycle changes no
 * view: invalidateAll sets a flag and requests a rebind, and executeBindings clears it. That cycle
 * only keeps hasPendingBindings accurate.
 */
package com.mivivik.internetqualifier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapping has nothing to descend into beyond this tree.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view; each id maps to the array
        // index its view is stored under.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_settings_language_english_text_view, 1);
        sViewsWithIds.put(R.id.fragment_settings_language_arabic_text_view, 2);
        sViewsWithIds.put(R.id.fragment_settings_language_urdu_text_view2, 3);
        sViewsWithIds.put(R.id.fragment_settings_language_hindi_text_view, 4);
        sViewsWithIds.put(R.id.fragment_settings_language_bosni_text_view2, 5);
        sViewsWithIds.put(R.id.fragment_settings_language_croatian_text_view2, 6);
        sViewsWithIds.put(R.id.fragment_settings_language_serbi_text_view2, 7);
        sViewsWithIds.put(R.id.fragment_settings_measurement_mbps_text_view, 8);
        sViewsWithIds.put(R.id.fragment_settings_measurement_kbps_text_view, 9);
        sViewsWithIds.put(R.id.fragment_settings_internal_ip_text_view, 10);
        sViewsWithIds.put(R.id.fragment_settings_external_ip_text_view, 11);
        sViewsWithIds.put(R.id.fragment_settings_version_text_view, 12);
        sViewsWithIds.put(R.id.fragment_settings_about_button, 13);
        sViewsWithIds.put(R.id.fragment_settings_share_button, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root in slot 0 plus the fourteen views listed above in slots 1
        // to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers: slot 13,
        // the about button, goes first and slot 12, the version text view, goes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
