// Stand-in for the AndroidX data-binding runtime, which is not served: it hands on to the old
// android.databinding.DataBindingUtil.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return android.databinding.DataBindingUtil.setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return android.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
