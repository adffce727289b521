package de.blinkt.openvpn.binding;

import android.view.View;

/**
 * Binds the second cleaner screen, shown while cleaning. Its layout binds the same title and
 * subtitle as the first one.
 */
public class CleanerActivity2Binding extends CleanerActivity1Binding {

    public CleanerActivity2Binding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
