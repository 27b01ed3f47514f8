// Stand-in for the vlayout library (com.alibaba.android.vlayout): a small working version.
package com.alibaba.android.vlayout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter made of section adapters shown one after another. Positions are split over the
 * sections in order; view types are the sections' own, passed through unchanged.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One section of a {@link DelegateAdapter}.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        /** The layout helper of this section. */
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /** The sections, in display order. */
    private final List<Adapter> sections = new ArrayList<>();

    /** One observer per entry of {@link #sections}, at the same index. */
    private final List<SectionObserver> observers = new ArrayList<>();

    /** View type to the index of the section that last reported it. */
    private final SparseIntArray typeOwners = new SparseIntArray();

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    /** Adds one section at the end. */
    public void a(Adapter adapter) {
        addSection(adapter);
        notifyDataSetChanged();
    }

    /** Replaces all sections. */
    public void b(List<Adapter> adapters) {
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        sections.clear();
        observers.clear();
        typeOwners.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                addSection(adapter);
            }
        }
        notifyDataSetChanged();
    }

    private void addSection(Adapter adapter) {
        if (adapter == null) {
            return;
        }
        SectionObserver observer = new SectionObserver();
        adapter.registerAdapterDataObserver(observer);
        sections.add(adapter);
        observers.add(observer);
    }

    /** Index of the section that holds the overall position, or -1. */
    private int findSection(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).getItemCount();
            if (position < start + count) {
                return position >= start ? i : -1;
            }
            start += count;
        }
        return -1;
    }

    /** Overall position of the first item of the section. */
    private int sectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += sections.get(i).getItemCount();
        }
        return start;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : sections) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = findSection(position);
        if (index < 0) {
            return super.getItemViewType(position);
        }
        int viewType = sections.get(index).getItemViewType(position - sectionStart(index));
        typeOwners.put(viewType, index);
        return viewType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = typeOwners.get(viewType, -1);
        if (index < 0 || index >= sections.size()) {
            throw new IllegalStateException("No section reports view type " + viewType);
        }
        return sections.get(index).onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = findSection(position);
        if (index >= 0) {
            sections.get(index).onBindViewHolder(holder, position - sectionStart(index));
        }
    }

    /**
     * Any change inside a section refreshes the whole list, since the positions of the later
     * sections move with it.
     */
    private class SectionObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
