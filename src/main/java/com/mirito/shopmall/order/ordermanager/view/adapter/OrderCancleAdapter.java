/*
 * Lists sub-orders that can be picked for cancellation, with each row showing the shop, state,
 * amount, product count and a horizontal strip of product images. Tapping the row, its background
 * view or any image flips that sub-order's isCheck flag and redraws only that row's check icon,
 * without notifying. The check state lives on the CancleSubOrderVO objects, so getCheckedSubOrders
 * reads it back from the list and a rebind shows it again. The checkable flag only decides whether
 * the icon is visible.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;

import java.util.ArrayList;
import java.util.List;

public class OrderCancleAdapter extends BaseAdapter {

    /**
     * The adapter owns this list, but the elements are the caller's objects, so isCheck changes
     * are visible to anyone else holding them.
     */
    private List<CancleSubOrderVO> subOrders = new ArrayList<>();

    private boolean checkable;

    public OrderCancleAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderCancleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ordermanagernew_item_order_cancle, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final OrderCancleViewHolder viewHolder = ((OrderCancleViewHolder) holder);
        viewHolder.bind(subOrders.get(position), position);
        // The same toggle is attached to both the background view and the whole row view.
        viewHolder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck(position, viewHolder.changeIcon);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck(position, viewHolder.changeIcon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subOrders.size();
    }

    /**
     * This copies into the existing list without notifying, and a null argument empties it.
     */
    public void setSubOrders(List<CancleSubOrderVO> subOrders) {
        if (this.subOrders != null) {
            this.subOrders.clear();
        }
        if (subOrders != null) {
            this.subOrders.addAll(subOrders);
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Positions outside the list are ignored. The icon is updated directly instead of through a
     * rebind, and its visibility is set from checkable again each time.
     */
    private void toggleCheck(int position, ImageView icon) {
        if (position >= 0 && position < subOrders.size()) {
            subOrders.get(position).isCheck = !subOrders.get(position).isCheck;
            icon.setVisibility(checkable ? View.VISIBLE : View.GONE);
            icon.setImageResource(subOrders.get(position).isCheck ? R.drawable.gouxuan : R.drawable.weigouxuan);
        }
    }

    /**
     * This returns a new list in adapter order, which is empty when nothing is checked.
     */
    public List<CancleSubOrderVO> getCheckedSubOrders() {
        List<CancleSubOrderVO> list = new ArrayList<>();
        for (CancleSubOrderVO subOrder : subOrders) {
            if (subOrder.isCheck) {
                list.add(subOrder);
            }
        }

        return list;
    }

    public class OrderCancleViewHolder extends BaseViewHolder {

        public View background;
        private TextView shopName;
        private ImageView changeIcon;
        private TextView stateText;
        private TextView amountText;
        private TextView countText;
        private RecyclerView batchRecycler;

        /**
         * An image tap toggles the same row as a row tap, using the position stored by the most
         * recent bind.
         */
        private OrderProductImageAdapterBase imageAdapter;

        /**
         * This is updated on every bind, so the image adapter created once in the constructor
         * always toggles the row the holder is currently showing.
         */
        private int position;

        public OrderCancleViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.recycler_view_bg);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            changeIcon = (ImageView) itemView.findViewById(R.id.tvChange);
            stateText = (TextView) itemView.findViewById(R.id.tv_order_item_state);
            amountText = (TextView) itemView.findViewById(R.id.tv_order_item_amount);
            countText = (TextView) itemView.findViewById(R.id.tv_order_item_product_count);
            batchRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_order_batchs);

            imageAdapter = new OrderProductImageAdapterBase() {
                @Override
                public void onImageClick() {
                    toggleCheck(position, changeIcon);
                }
            };
            batchRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            batchRecycler.setAdapter(imageAdapter);
        }

        public void bind(CancleSubOrderVO subOrder, int position) {
            this.position = position;

            stateText.setText(subOrder.subOrderVO.orderStateText);
            stateText.setTextColor(ApiConstants.OrderUserState.getOrderStateColor(mContext, subOrder.subOrderVO.orderStateValue));
            amountText.setText(StringUtil.getCurrencySymbol() + StringUtil.formatAmount(subOrder.subOrderVO.totalAmount));
            countText.setText("共" + subOrder.subOrderVO.getProductTotalCountMsg());
            shopName.setText(StringUtil.nullToEmpty(subOrder.shopName));
            changeIcon.setVisibility(checkable ? View.VISIBLE : View.GONE);
            changeIcon.setImageResource(subOrder.isCheck ? R.drawable.gouxuan : R.drawable.weigouxuan);
            // The image adapter is reused across binds, so its items are replaced and it is
            // refreshed for each sub-order.
            imageAdapter.setItems(subOrder.subOrderVO.items);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
