/*
 * Holds one row's data binding, using its root as the item view, and applies each bound item to it
 * straight away.
 */
package de.blinkt.openvpn.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object item) {
        // variable id 2 holds the list item
        binding.setVariable(2, item);
        // Applying now, not on a later frame, keeps a recycled row from briefly showing the
        // previous item's values.
        binding.executePendingBindings();
    }
}
