/*
 * Hosts a vertical nested RecyclerView for one package-change order, with thin gray dividers
 * between rows. The order and the listener are handed to a ChangePackageItemAdapter that is
 * created once per holder. That adapter is reused when the holder is recycled: every bindData
 * swaps in the new data and forces a full refresh.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ejiupi2.common.rsbean.OrderVO;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.recyclerview.HorizontalDividerItemDecoration;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.ChangePackageItemAdapter;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;

/**
 * 换包
 */
public class ChangePackageViewHolder extends BaseViewHolder {
    private RecyclerView batchRecycler;
    private ChangePackageItemAdapter itemAdapter;

    public ChangePackageViewHolder(View itemView) {
        super(itemView);
        batchRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_order_batchs);
        // One adapter for the holder's whole life; only its data changes between binds.
        itemAdapter = new ChangePackageItemAdapter();
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.line_gray)
                .sizeResId(R.dimen.space_0_5)
                .build();
        batchRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        batchRecycler.addItemDecoration(horizontalDividerItemDecoration);
        batchRecycler.setAdapter(itemAdapter);
    }

    /**
     * The order and listener are both set before notifyDataSetChanged so that the rebuilt rows see
     * the values for this bind.
     */
    public void bindData(OrderVO orderVO, ChangePackageItemListener changePackageItemListener) {
        itemAdapter.setOrder(orderVO);
        itemAdapter.setListener(changePackageItemListener);
        itemAdapter.notifyDataSetChanged();
    }
}
