/*
 * Wires the item_details card to its base binding and drives the three nested bindings that come
 * from included layouts. The static tables give mapBindings an eleven-slot plan. Slots 0 to 3 are
 * the card, the inner RelativeLayout and the two LinearLayout hosts. Slots 4 to 6 are the header,
 * download and upload bindings built from include tags, and slots 7 to 10 come from view ids. The
 * nested bindings are the three observed local fields, each with one dirty bit, and every
 * invalidation, pending check, lifecycle change and pass goes on to them.
 */
package com.mivivik.internetqualifier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivivik.internetqualifier.BR;
import com.mivivik.internetqualifier.R;

public class ItemDetailsBindingImpl extends ItemDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names a host slot and the slot its included binding fills; for
        // example host 2, the download LinearLayout, gets include_layout_download_upload bound
        // into slot 5, and host 3 gets the same layout into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_header"},
            new int[] {4},
            new int[] {com.mivivik.internetqualifier.R.layout.include_header});
        sIncludes.setIncludes(2, 
            new String[] {"include_layout_download_upload"},
            new int[] {5},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_download_upload"},
            new int[] {6},
            new int[] {com.mivivik.internetqualifier.R.layout.include_layout_download_upload});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_details_layout_buttons, 7);
        sViewsWithIds.put(R.id.item_details_vertical_layout_divider, 8);
        sViewsWithIds.put(R.id.item_details_quality_image_view, 9);
        sViewsWithIds.put(R.id.item_details_quality_text_view, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ItemDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must cover every slot named in the tables, up to index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.itemDetailsDownloadLayoutLinearLayout.setTag(null);
        this.itemDetailsRoot.setTag(null);
        this.itemDetailsUploadLayoutLinearLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) stands for this binding's own full rebind; the nested bindings are
                // invalidated separately next, so their state does not depend on the parent's
                // flags.
                mDirtyFlags = 0x8L;
        }
        itemDetailsIncludeHeader.invalidateAll();
        itemDetailsDownloadLayout.invalidateAll();
        itemDetailsUploadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is pending if this binding or any nested one has dirty flags; the nested ones are
        // checked in header, download, upload order, stopping at the first hit.
        if (itemDetailsIncludeHeader.hasPendingBindings()) {
            return true;
        }
        if (itemDetailsDownloadLayout.hasPendingBindings()) {
            return true;
        }
        if (itemDetailsUploadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each nested binding gets the owner too, because the base call only sets it on this
        // binding.
        itemDetailsIncludeHeader.setLifecycleOwner(lifecycleOwner);
        itemDetailsDownloadLayout.setLifecycleOwner(lifecycleOwner);
        itemDetailsUploadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the flag map: 0 is the download layout, 1 is upload, 2 is header; any
        // other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDetailsDownloadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 1 :
                return onChangeItemDetailsUploadLayout((com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding) object, fieldId);
            case 2 :
                return onChangeItemDetailsIncludeHeader((com.mivivik.internetqualifier.databinding.IncludeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDetailsDownloadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding ItemDetailsDownloadLayout, int fieldId) {
        // BR._all means the whole nested binding changed. Other field ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDetailsUploadLayout(com.mivivik.internetqualifier.databinding.IncludeLayoutDownloadUploadBinding ItemDetailsUploadLayout, int fieldId) {
        // A whole-binding change on the upload layout sets bit 1 (0x2) and returns true so that a
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDetailsIncludeHeader(com.mivivik.internetqualifier.databinding.IncludeHeaderBinding ItemDetailsIncludeHeader, int fieldId) {
        // The header follows the same rule with bit 2: if the flags were 0 they become 0x4, and
        // hasPendingBindings then returns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested passes run, so a change raised during those
            // passes sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending pass now, in header, download,
        // upload order.
        executeBindingsOn(itemDetailsIncludeHeader);
        executeBindingsOn(itemDetailsDownloadLayout);
        executeBindingsOn(itemDetailsUploadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemDetailsDownloadLayout
        flag 1 (0x2L): itemDetailsUploadLayout
        flag 2 (0x4L): itemDetailsIncludeHeader
        flag 3 (0x8L): null
    flag mapping end*/
}
