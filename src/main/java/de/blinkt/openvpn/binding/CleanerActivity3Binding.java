/*
 * Binds a layout of a root LinearLayout, four TextViews and a Button to a CleanerActivity. The
 * activity's four ObservableField<String> values (title, subtitle, value, summary) fill the text
 * views, and a button click calls closeScreen on the activity. Field changes arrive through
 * onFieldChange, and a new activity arrives through setActivity. Each of these sets a bit in
 * mDirtyFlags and leads to a rebind. executeBindings then takes and clears the flags under the
 * lock and updates only the views whose bits are set.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CleanerActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class CleanerActivity3Binding extends CleanerActivity3BaseBinding implements BindingClickListener.BindingClickHandler {

    /**
     * With no included layouts and no id map, mapBindings finds every view by its binding index
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final TextView mboundView1;

    private final TextView mboundView2;

    /**
     * The click listener is attached to the button only in an executeBindings pass that carries
     * the full-invalidation bit 32.
     */
    private final View.OnClickListener mCallback2;

    private final TextView mboundView3;

    private final TextView mboundView4;
    /**
     * Bit 1 is title, 2 subtitle, 4 value, 8 summary, 16 a new activity and 32 full invalidation.
     * Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;

    public CleanerActivity3Binding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots are mapped: index 0 is the root, 1 to 4 are the text views and 5 is the button
        // handed to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 marks bit 8. Returning true is what makes ViewDataBinding request a rebind.
     * Any other id returns false and is ignored.
     */
    private boolean onChangeSummary(androidx.databinding.ObservableField<String> summary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> subtitle, int fieldId) {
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

    private boolean onChangeValue(androidx.databinding.ObservableField<String> value, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask tested in executeBindings, so the next pass refreshes
            // all four texts and reattaches the click listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 title, 1
        // subtitle, 2 value, 3 summary. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeValue((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeSummary((androidx.databinding.ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is the activity. Other ids return false so the caller knows the
        // variable does not belong to this binding.
        if (1 != variableId) {
            return false;
        }
        setActivity((CleanerActivity) variable);
        return true;
    }

    @Override // de.blinkt.openvpn.binding.CleanerActivity3BaseBinding
    public void setActivity(CleanerActivity cleanerActivityVar) {
        // The field is stored before the flag is set, so the rebind that follows reads the new
        // activity.
        this.activity = cleanerActivityVar;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // notifyPropertyChanged tells observers of this binding that variable 1 changed.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // de.blinkt.openvpn.generated.callback.BindingClickListener.BindingClickHandler
    public final void onClick(int sourceId, View view) {
        // The activity is read at click time, so a later setActivity takes effect without
        // reattaching the listener. A click with no activity does nothing, and sourceId is not
        // consulted.
        CleanerActivity cleanerActivityVar = this.activity;
        if (cleanerActivityVar != null) {
            cleanerActivityVar.closeScreen();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String text;
        String text2;
        String text3;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock. A change that lands while views
            // are being updated then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CleanerActivity cleanerActivityVar = this.activity;
        String str = null;
        // The mask 63 covers every bit from 1 to 32. If none is set, the three text variables are
        // left null and no view below is touched.
        if ((63 & dirtyFlags) != 0) {
            // The mask 49 is 32|16|1, so title is re-read on invalidation, on a new activity, or
            // when title itself changed. For example, setActivity sets only bit 16, and that bit
            // is in all four masks, so all four fields are re-read.
            if ((49 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> title = cleanerActivityVar != null ? cleanerActivityVar.title : null;
                // This re-points observer slot 0 at the current activity's title field. With a
                // null field the slot is left without an observable.
                updateRegistration(0, title);
                if (title != null) {
                    text = title.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((50 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> subtitle = cleanerActivityVar != null ? cleanerActivityVar.subtitle : null;
                updateRegistration(1, subtitle);
                if (subtitle != null) {
                    text2 = subtitle.get();
                } else {
                    text2 = null;
                }
            } else {
                text2 = null;
            }
            if ((52 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> value = cleanerActivityVar != null ? cleanerActivityVar.value : null;
                updateRegistration(2, value);
                if (value != null) {
                    text3 = value.get();
                } else {
                    text3 = null;
                }
            } else {
                text3 = null;
            }
            // The mask 56 is 32|16|8. str starts as null, so a missing activity or summary field
            // clears the text.
            if ((dirtyFlags & 56) != 0) {
                androidx.databinding.ObservableField<String> summary = cleanerActivityVar != null ? cleanerActivityVar.summary : null;
                updateRegistration(3, summary);
                if (summary != null) {
                    str = summary.get();
                }
            }
        } else {
            text = null;
            text2 = null;
            text3 = null;
        }
        if ((dirtyFlags & 32) != 0) {
            this.button.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 56) != 0) {
            // The summary goes to view 1, subtitle to view 2, title to view 3 and value to view 4.
            // Each text is written only under the same mask that computed it, so a null
            // placeholder from a skipped branch never reaches a view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, str);
        }
        if ((dirtyFlags & 50) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
        }
        if ((dirtyFlags & 49) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text);
        }
        if ((dirtyFlags & 52) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text3);
        }
    }

    private CleanerActivity3Binding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observable slots (0 to 3) that onFieldChange handles. bindings[5]
        // is the button stored in the base class.
        super(bindingComponent, view, 4, (Button) bindings[5]);
        // The value -1 is overwritten by invalidateAll at the end of the constructor. The 32 it
        // sets still selects every update branch.
        this.mDirtyFlags = -1L;
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // The source id 1 is passed back to onClick, where it is not used.
        this.mCallback2 = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
