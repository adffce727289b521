/*
 * Abstract base for a binding of a layout built around a Lottie animation. It exposes the
 * LottieAnimationView and holds the CoolerActivity variable that a subclass assigns in
 * setActivity.
 */
package de.blinkt.openvpn.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.blinkt.openvpn.activities.CoolerActivity;

public abstract class CoolerLottieBaseBinding extends ViewDataBinding {

    public final LottieAnimationView animationView;

    protected CoolerActivity activity;

    public abstract void setActivity(CoolerActivity coolerActivityVar);

    /**
     * Stores the animation view that a subclass resolved from the inflated layout. The local field
     * count is passed straight to ViewDataBinding.
     */
    protected CoolerLottieBaseBinding(Object bindingComponent, View view, int localFieldCount, LottieAnimationView lottieAnimationView) {
        super(bindingComponent, view, localFieldCount);
        this.animationView = lottieAnimationView;
    }
}
