/*
 * Shows a list of order items that the previous screen left in OrderDetailsCommondityDataHolder,
 * then empties that holder so each hand-off is read once.
 */
package com.mirito.shopmall.order.ordermanager.view.activity;

import android.os.Bundle;

import com.ejiupi2.common.base.BaseActivity;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.layout.OrderDetailsCommondityListLayout;
import com.mirito.shopmall.order.ordermanager.view.utils.OrderDetailsCommondityDataHolder;

import java.util.ArrayList;
import java.util.List;

public class CommondityListActivity extends BaseActivity {

    private OrderDetailsCommondityListLayout commondityLayout;

    @Override
    protected void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ordermanagernew_activity_commondity_list_info);
        init("商品清单");

        commondityLayout = new OrderDetailsCommondityListLayout(this);

        commondityLayout.showCommodities(getCommondityList());
    }

    @Override
    public void reload() {

    }

    private List<OrderItemVO> getCommondityList() {
        List<OrderItemVO> list;
        try {
            list = new ArrayList<>();
            // The holder is read only when the launching intent has extras;
            // OrderDetailsActivity.showOrderItems adds shop_name, which satisfies this.
            if (getIntent() != null && getIntent().getExtras() != null) {
                List<OrderItemVO> items = OrderDetailsCommondityDataHolder.getInstance().getItems();
                if (items == null) {
                    list = new ArrayList<>();
                } else {
                    // Items are copied into a new list before clearItems, so the layout keeps them
                    // after the holder is emptied.
                    if (items.size() > 0) {
                        list.addAll(items);
                    }
                    OrderDetailsCommondityDataHolder.getInstance().clearItems();
                }
            } else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }
}
