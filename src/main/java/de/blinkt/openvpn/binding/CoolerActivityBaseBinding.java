/*
 * Abstract base for the cooler screen's binding. It holds only the CoolerActivity variable that
 * the subclass's setActivity assigns, and exposes no views.
 */
package de.blinkt.openvpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CoolerActivity;

public abstract class CoolerActivityBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass when binding text and when handling a click.
     */
    protected CoolerActivity activity;

    public abstract void setActivity(CoolerActivity coolerActivityVar);

    protected CoolerActivityBaseBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
