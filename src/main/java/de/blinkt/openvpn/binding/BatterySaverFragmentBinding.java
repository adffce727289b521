/*
 * Base binding that exposes a connect button and keeps a BatterySaverActivity reference;
 * setActivity is left to a subclass to store the activity and schedule a rebind.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.BatterySaverActivity;

public abstract class BatterySaverFragmentBinding extends ViewDataBinding {
    public final Button connectButton;

    protected BatterySaverActivity activity;

    protected BatterySaverFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button connectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
    }

    public abstract void setActivity(BatterySaverActivity activity);

}
