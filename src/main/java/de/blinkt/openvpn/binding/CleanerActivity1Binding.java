/*
 * Keeps a cleaner screen's two text views in step with CleanerActivity's title and subtitle.
 * setActivity, or a change in either observable, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers the watched fields
 * and rewrites only the texts whose bits are set. The constructor takes its views from the
 * three-entry array that mapBindings returns and starts from a full rebind.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CleanerActivity;

/**
 * Binds the first cleaner screen: the title goes to view 1 and the subtitle to view 2. Dirty bits
 * are 1 title, 2 subtitle, 4 activity and 8 full rebind.
 */
public class CleanerActivity1Binding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    protected CleanerActivity activity;

    private final TextView mboundView1;

    private final TextView mboundView2;
    private long mDirtyFlags;

    public CleanerActivity1Binding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 views are mapped: the root at index 0 and the two text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CleanerActivity1Binding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: title and subtitle.
        super(bindingComponent, view, 2);
        // All bits are set while the object is being built; invalidateAll then replaces them with
        // 8.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit 8, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 8 alone already falls inside both the title mask and
            // the subtitle mask.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title and slot 1 the subtitle; only a whole-object change counts.
        if (localFieldId > 1 || fieldId != 0) {
            // Returning false means the change causes no rebind.
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to bit 1 and slot 1 to bit 2.
            this.mDirtyFlags |= localFieldId == 0 ? 1 : 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is "activity" in DataBinderMapper.convertBrIdToString; any other id is refused.
        if (1 != variableId) {
            return false;
        }
        // A value that is not a CleanerActivity throws ClassCastException.
        setActivity((CleanerActivity) variable);
        return true;
    }

    public void setActivity(CleanerActivity cleanerActivityVar) {
        this.activity = cleanerActivityVar;
        synchronized (this) {
            // Bit 4 is in both masks, so a new activity redraws both texts.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change made while binding sets fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CleanerActivity cleanerActivityVar = this.activity;
        // The title uses 13 = 1|4|8 and the subtitle 14 = 2|4|8.
        if ((13 & dirtyFlags) != 0) {
            // With no activity the field is null and the view's text is set to null.
            ObservableField<String> title = cleanerActivityVar != null ? cleanerActivityVar.title : null;
            // Ties slot 0 to the current title field, so its changes reach onFieldChange as slot
            // 0. A new activity's field replaces the old one.
            updateRegistration(0, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title != null ? title.get() : null);
        }
        // For example, a subtitle change sets bit 2; 13 & 2 is 0, so the title block above is
        // skipped, while 14 & 2 is not, so only this block runs.
        if ((14 & dirtyFlags) != 0) {
            ObservableField<String> subtitle = cleanerActivityVar != null ? cleanerActivityVar.subtitle : null;
            updateRegistration(1, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle != null ? subtitle.get() : null);
        }
    }
}
