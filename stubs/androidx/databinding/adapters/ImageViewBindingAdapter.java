// Stand-in for the AndroidX data-binding adapters, which are not served.
package androidx.databinding.adapters;

public class ImageViewBindingAdapter extends android.databinding.adapters.ImageViewBindingAdapter {
}
