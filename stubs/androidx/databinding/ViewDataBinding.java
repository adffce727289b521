// Stand-in for the AndroidX data-binding runtime, which is not served: it hands on to the old
// com.android.databinding library under android.databinding.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding extends android.databinding.ViewDataBinding {

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public static class IncludedLayouts extends android.databinding.ViewDataBinding.IncludedLayouts {
        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }
    }
}
