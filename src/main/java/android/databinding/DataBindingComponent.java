// The app's binding component, as a Gradle data-binding build generates it: the app has no
// binding adapters of its own.
package android.databinding;

public interface DataBindingComponent {
}
