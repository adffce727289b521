/*
 * Binds the main screen to MainActivity. The activity's loading state decides whether the drawer
 * or the status layout is visible, its selected-country field fills the server selector text, and
 * five click listeners forward taps to the activity. The activity is also passed to the included
 * navigation binding. Dirty bits are 0x1 loading, 0x2 selected country, 0x4 navigation binding,
 * 0x8 a new activity and 0x10 a full invalidate; executeBindings consumes them and then always
 * runs the navigation binding's pending work in the same pass.
 */
package de.blinkt.openvpn.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.activities.MainActivity;
import de.blinkt.openvpn.generated.callback.BindingClickListener;

public class MainActivityBindingImpl extends MainActivityBinding implements BindingClickListener.BindingClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: view 2, the drawer, contains the nav_layout include, whose binding is
        // stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2
            , new String[] {"nav_layout"}
            , new int[] {8}
            , new int[] {R.layout.nav_layout});
        // Views in slots 9 to 11 have no binding expressions and are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vpn_selected_proposal_country_icon, 9);
        sViewsWithIds.put(R.id.vpn_selected_proposal_country_label, 10);
        sViewsWithIds.put(R.id.adWrapper, 11);
    }
    // views
    private final LinearLayout headerLayout;

    private final LinearLayout statusLayout;

    private final ImageView flagIcon;

    private final RelativeLayout proposalButton;

    // listeners
    private final View.OnClickListener selectorClickListener;
    private final View.OnClickListener proposalClickListener;
    private final View.OnClickListener connectionBarClickListener;
    private final View.OnClickListener menuClickListener;
    private final View.OnClickListener flagClickListener;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is loading, 1 is the selected country and 2 is the
        // navigation binding.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[11]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (DrawerLayout) bindings[2]
            , (NavLayoutBinding) bindings[8]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        this.serverSelector.setTag(null);
        this.actionIcon.setTag(null);
        this.drawerLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.flagIcon = (ImageView) bindings[3];
        this.flagIcon.setTag(null);
        this.proposalButton = (RelativeLayout) bindings[4];
        this.proposalButton.setTag(null);
        this.connectionBar.setTag(null);
        setRootTag(root);
        // listeners
        selectorClickListener = new BindingClickListener(this, 4);
        // onClick maps source ids as follows: 1 flag icon, 2 proposal button, 3 action icon, 4
        // server selector, 5 connection bar.
        proposalClickListener = new BindingClickListener(this, 2);
        connectionBarClickListener = new BindingClickListener(this, 5);
        menuClickListener = new BindingClickListener(this, 3);
        flagClickListener = new BindingClickListener(this, 1);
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
        // Pending work in the included navigation binding counts as pending for the whole screen.
        if (this.navigationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is bit 0x10, which every mask in executeBindings includes, so a full
                // invalidate rewrites all views and reattaches listeners; the navigation binding
                // is invalidated as well.
                dirtyFlags = 16L;
        }
        this.navigationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from these handlers makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableInt) object, fieldId);
            case 1 :
                return onChangeSelectedCountry((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeNavLayout((NavLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableInt Loading, int fieldId) {
        // Only field id 0 sets the bit; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCountry(ObservableField<String> SelectedCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavLayout(NavLayoutBinding NavLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the activity, is accepted; other ids return false.
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(MainActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Observers learn that variable 1 changed, and requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 calls connectToBestServer, sources 2 to 4 call onConnectClicked and source 5
        // calls openServerList; each is skipped while no activity is set.
        switch(sourceId) {
            case 1: {
                MainActivity currentActivity = activity;
                if (currentActivity != null) {
                    currentActivity.connectToBestServer();
                }
                break;
            }
            case 2: {
                MainActivity currentActivity = activity;
                if (currentActivity != null) {
                    currentActivity.onConnectClicked();
                }
                break;
            }
            case 3: {
                MainActivity currentActivity = activity;
                if (currentActivity != null) {
                    currentActivity.onConnectClicked();
                }
                break;
            }
            case 4: {
                MainActivity currentActivity = activity;
                if (currentActivity != null) {
                    currentActivity.onConnectClicked();
                }
                break;
            }
            case 5: {
                MainActivity currentActivity = activity;
                if (currentActivity != null) {
                    currentActivity.openServerList();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive during this pass
            // set new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivity currentActivity = activity;
        String selectedCountryValue = null;
        int drawerVisibility = 0;
        int statusVisibility = 0;

        // 0x1b covers loading, selected country, activity and full invalidate, which are all the
        // cases that need the activity's fields read.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 is loading, activity or full invalidate, so a country-only change skips the
            // visibility work.
            long loadingFlags = dirtyFlags & 0x19L;
            if (loadingFlags != 0) {
                ObservableInt loadingField = null;
                if (currentActivity != null) {
                    loadingField = currentActivity.loading;
                }
                // Re-registering follows the current activity's loading field, or unregisters when
                // there is no activity.
                updateRegistration(0, loadingField);
                // With no activity or field the state reads as 0 and the drawer shows. For
                // example, state 1 hides the drawer and shows the status layout, while a state of
                // 2 hides both.
                int loadingValue = 0;
                if (loadingField != null) {
                    loadingValue = loadingField.get();
                }
                // state 0 shows the drawer layout, state 1 the status layout
                boolean showDrawer = loadingValue == 0;
                boolean showStatus = loadingValue == 1;
                if (loadingFlags != 0) {
                    dirtyFlags |= showDrawer ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= showStatus ? 0x40L : 0x20L;
                }
                drawerVisibility = showDrawer ? View.VISIBLE : View.GONE;
                statusVisibility = showStatus ? View.VISIBLE : View.GONE;
            }
            // 0x1a is selected country, activity or full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> selectedCountryField = null;
                if (currentActivity != null) {
                    selectedCountryField = currentActivity.selectedCountry;
                }
                updateRegistration(1, selectedCountryField);
                if (selectedCountryField != null) {
                    selectedCountryValue = selectedCountryField.get();
                }
            }
        }
        // Listeners are attached only on a full invalidate, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.serverSelector.setOnClickListener(selectorClickListener);
            this.actionIcon.setOnClickListener(menuClickListener);
            this.flagIcon.setOnClickListener(flagClickListener);
            this.proposalButton.setOnClickListener(proposalClickListener);
            this.connectionBar.setOnClickListener(connectionBarClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The value is written even when null, so losing the activity or the field clears the
            // selector text.
            TextViewBindingAdapter.setText(this.serverSelector, selectedCountryValue);
        }
        // Both visibilities are written together, so the two layouts always reflect the same
        // loading state.
        if ((dirtyFlags & 0x19L) != 0) {
            this.drawerLayout.setVisibility(drawerVisibility);
            this.statusLayout.setVisibility(statusVisibility);
        }
        // 0x18 means the navigation binding gets the activity only when the activity is replaced
        // or on a full invalidate; loading or country changes leave it alone.
        if ((dirtyFlags & 0x18L) != 0) {
            this.navigationLayout.setActivity(currentActivity);
        }
        // This runs on every pass, even when none of this binding's bits were set, so the nested
        // binding's changes are applied now instead of waiting for its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(navigationLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
