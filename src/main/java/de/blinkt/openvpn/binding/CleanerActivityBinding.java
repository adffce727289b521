/*
 * Binds the cleaner screen: a root LinearLayout, an ImageView whose click calls startCleaning, and
 * three included layouts whose bindings are children of this one. The activity's ObservableInt
 * state selects which child root is visible. executeBindings also passes the activity down to
 * every child and runs the children's own pending bindings in the same pass. invalidateAll
 * cascades to the children, and hasPendingBindings checks them too. In mDirtyFlags, bits 1, 2 and
 * 4 are the children, 8 is state, 16 a new activity and 32 full invalidation.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.activities.CleanerActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class CleanerActivityBinding extends CleanerActivityBaseBinding implements BindingClickListener.BindingClickHandler {

    /**
     * Sized to the five binding slots of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    private final ImageView mboundView1;

    private final View.OnClickListener mCallback2;

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Inside root index 0, slots 2, 3 and 4 are filled with bindings for the three included
        // layouts, in the order listed.
        sIncludes.setIncludes(0, new String[]{"cleaner_activity_1", "cleaner_activity_2", "cleaner_activity_3"}, new int[]{2, 3, 4}, new int[]{R.layout.cleaner_activity_1, R.layout.cleaner_activity_2, R.layout.cleaner_activity_3});
        sViewsWithIds = null;
    }

    public CleanerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 root, 1 the clickable image, and 2 to 4 the included child bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Marks bit 1 when the first child reports a whole-object change (fieldId 0). executeBindings
     * runs the children on every pass whatever this bit holds.
     */
    private boolean onChangeCleanerActivity1(CleanerActivity1Binding cleanerActivity1Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCleanerActivity2(CleanerActivity2Binding cleanerActivity2Binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCleanerActivity3(CleanerActivity3BaseBinding cleanerActivity3BaseBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks bit 8 so the next pass re-reads state and recomputes the three visibilities.
     */
    private boolean onChangeState(androidx.databinding.ObservableInt state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first. If they are clear, each child is asked
            // in turn and the first pending one ends the check.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.cleanerActivity1.hasPendingBindings() || this.cleanerActivity2.hasPendingBindings() || this.cleanerActivity3.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        // The children are invalidated as well, so the next pass redraws each included layout
        // completely, not just its visibility.
        this.cleanerActivity1.invalidateAll();
        this.cleanerActivity2.invalidateAll();
        this.cleanerActivity3.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the child bindings. Slot 3 is the state observable registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeCleanerActivity1((CleanerActivity1Binding) object, fieldId);
            case 1:
                return onChangeCleanerActivity2((CleanerActivity2Binding) object, fieldId);
            case 2:
                return onChangeCleanerActivity3((CleanerActivity3BaseBinding) object, fieldId);
            case 3:
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setActivity((CleanerActivity) variable);
        return true;
    }

    @Override // de.blinkt.openvpn.binding.CleanerActivityBaseBinding
    public void setActivity(CleanerActivity cleanerActivityVar) {
        this.activity = cleanerActivityVar;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        // Reads the activity at click time. A click with no activity does nothing.
        CleanerActivity cleanerActivityVar = this.activity;
        if (cleanerActivityVar != null) {
            cleanerActivityVar.startCleaning();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int startVisibility;
        int doneVisibility;
        int cleaningVisibility;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CleanerActivity cleanerActivityVar = this.activity;
        // The mask 56 is 32|16|8: invalidation, a new activity, or a state change.
        if ((dirtyFlags & 56) != 0) {
            androidx.databinding.ObservableInt state = cleanerActivityVar != null ? cleanerActivityVar.state : null;
            updateRegistration(3, state);
            // A missing activity or state counts as 0. For example, with no activity stateValue is
            // 0, isStart is true, and only the first included layout is made visible.
            int stateValue = state != null ? state.get() : 0;
            boolean isDone = stateValue == 2;
            boolean isCleaning = stateValue == 1;
            boolean isStart = stateValue == 0;
            if ((dirtyFlags & 56) != 0) {
                // These branch bits go only into the local copy, after mDirtyFlags was already
                // cleared. The masks tested below (32, 48, 56) do not include them.
                dirtyFlags |= isDone ? 128L : 64L;
            }
            if ((dirtyFlags & 56) != 0) {
                dirtyFlags |= isCleaning ? 512L : 256L;
            }
            if ((dirtyFlags & 56) != 0) {
                dirtyFlags |= isStart ? 2048L : 1024L;
            }
            // State 0 shows layout 1, state 1 shows layout 2 and state 2 shows layout 3. Any other
            // value hides all three.
            doneVisibility = isDone ? View.VISIBLE : View.GONE;
            cleaningVisibility = isCleaning ? View.VISIBLE : View.GONE;
            startVisibility = isStart ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders only: visibility is applied below under the same 56 mask, so these
            // zeros never reach a view.
            startVisibility = 0;
            doneVisibility = 0;
            cleaningVisibility = 0;
        }
        if ((dirtyFlags & 32) != 0) {
            // The listener is attached on full invalidation only. onClick reads the current
            // activity itself.
            this.mboundView1.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 56) != 0) {
            this.cleanerActivity1.getRoot().setVisibility(startVisibility);
            this.cleanerActivity2.getRoot().setVisibility(cleaningVisibility);
            this.cleanerActivity3.getRoot().setVisibility(doneVisibility);
        }
        // The mask 48 is 32|16. Each child receives the activity on invalidation or when it
        // changes. A child's setActivity then requests a rebind, which the contained-binding link
        // routes to this parent.
        if ((dirtyFlags & 48) != 0) {
            this.cleanerActivity1.setActivity(cleanerActivityVar);
            this.cleanerActivity2.setActivity(cleanerActivityVar);
            this.cleanerActivity3.setActivity(cleanerActivityVar);
        }
        // Runs each child's pending bindings now, after it received the activity above, so the
        // included layouts are updated in the same pass as the parent.
        ViewDataBinding.executeBindingsOn(this.cleanerActivity1);
        ViewDataBinding.executeBindingsOn(this.cleanerActivity2);
        ViewDataBinding.executeBindingsOn(this.cleanerActivity3);
    }

    private CleanerActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four observable slots. bindings[2] to bindings[4] are the child bindings that
        // mapBindings built for the includes declared in the static block.
        super(bindingComponent, view, 4, (CleanerActivity1Binding) bindings[2], (CleanerActivity2Binding) bindings[3], (CleanerActivity3BaseBinding) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        this.mCallback2 = new BindingClickListener(this, 1);
        // Starts with a full invalidation so the first pass sets visibilities, the listener and
        // the children's activity.
        invalidateAll();
    }
}
