/*
 * Base binding for a layout with a Lottie animation view and a connect button, both passed in
 * already resolved. It keeps the BatterySaverActivity that a subclass receives through
 * setActivity.
 */
package de.blinkt.openvpn.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.blinkt.openvpn.activities.BatterySaverActivity;

public abstract class ConnectBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;

    public final Button connectButton;

    protected BatterySaverActivity activity;

    protected ConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, Button connectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.connectButton = connectButton;
    }

    public abstract void setActivity(BatterySaverActivity activity);

}
