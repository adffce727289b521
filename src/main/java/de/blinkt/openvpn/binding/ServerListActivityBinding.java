/*
 * Binds the server list screen. A click on the ImageView at binding index 1 calls refreshServers
 * on the activity, and the RecyclerView is found by resource id and exposed through the base
 * class. No observables are registered. In mDirtyFlags, bit 1 records a new activity and bit 2
 * full invalidation, and only bit 2 causes work in executeBindings.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.activities.ServerListActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class ServerListActivityBinding extends ServerListActivityBaseBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private final ImageView mboundView1;

    private final View.OnClickListener mCallback1;

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (the local field count is 0), so no field change is ever
        // handled.
        return false;
    }

    static {
        // Maps the RecyclerView's resource id to slot 2. Slots 0 and 1 are the tagged root and
        // image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public ServerListActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots, matching indices 0 to 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            // Bit 2 makes the next pass attach the click listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((ServerListActivity) variable);
        return true;
    }

    @Override // de.blinkt.openvpn.binding.ServerListActivityBaseBinding
    public void setActivity(ServerListActivity serverListActivity) {
        this.activity = serverListActivity;
        synchronized (this) {
            // Bit 1 is not tested in executeBindings. The new activity is used because onClick
            // reads the field at click time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        // The click does nothing while no activity is set, and sourceId is not consulted.
        ServerListActivity serverListActivity = this.activity;
        if (serverListActivity != null) {
            serverListActivity.refreshServers();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Attach the listener only on full invalidation. It stays in place across later rebinds.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
    }

    private ServerListActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable slots. bindings[2] is the RecyclerView resolved through sViewsWithIds.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2]);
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
