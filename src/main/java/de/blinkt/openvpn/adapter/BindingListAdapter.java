/*
 * Drives a RecyclerView from data-binding layouts. Subclasses supply an item and a layout id for
 * each position, and getItemViewType hands that id to RecyclerView, which passes it back to
 * onCreateViewHolder for inflation. onBindViewHolder then pushes the item into the holder's
 * binding.
 */
package de.blinkt.openvpn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic adapter which also works with data binding
 */
public abstract class BindingListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    protected abstract int getViewType(int position);

    protected abstract Object getItem(int position);

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * RecyclerView attaches each row itself, so the inflated root is created with a parent for
     * layout params but is not attached here.
     */
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout resource to inflate
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }
}
