/*
 * Drives the sub-order page in the same dialog window, listing sub-orders through
 * OrderCancleAdapter and reporting which ones are checked. One list and header serve two modes.
 * showSubOrders gives a checkable list with the submit button shown. showCancelFailed gives a
 * read-only list of failed orders with the button hidden. Close and submit clicks go to the
 * listener passed in.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ejiupi2.common.tools.DisplayUtil;
import com.landingtech.tools.recyclerview.HorizontalDividerItemDecoration;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderCancleAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.CancleSubOrderVO;

import java.util.List;

public class OrderCancelSubOrderView {
    private View rootView;
    private RecyclerView subOrderRecyclerView;
    private View submitButton;
    private OrderCancleAdapter adapter;
    private TextView titleText, descText;

    public OrderCancelSubOrderView(Window window, View.OnClickListener listener) {
        rootView = window.findViewById(R.id.rl_suborder_choose);
        subOrderRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_suborder_choose);
        subOrderRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        submitButton = rootView.findViewById(R.id.btn_submit_suborde_choose);
        titleText = (TextView) rootView.findViewById(R.id.title);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);

        rootView.findViewById(R.id.img_close).setOnClickListener(listener);

        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter = new OrderCancleAdapter(helper);
        adapter.setCheckable(true);
        subOrderRecyclerView.setAdapter(adapter);
        // The divider height is 0.5dp converted to pixels, plus 0.5 and then truncated, which
        // rounds to the nearest pixel. For example, if dp2px returns 1.5, this gives 2.
        subOrderRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(rootView.getContext())
                .color(Color.parseColor("#EDEDED"))
                .size((int)(DisplayUtil.dp2px(0.5f) + 0.5))
                .build());
        submitButton.setOnClickListener(listener);
    }

    public void showSubOrders(List<CancleSubOrderVO> list) {
        // A null list leaves the page as it was last shown.
        if (list == null) {
            return;
        }
        titleText.setText("请选择要取消的订单");
        descText.setText("该批次下可取消订单如下（处理中的订单不能取消）");
        descText.setTextColor(descText.getContext().getResources().getColor(R.color.text_gray5));
        submitButton.setVisibility(View.VISIBLE);
        // This turns checking back on after showCancelFailed switched it off.
        adapter.setCheckable(true);
        adapter.setSubOrders(list);
        adapter.notifyDataSetChanged();
    }

    public List<CancleSubOrderVO> getSelectedSubOrders() {
        // Reflects the adapter's current check state. The dialog checks this list for emptiness
        // before moving on.
        return adapter.getCheckedSubOrders();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Switches the header to failure text in red, hides submit and disables checking, so the
     * listed orders can only be viewed.
     */
    public void showCancelFailed(List<CancleSubOrderVO> list) {
        titleText.setText("取消失败");
        descText.setText("订单正在处理中，取消失败");
        descText.setTextColor(descText.getContext().getResources().getColor(R.color.red0_v2));
        submitButton.setVisibility(View.GONE);
        adapter.setCheckable(false);
        adapter.setSubOrders(list);
        adapter.notifyDataSetChanged();
    }
}
