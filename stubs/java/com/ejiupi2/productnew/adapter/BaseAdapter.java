// Stand-in for the host app's common library (product part): the base of the vlayout section adapters.
package com.ejiupi2.productnew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;

/**
 * A section adapter laid out by the helper it is given. Creating a row goes to
 * {@link #inflateViewHolder}, binding goes to {@link #onBindViewHolder(BaseViewHolder, int)} and
 * then {@link #bindItem}; subclasses override whichever step they need.
 */
public abstract class BaseAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final LayoutHelper layoutHelper;

    public BaseAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            onBindViewHolder((BaseViewHolder) holder, position);
        }
    }

    /**
     * Binds one row; by default hands it to {@link #bindItem}.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Creates one row; by default an empty one.
     */
    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    /**
     * Fills one row; by default nothing.
     */
    public void bindItem(BaseViewHolder viewHolder, int position) {
    }
}
