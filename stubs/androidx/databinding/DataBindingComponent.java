// Stand-in for the AndroidX data-binding runtime, which is not served.
package androidx.databinding;

public interface DataBindingComponent extends android.databinding.DataBindingComponent {
}
