package de.blinkt.openvpn.generated.callback;

import android.view.View;

/**
 * Click listener of the generated bindings. It hands each click to its binding with the source id
 * that tells the binding which view was clicked.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final BindingClickHandler handler;
    private final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void onClick(int sourceId, View view);
    }
}
