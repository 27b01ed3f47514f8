/*
 * Binds a list of discount entries to rows, inflating one layout per entry and letting the
 * holder's bindDiscountItem fill it. The constructor keeps the caller's list by reference, so
 * changes the caller makes appear once the adapter is notified. getItemCount and bindItem read the
 * list directly, so it must not be null.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.DiscountItemEntity;
import com.mirito.shopmall.order.ordermanager.view.viewholder.ProductDiscountItemViewHolder;

import java.util.List;

/**
 * 优惠
 *
 *
 */

public class ProductDiscountAdapter extends RecyclerView.Adapter<ProductDiscountItemViewHolder> {
    private Context context;
    private List<DiscountItemEntity> discountItems;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(ProductDiscountItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ProductDiscountItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ProductDiscountAdapter(Context context, List<DiscountItemEntity> discountItems) {
        this.context = context;
        this.discountItems = discountItems;
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }


    public ProductDiscountItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ordermanagernew_product_discount_item, parent, false);
        return new ProductDiscountItemViewHolder(view);
    }

    public void bindItem(ProductDiscountItemViewHolder holder, int position) {
        // Positions outside the list leave the row unchanged.
        if (position < discountItems.size() && position >= 0) {
            holder.bindDiscountItem(discountItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return discountItems.size();
    }

}
