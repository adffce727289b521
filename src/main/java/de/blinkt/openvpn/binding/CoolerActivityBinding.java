/*
 * Binds the cooler screen. The activity's temperatureText and statusText, both
 * ObservableField<String>, fill the TextViews at indices 1 and 2, and a click on the Button at
 * index 3 calls startCooling. Field changes and setActivity set bits in mDirtyFlags and lead to a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the affected
 * views. Bit 1 is temperatureText, 2 statusText, 4 a new activity and 8 full invalidation.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CoolerActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class CoolerActivityBinding extends CoolerActivityBaseBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final Button mboundView3;

    private final View.OnClickListener mCallback3;

    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    private final TextView mboundView2;
    private long mDirtyFlags;

    public CoolerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 root, 1 and 2 the text views, and 3 the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 marks bit 2 and returns true, which makes ViewDataBinding request a rebind.
     * Other ids are ignored.
     */
    private boolean onChangeMessage(androidx.databinding.ObservableField<String> message, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitle(androidx.databinding.ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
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
            // Bit 8 is inside every mask in executeBindings, so both texts and the listener are
            // refreshed.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds temperatureText and slot 1 holds statusText, matching the
        // updateRegistration calls. Any other slot returns false.
        if (localFieldId == 0) {
            return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeMessage((androidx.databinding.ObservableField) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((CoolerActivity) variable);
        return true;
    }

    @Override // de.blinkt.openvpn.binding.CoolerActivityBaseBinding
    public void setActivity(CoolerActivity coolerActivityVar) {
        this.activity = coolerActivityVar;
        synchronized (this) {
            // Bit 4 appears in both text masks (13 and 14), so a new activity re-reads both
            // fields.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        // Reads the activity at click time. A click with no activity does nothing.
        CoolerActivity coolerActivityVar = this.activity;
        if (coolerActivityVar != null) {
            coolerActivityVar.startCooling();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String titleText;
        String messageText = null;
        long dirtyFlags;
        // Copy and clear inside the lock, so changes made during this pass set bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CoolerActivity coolerActivityVar = this.activity;
        // The mask 15 covers bits 1, 2, 4 and 8. If none is set, nothing below runs.
        if ((15 & dirtyFlags) != 0) {
            // The mask 13 is 8|4|1. For example, a temperatureText change sets only bit 1, so this
            // branch runs and mask 14 fails: view 1 is updated and view 2 is left alone.
            if ((13 & dirtyFlags) != 0) {
                // The local named title is the activity's temperatureText field. Registering it in
                // slot 0 moves observation to the current field, or to none if it is null.
                androidx.databinding.ObservableField<String> title = coolerActivityVar != null ? coolerActivityVar.temperatureText : null;
                updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // The mask 14 is 8|4|2: invalidation, a new activity, or a statusText change.
            if ((14 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> message = coolerActivityVar != null ? coolerActivityVar.statusText : null;
                updateRegistration(1, message);
                if (message != null) {
                    messageText = message.get();
                }
            }
        } else {
            titleText = null;
        }
        if ((13 & dirtyFlags) != 0) {
            // A missing activity or field writes null, clearing the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
        if ((14 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageText);
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached only on full invalidation. The activity is looked up in onClick, not here.
            this.mboundView3.setOnClickListener(this.mCallback3);
        }
    }

    private CoolerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots, 0 and 1, as handled by onFieldChange.
        super(bindingComponent, view, 2);
        // Overwritten by invalidateAll below with 8, which still selects every update branch.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(view);
        this.mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
