package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CleanerActivity;

/**
 * Base for the third cleaner screen. It exposes the close button and holds the activity variable.
 */
public abstract class CleanerActivity3BaseBinding extends ViewDataBinding {

    public final Button button;

    protected CleanerActivity activity;

    public abstract void setActivity(CleanerActivity cleanerActivity);

    protected CleanerActivity3BaseBinding(Object bindingComponent, View view, int localFieldCount, Button button) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
    }
}
