/*
 * Binds the connect layout's percent and title text views to the activity's observable percent and
 * title fields and re-renders only the text whose source changed. Dirty bits 0x1 percent, 0x2
 * title, 0x4 a new activity and 0x8 a full invalidate record what changed. Setters and field
 * callbacks set bits and request a rebind, and executeBindings reads and clears them, re-registers
 * observers and writes the texts. The animation view and the button are only located and are never
 * bound.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.activities.BatterySaverActivity;

public class ConnectBindingImpl extends ConnectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The animation view and the button have no binding expressions, so mapBindings finds them
        // by id and places them in slots 3 and 4, after the three tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.btnConnect, 4);
    }
    // views
    private final LinearLayout rootLayout;

    private final TextView percentText;

    private final TextView titleText;

    public ConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root layout, the two text views and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the percent field and slot 1 is the title field.
        super(bindingComponent, root, 2
            , (LottieAnimationView) bindings[3]
            , (Button) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.percentText = (TextView) bindings[1];
        this.percentText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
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
                // This replaces the bits; 0x8 alone matches both text masks, so a full invalidate
                // redraws both texts.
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
        // Only field id 0 marks the bit; any other id returns false and causes no rebind.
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
        // Only variable id 1 is accepted; any other id returns false and is ignored.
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
        // Observers learn that variable 1 changed, and requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock keeps a change that arrives mid-pass as fresh
        // bits for the next pass instead of losing it.
        synchronized(this) {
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
        // 0xd means percent, activity or full invalidate; a title-only change (0x2) leaves the
        // percent text alone.
        if ((dirtyFlags & 0xdL) != 0) {
            // Re-registering follows the current activity's percent field, or unregisters when
            // there is no activity.
            updateRegistration(0, percentField);
            String percentValue = null;
            if (percentField != null) {
                percentValue = percentField.get();
            }
            // For example, "80" becomes 80%; with no activity or a null value the text becomes
            // null%.
            activityPercent = percentValue + "%";
        }
        // 0xe means title, activity or full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, titleField);
            if (titleField != null) {
                activityTitle = titleField.get();
            }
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
