/*
 * Connects MainActivity to the navigation drawer and routes taps back to it. The constructor keeps
 * the five mapped views, the root plus four items. A full rebind gives items 1 to 4 a
 * BindingClickListener carrying that index, and onClick maps the index to the matching open method
 * of the current activity. No observable fields are watched, so only setActivity and invalidateAll
 * request rebinds.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

/**
 * Binds the navigation drawer. Views 1 to 4 open the battery saver, the cleaner, the cooler and the
 * optimizer. Dirty bits are 1 activity and 2 full rebind.
 */
public class NavLayoutBinding extends ViewDataBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    protected MainActivity activity;

    /**
     * Index 0 is the root; 1 to 4 are the clickable items.
     */
    private final View[] mboundViews = new View[5];
    private long mDirtyFlags;

    public NavLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 views are mapped: the root and the four items.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private NavLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, matching the onFieldChange below that never asks for a rebind.
        super(bindingComponent, view, 0);
        // All bits are set while the object is being built; invalidateAll then replaces them with
        // 2.
        this.mDirtyFlags = -1L;
        for (int i = 0; i < 5; i++) {
            this.mboundViews[i] = (View) bindings[i];
            // Clears each mapped view's tag once it has been taken from the bindings array.
            this.mboundViews[i].setTag(null);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no watched fields, no field change can cause a rebind.
        return false;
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
            // 2 is the only bit executeBindings acts on, so this is what attaches the listeners.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is "activity"; any other id is refused.
        if (1 != variableId) {
            return false;
        }
        setActivity((MainActivity) variable);
        return true;
    }

    public void setActivity(MainActivity mainActivity) {
        this.activity = mainActivity;
        synchronized (this) {
            // Bit 1 alone does not re-attach the listeners, but onClick reads this.activity at tap
            // time, so a new activity still receives the taps.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        MainActivity mainActivity = this.activity;
        // With no activity set, taps are ignored.
        if (mainActivity == null) {
            return;
        }
        // sourceId is the index given to the listener at bind time; any other value does nothing.
        switch (sourceId) {
            case 1:
                mainActivity.openBatterySaver();
                break;
            case 2:
                mainActivity.openCleaner();
                break;
            case 3:
                mainActivity.openCooler();
                break;
            case 4:
                mainActivity.openOptimizer();
                break;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listeners are attached only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            // Starts at 1, so the root at index 0 never gets a listener.
            for (int i = 1; i < 5; i++) {
                // Each full rebind replaces the previous listener on the view with a new one
                // carrying the same index.
                this.mboundViews[i].setOnClickListener(new BindingClickListener(this, i));
            }
        }
    }
}
