/*
 * Binds the connected screen, where the only data-bound behavior is a click listener. The
 * ImageView at binding index 1 calls connect on the activity when clicked. The other views are
 * located by resource id and exposed through the base class. No observables are registered, so
 * onFieldChange always returns false. In mDirtyFlags, bit 1 records a new activity and bit 2 full
 * invalidation, and only bit 2 attaches the listener.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.activities.ConnectedActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class ConnectedActivityBinding extends ConnectedActivityBaseBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final ImageView mboundView1;

    private final View.OnClickListener mCallback1;

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (the local field count passed up is 0), so there is never a
        // field change to handle.
        return false;
    }

    static {
        // Each resource id maps to its index in the array that mapBindings returns. Indices 0 and
        // 1 are left to the tagged root and image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonConnect, 2);
        sViewsWithIds.put(R.id.btnConnect, 3);
        sViewsWithIds.put(R.id.vpn_select_proposal_layout, 4);
        sViewsWithIds.put(R.id.vpn_selected_proposal_country_icon, 5);
        sViewsWithIds.put(R.id.vpn_selected_proposal_country_label, 6);
        sViewsWithIds.put(R.id.adWrapper, 7);
    }

    public ConnectedActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eight slots, matching indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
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
            // Bit 2 is the only bit executeBindings tests, so this guarantees the listener is
            // attached on the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((ConnectedActivity) variable);
        return true;
    }

    @Override // de.blinkt.openvpn.binding.ConnectedActivityBaseBinding
    public void setActivity(ConnectedActivity connectedActivity) {
        this.activity = connectedActivity;
        synchronized (this) {
            // Sets bit 1, which executeBindings does not test. A new activity needs no view update
            // because onClick reads the field when the click happens.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        // The click does nothing while no activity is set, and sourceId is not consulted.
        ConnectedActivity connectedActivity = this.activity;
        if (connectedActivity != null) {
            connectedActivity.connect();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Set the listener only on full invalidation. After that it stays attached across rebinds.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
    }

    private ConnectedActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The id named adWrapper (index 7) becomes containerLayout, btnConnect (3) becomes
        // statusText, and buttonConnect (2) becomes connectIcon, following the base constructor's
        // parameter order.
        super(bindingComponent, view, 0, (LinearLayout) bindings[7], (TextView) bindings[3], (ImageView) bindings[2], (RelativeLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        this.mCallback1 = new BindingClickListener(this, 1);
        // Requests the first pass with bit 2 set, which attaches the click listener.
        invalidateAll();
    }
}
