/*
 * Product image strip for order details. A tap on any image asks the contract view to show the
 * whole inherited item list under the stored shop name, and does nothing while the contract view
 * is null.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;

public class OrderDetailsProductImageAdapter extends OrderProductImageAdapterBase {

    private OrderDetailsContract.View contractView;
    private String shopName;

    public void setContractView(OrderDetailsContract.View contractView) {
        this.contractView = contractView;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public void onImageClick() {
        if (contractView != null) {
            contractView.showOrderItems(shopName, items);
        }
    }

}
