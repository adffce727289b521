package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.blinkt.openvpn.activities.OptimizerActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

/**
 * Binds the optimizer screen. The activity's status chooses which of three stages is visible:
 * stage views 2, 5 and 8 for status 0, 1 and 2. View 3 shows the maximum speed, views 6 and 9 the
 * status text and views 7 and 10 the speed text. View 4 starts, view 1 goes back and view 11
 * closes. Dirty
 * bits are 1 status, 2 status text, 4 speed text, 8 maximum speed, 16 activity and 32 full rebind.
 */
public class OptimizerActivityBinding extends ViewDataBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    protected OptimizerActivity activity;

    private final View[] mboundViews = new View[12];
    private long mDirtyFlags;

    public OptimizerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private OptimizerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four observable slots: status, status text, speed text and maximum speed.
        super(bindingComponent, view, 4);
        this.mDirtyFlags = -1L;
        for (int i = 0; i < 12; i++) {
            this.mboundViews[i] = (View) bindings[i];
            this.mboundViews[i].setTag(null);
        }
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
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks dirty bit 1 << n; only a whole-object change counts.
        if (localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((OptimizerActivity) variable);
        return true;
    }

    public void setActivity(OptimizerActivity optimizerActivity) {
        this.activity = optimizerActivity;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        OptimizerActivity optimizerActivity = this.activity;
        if (optimizerActivity == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                optimizerActivity.startOptimization();
                break;
            case 2:
                optimizerActivity.onBackClick();
                break;
            case 3:
                optimizerActivity.onCloseClick();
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
        OptimizerActivity optimizerActivity = this.activity;
        // Each mask is the field's own bit plus 16 and 32.
        if ((49 & dirtyFlags) != 0) {
            ObservableInt status = optimizerActivity != null ? optimizerActivity.status : null;
            updateRegistration(0, status);
            int stage = status != null ? status.get() : 0;
            // Any other status hides all three stages.
            this.mboundViews[2].setVisibility(stage == 0 ? View.VISIBLE : View.GONE);
            this.mboundViews[5].setVisibility(stage == 1 ? View.VISIBLE : View.GONE);
            this.mboundViews[8].setVisibility(stage == 2 ? View.VISIBLE : View.GONE);
        }
        if ((50 & dirtyFlags) != 0) {
            String text = textOf(1, optimizerActivity != null ? optimizerActivity.statusText : null);
            TextViewBindingAdapter.setText((TextView) this.mboundViews[6], text);
            TextViewBindingAdapter.setText((TextView) this.mboundViews[9], text);
        }
        if ((52 & dirtyFlags) != 0) {
            String text = textOf(2, optimizerActivity != null ? optimizerActivity.speedText : null);
            TextViewBindingAdapter.setText((TextView) this.mboundViews[7], text);
            TextViewBindingAdapter.setText((TextView) this.mboundViews[10], text);
        }
        if ((56 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText((TextView) this.mboundViews[3], textOf(3, optimizerActivity != null ? optimizerActivity.maxSpeed : null));
        }
        // The listeners are attached only on a full rebind.
        if ((dirtyFlags & 32) != 0) {
            this.mboundViews[4].setOnClickListener(new BindingClickListener(this, 1));
            this.mboundViews[1].setOnClickListener(new BindingClickListener(this, 2));
            this.mboundViews[11].setOnClickListener(new BindingClickListener(this, 3));
        }
    }

    // Moves the slot onto the current field and returns its value.
    private String textOf(int slot, ObservableField<String> field) {
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }
}
