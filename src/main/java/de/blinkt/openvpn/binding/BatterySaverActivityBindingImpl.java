/*
 * Binds the battery saver screen: the percent and title text views follow the activity's
 * observable percent and title fields, and the connect button calls the activity's
 * onActionButtonClick. Dirty bits record what changed: 0x1 percent, 0x2 title, 0x4 a new activity
 * and 0x8 a full invalidate. Setters and field callbacks set bits and request a rebind, and
 * executeBindings consumes them to re-register observers and rewrite only the affected views.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.blinkt.openvpn.activities.BatterySaverActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class BatterySaverActivityBindingImpl extends BatterySaverActivityBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here carries a binding tag, so none has to be looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout container;

    private final TextView percentText;

    private final TextView titleText;

    // listeners
    private final View.OnClickListener clickListener;

    public BatterySaverActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: container, percent text, title text and the connect button at index
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BatterySaverActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the percent field and slot 1 is the title field.
        super(bindingComponent, root, 2
            , (Button) bindings[3]
            );
        this.connectButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.percentText = (TextView) bindings[1];
        this.percentText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // The click listener created next reports source id 1 to onClick; invalidateAll then sets
        // bit 0x8 so the first pass attaches it and fills both texts.
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them; 0x8 alone matches every mask in
                // executeBindings, so everything is redrawn.
                dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed field fires; returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePercent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePercent(ObservableField<String> Percent, int fieldId) {
        // Only a notification with field id 0 marks the bit; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known here; any other id returns false and the value is dropped.
        if (1 == variableId) {
            setActivity((BatterySaverActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(BatterySaverActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Observers of this binding learn that variable 1 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // There is one click source, so sourceId is not checked. Reading activity once keeps the
        // null check and the call on the same object, and with no activity the click does nothing.
        BatterySaverActivity currentActivity = activity;
        if (currentActivity != null) {
            currentActivity.onActionButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String activityTitle = null;
        String activityPercent = null;
        BatterySaverActivity currentActivity = activity;
        ObservableField<String> percentField = null;
        ObservableField<String> titleField = null;

        if (currentActivity != null) {
            percentField = currentActivity.percent;
            titleField = currentActivity.title;
        }
        // 0xd is percent, activity or full invalidate; a title-only change (0x2) skips this and
        // leaves the percent text untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            // Re-registering moves the percent observer to the current activity's field, or drops
            // it when there is no activity.
            updateRegistration(0, percentField);
            String percentValue = null;
            if (percentField != null) {
                percentValue = percentField.get();
            }
            // A value of 80 shows as 80%; with no activity or a null value, Java concatenation
            // produces null%.
            activityPercent = percentValue + "%";
        }
        // 0xe is title, activity or full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, titleField);
            if (titleField != null) {
                activityTitle = titleField.get();
            }
        }
        // Only invalidateAll sets 0x8, so the listener is attached on full rebinds, not on every
        // text change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.connectButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.percentText, activityPercent);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, activityTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
