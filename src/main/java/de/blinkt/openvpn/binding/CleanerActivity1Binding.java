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

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    protected CleanerActivity activity;

    private final TextView mboundView1;

    private final TextView mboundView2;
    private long mDirtyFlags;

    public CleanerActivity1Binding(androidx.databinding.DataBindingComponent fVar, View view) {
        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 3, sIncludes, sViewsWithIds));
    }

    private CleanerActivity1Binding(androidx.databinding.DataBindingComponent fVar, View view, Object[] objArr) {
        // Two observable slots: title and subtitle.
        super(fVar, view, 2);
        this.mDirtyFlags = -1L;
        ((View) objArr[0]).setTag(null);
        this.mboundView1 = (TextView) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) objArr[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the title and slot 1 the subtitle; only a whole-object change counts.
        if (i > 1 || i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= i == 0 ? 1 : 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        setActivity((CleanerActivity) obj);
        return true;
    }

    public void setActivity(CleanerActivity cleanerActivityVar) {
        this.activity = cleanerActivityVar;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long longPattern;
        synchronized (this) {
            longPattern = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CleanerActivity cleanerActivityVar = this.activity;
        // The title uses 13 = 1|4|8 and the subtitle 14 = 2|4|8.
        if ((13 & longPattern) != 0) {
            ObservableField<String> title = cleanerActivityVar != null ? cleanerActivityVar.title : null;
            updateRegistration(0, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title != null ? title.get() : null);
        }
        if ((14 & longPattern) != 0) {
            ObservableField<String> subtitle = cleanerActivityVar != null ? cleanerActivityVar.subtitle : null;
            updateRegistration(1, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle != null ? subtitle.get() : null);
        }
    }
}
