// Stand-in for the AndroidX data-binding adapters, which are not served.
package androidx.databinding.adapters;

public class TextViewBindingAdapter extends android.databinding.adapters.TextViewBindingAdapter {
}
