/*
 * Abstract base for the cleaner screen's binding. It holds the CleanerActivity variable and the
 * bindings of three included layouts. The constructor stores each child and registers it as
 * contained in this binding, so a rebind requested by a child is routed through this parent.
 */
package de.blinkt.openvpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.blinkt.openvpn.activities.CleanerActivity;

public abstract class CleanerActivityBaseBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setActivity. Read again at click time and on each executeBindings
     * pass.
     */
    protected CleanerActivity activity;

    public final CleanerActivity1Binding cleanerActivity1;

    public final CleanerActivity2Binding cleanerActivity2;

    /**
     * The third child is typed as CleanerActivity3BaseBinding, so CleanerActivity3Binding can fill
     * this slot.
     */
    public final CleanerActivity3BaseBinding cleanerActivity3;

    public abstract void setActivity(CleanerActivity cleanerActivity);

    protected CleanerActivityBaseBinding(Object bindingComponent, View view, int localFieldCount, CleanerActivity1Binding cleanerActivity1Binding, CleanerActivity2Binding cleanerActivity2Binding, CleanerActivity3BaseBinding cleanerActivity3BaseBinding) {
        super(bindingComponent, view, localFieldCount);
        this.cleanerActivity1 = cleanerActivity1Binding;
        setContainedBinding(cleanerActivity1Binding);
        this.cleanerActivity2 = cleanerActivity2Binding;
        setContainedBinding(cleanerActivity2Binding);
        this.cleanerActivity3 = cleanerActivity3BaseBinding;
        setContainedBinding(cleanerActivity3BaseBinding);
    }
}
