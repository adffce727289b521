// The app's layout-to-binding table, as a Gradle data-binding build generates it.
package android.databinding;

import android.view.View;

import com.app.gartal.vpn.org.R;

import de.blinkt.openvpn.binding.BatterySaverActivityBindingImpl;
import de.blinkt.openvpn.binding.CleanerActivity1Binding;
import de.blinkt.openvpn.binding.CleanerActivity2Binding;
import de.blinkt.openvpn.binding.CleanerActivity3Binding;
import de.blinkt.openvpn.binding.CleanerActivityBinding;
import de.blinkt.openvpn.binding.ConnectedActivityBinding;
import de.blinkt.openvpn.binding.CoolerActivityBinding;
import de.blinkt.openvpn.binding.MainActivityBindingImpl;
import de.blinkt.openvpn.binding.NavLayoutBinding;
import de.blinkt.openvpn.binding.OptimizerActivityBinding;
import de.blinkt.openvpn.binding.ServerListActivityBinding;
import de.blinkt.openvpn.binding.ServerListItemBindingImpl;

/**
 * Picks the binding class for a layout resource id and builds it on an inflated view; getLayoutId
 * and convertBrIdToString translate tag strings and variable ids for the same set of bindings.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    /**
     * Tests layoutId against each known layout in turn and builds that layout's binding on the
     * given view. cleaner_activity_2 gets CleanerActivity2Binding, which only reuses
     * CleanerActivity1Binding's title and subtitle binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The binding constructors take the androidx component, so the argument is cast. A null
        // component stays null, and a non-null one that is not an androidx DataBindingComponent
        // throws ClassCastException.
        androidx.databinding.DataBindingComponent component = (androidx.databinding.DataBindingComponent) bindingComponent;
        if (layoutId == R.layout.main_activity) {
            return new MainActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.nav_layout) {
            return new NavLayoutBinding(component, view);
        } else if (layoutId == R.layout.server_list_activity) {
            return new ServerListActivityBinding(component, view);
        } else if (layoutId == R.layout.server_list_item) {
            return new ServerListItemBindingImpl(component, view);
        } else if (layoutId == R.layout.connected_activity) {
            return new ConnectedActivityBinding(component, view);
        } else if (layoutId == R.layout.battery_saver_activity) {
            return new BatterySaverActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.cleaner_activity) {
            return new CleanerActivityBinding(component, view);
        } else if (layoutId == R.layout.cleaner_activity_1) {
            return new CleanerActivity1Binding(component, view);
        } else if (layoutId == R.layout.cleaner_activity_2) {
            return new CleanerActivity2Binding(component, view);
        } else if (layoutId == R.layout.cleaner_activity_3) {
            return new CleanerActivity3Binding(component, view);
        } else if (layoutId == R.layout.cooler_activity) {
            return new CoolerActivityBinding(component, view);
        } else if (layoutId == R.layout.optimizer_activity) {
            return new OptimizerActivityBinding(component, view);
        }
        // An id that none of the branches names gives null, and so does 0, which getLayoutId
        // returns for a tag it cannot resolve.
        return null;
    }

    /**
     * Returns null for every layout id, so no binding is built from an array of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Only tags of the form "layout/<name>_0" are resolved. A null tag or any other shape
        // gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Cuts off the 7-character prefix and the 2-character suffix, so "layout/main_activity_0"
        // gives "main_activity", and "layout/_0" gives an empty name.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            // Reads the static int field of that name from R.layout, with null as the instance
            // because the field is static. A name with no field, such as the empty one, throws
            // NoSuchFieldException and gives 0.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    String convertBrIdToString(int id) {
        // 1 is "activity", the variable id that every binding's setVariable accepts. 2 is "item",
        // and every other id gives "_all".
        return id == 1 ? "activity" : id == 2 ? "item" : "_all";
    }
}
