/*
 * Draws one logistics trace entry on the order trace screen: an icon, a status name, an optional
 * link and a nested vertical list of detail lines. bindTrace styles the entry by its place in the
 * list and hands the detail items, together with the first and last flags, to the
 * OrderTraceItemAdapter created once in the constructor. A tap on the link opens
 * BaseRedirectWebViewActivity with a WebModel that carries the trace's URL.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ejiupi2.common.base.BaseRedirectWebViewActivity;
import com.ejiupi2.common.model.WebModel;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderTraceItemAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.TracesVO;
import com.yjp.webpimgloader.ImageLoader;

/**
 * Description : 物流信息
 */
public class OrderTraceInfoViewHolder extends BaseViewHolder {
    private View topLine;
    private ImageView traceIcon; // 物流icon
    private TextView traceName; // 物流状态
    private TextView traceLink; // 物流链接
    private RecyclerView traceItemsRecycler; // 物流详情明细
    private OrderTraceItemAdapter traceItemAdapter; // 物流详情明细适配器


    public OrderTraceInfoViewHolder(View itemView) {
        super(itemView);
        topLine = itemView.findViewById(R.id.line_top);
        traceIcon = (ImageView) itemView.findViewById(R.id.img_trace);
        traceName = (TextView) itemView.findViewById(R.id.tv_traceName);
        traceLink = (TextView) itemView.findViewById(R.id.tv_traceSkipUrl);

        traceItemsRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_traceItems);
        // The adapter is created once and reused by every bind, while the nested recycler lays its
        // rows out vertically.
        traceItemAdapter = new OrderTraceItemAdapter(new LinearLayoutHelper());
        traceItemsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        traceItemsRecycler.setAdapter(traceItemAdapter);

    }

    /**
     * isFirstTrace marks the first trace entry: it hides the top connector and draws the name in
     * black, while later entries are gray.
     */
    public void bindTrace(final TracesVO trace, boolean isLastTrace, boolean isFirstTrace) {
        ImageLoader.getInstance().displayImage(trace.traceIconUrl, traceIcon);

        // 首条物流信息隐藏顶部连线
        topLine.setVisibility(isFirstTrace ? View.INVISIBLE : View.VISIBLE);

        traceName.setText(StringUtil.nullToEmpty(trace.traceName));
        traceName.setTextColor(mContext.getResources().getColor(isFirstTrace ? R.color.black : R.color.textgray5_v2));

        // A blank URL hides the link, so the listener set below can only fire when there is a URL
        // to open.
        traceLink.setVisibility(StringUtil.isBlank(trace.traceSkipUrl) ? View.GONE : View.VISIBLE);

        // The listener is replaced on each bind and captures that bind's trace, so the page opened
        // is always the current entry's.
        traceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaseRedirectWebViewActivity.class);
                WebModel webModel = new WebModel();
                // getClass() runs inside the anonymous listener, so the source is that inner
                // class's name rather than OrderTraceInfoViewHolder's.
                webModel.setSource(getClass().getName());                    // 来源标识符
                webModel.setTitle("未到账说明");                // 页面标题
                webModel.setUrl(trace.traceSkipUrl);                // 页面地址
                // The WebModel travels to the activity under the key "web_data".
                intent.putExtra("web_data", webModel);
                mContext.startActivity(intent);
            }
        });

        // All three setters run before the single notify, so the rows rebind with the new items
        // and both flags together.
        traceItemAdapter.setTraces(trace.traceItems);
        traceItemAdapter.setLastTrace(isLastTrace);
        traceItemAdapter.setFirstTrace(isFirstTrace);
        traceItemAdapter.notifyDataSetChanged();
    }

}
