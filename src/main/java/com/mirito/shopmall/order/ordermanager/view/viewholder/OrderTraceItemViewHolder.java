/*
 * Binds one detail line inside a trace entry: the detail text, its time, and the timeline's top
 * line, bottom line and dot. bindTraceItem colors the text black when the parent entry is the
 * first trace and gray otherwise. It hides the bottom line under the last item so the timeline
 * stops there.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.TracesItemVO;

/**
 * Description : 物流详情明细
 */
public class OrderTraceItemViewHolder extends BaseViewHolder {
    private TextView traceDetailText; // 跟踪详细
    private TextView traceTimeText; // 跟踪时间
    private View topLine, bottomLine, dot;


    public OrderTraceItemViewHolder(View itemView) {
        super(itemView);
        traceDetailText = (TextView) itemView.findViewById(R.id.tv_traceDetail);
        traceTimeText = (TextView) itemView.findViewById(R.id.tv_traceTime);
        topLine = itemView.findViewById(R.id.line_top);
        bottomLine = itemView.findViewById(R.id.line_bottom);
        dot = itemView.findViewById(R.id.dot);

    }

    /**
     * isLastItem hides the bottom connector under the final item; isFirstTrace draws its text in
     * black instead of gray.
     */
    public void bindTraceItem(TracesItemVO traceItem, boolean isLastItem, boolean isFirstTrace, boolean isLastTrace) {
        traceDetailText.setText(StringUtil.nullToEmpty(traceItem.traceDetail));
        traceDetailText.setTextColor(mContext.getResources().getColor(isFirstTrace ? R.color.black : R.color.textgray5_v2));

        traceTimeText.setText(StringUtil.nullToEmpty(traceItem.traceTime));

        // 物流明细分割线
        topLine.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the line's space, so the last row lines up with the
        // others.
        bottomLine.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        // The top line and the dot are shown on every bind, whatever the item's place in the list.
        dot.setVisibility(View.VISIBLE);

    }
}
