// Stand-in for the AndroidX data-binding runtime, which is not served.
package androidx.databinding;

public class ObservableInt extends android.databinding.ObservableInt {
    public ObservableInt(int value) {
        super(value);
    }
}
