/*
 * Binds one package that holds several products. Product images appear in a horizontal
 * RecyclerView fed by an OrderDetailsProductImageAdapter, next to the sub-order's state text and
 * color, its amount and its product count. Tapping the background behind the images asks the
 * contract view to show the full item list for that shop.
 * OrderDetailsMergePackageMultProductsViewHolder extends this class and adds a countdown.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ejiupi2.common.tools.ApiConstants;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsProductImageAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;
import com.lantarix.util.Tools;

public class OrderDetailsPackageMultProductsViewHolder extends BaseViewHolder {

    private View line;
    private TextView tvOrderItemState;
    private TextView tvOrderItemProductCount;
    private TextView tvOrderItemAmount;
    private RecyclerView recyclerOrderProducts;
    private OrderDetailsProductImageAdapter productImageAdapter;
    private View recyclerViewBg;

    /**
     * The layout manager and adapter are created once per holder, and each bind refills the same
     * adapter.
     */
    public OrderDetailsPackageMultProductsViewHolder(View itemView) {
        super(itemView);
        line = itemView.findViewById(R.id.line);
        recyclerViewBg = itemView.findViewById(R.id.recycler_view_bg);
        recyclerOrderProducts = itemView.findViewById(R.id.recycler_order_products);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerOrderProducts.setLayoutManager(linearLayoutManager);
        productImageAdapter = new OrderDetailsProductImageAdapter();
        recyclerOrderProducts.setAdapter(productImageAdapter);
        tvOrderItemState = itemView.findViewById(R.id.tv_order_item_state);
        tvOrderItemAmount = itemView.findViewById(R.id.tv_order_item_amount);
        tvOrderItemProductCount = itemView.findViewById(R.id.tv_order_item_product_count);
    }

    public void bind(final PackageEntity packageEntity, final OrderDetailsContract.View contractView) {
        // bind always hides the divider. Callers that need the divider call bindHideLine with
        // false.
        bindHideLine(packageEntity, contractView, true);
    }

    public void bindHideLine(final PackageEntity packageEntity, final OrderDetailsContract.View contractView, boolean isHide) {

        line.setVisibility(isHide ? View.GONE : View.VISIBLE);
        tvOrderItemState.setText(packageEntity.subOrderVO.orderStateText);
        // The state color comes from the numeric state value, while the text comes from the
        // server-provided state text.
        tvOrderItemState.setTextColor(ApiConstants.OrderUserState.getOrderStateColor(mContext, packageEntity.subOrderVO.orderStateValue));
        // The amount is hidden when it is zero or less, but its text is still set.
        tvOrderItemAmount.setVisibility(packageEntity.subOrderVO.totalAmount > 0 ? View.VISIBLE : View.GONE);
        tvOrderItemAmount.setText(StringUtil.getCurrencySymbol() + StringUtil.formatAmount(packageEntity.subOrderVO.totalAmount));
        tvOrderItemProductCount.setText("共" + Tools.formatDouble(packageEntity.subOrderVO.getProductTotalCount()));
        // The items, contract view and shop name go to the adapter first. notifyDataSetChanged
        // then redraws the whole strip, so it must come last.
        productImageAdapter.setItems(packageEntity.items);
        productImageAdapter.setContractView(contractView);
        productImageAdapter.setShopName(packageEntity.subOrderVO.getShopName());
        productImageAdapter.notifyDataSetChanged();

        // A new listener is set on each bind. It captures the current packageEntity, so a recycled
        // holder opens the items it currently shows. A null contractView makes the tap do nothing.
        recyclerViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contractView != null) {
                    contractView.showOrderItems(packageEntity.subOrderVO.getShopName(), packageEntity.items);
                }
            }
        });
    }

}
