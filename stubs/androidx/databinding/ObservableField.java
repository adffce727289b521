// Stand-in for the AndroidX data-binding runtime, which is not served.
package androidx.databinding;

public class ObservableField<T> extends android.databinding.ObservableField<T> {
    public ObservableField(T value) {
        super(value);
    }
}
