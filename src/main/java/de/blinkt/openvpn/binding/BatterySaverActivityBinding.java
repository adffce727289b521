/*
 * Base for the battery saver screen binding: it exposes the connect button and holds the activity
 * that the subclass reads its percent and title text from and forwards button clicks to.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.BatterySaverActivity;

public abstract class BatterySaverActivityBinding extends ViewDataBinding {
    public final Button connectButton;

    protected BatterySaverActivity activity;

    protected BatterySaverActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button connectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
    }

    public abstract void setActivity(BatterySaverActivity activity);

}
