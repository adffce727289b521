/*
 * Base binding for the main screen. It holds the views that screen code reaches directly (ad
 * container, server selector text, action icon, drawer, connection bar, and the selected-country
 * flag and label), the included navigation layout's own binding, and the MainActivity that the
 * subclass binds to.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import de.blinkt.openvpn.activities.MainActivity;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final LinearLayout adWrapper;

    public final TextView serverSelector;

    public final ImageView actionIcon;

    public final DrawerLayout drawerLayout;

    public final NavLayoutBinding navigationLayout;

    public final RelativeLayout connectionBar;

    public final ImageView countryFlag;

    public final TextView countryName;

    protected MainActivity activity;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adWrapper, TextView serverSelector, ImageView actionIcon, DrawerLayout drawerLayout, NavLayoutBinding navigationLayout, RelativeLayout connectionBar, ImageView countryFlag, TextView countryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adWrapper = adWrapper;
        this.serverSelector = serverSelector;
        this.actionIcon = actionIcon;
        this.drawerLayout = drawerLayout;
        this.navigationLayout = navigationLayout;
        // Links the nested navigation binding to this one, so its rebind requests are handled
        // through this parent binding.
        setContainedBinding(this.navigationLayout);
        this.connectionBar = connectionBar;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
    }

    /**
     * The subclass stores the activity, marks it dirty and, on the next pass, also hands it to the
     * navigation binding.
     */
    public abstract void setActivity(MainActivity activity);

}
