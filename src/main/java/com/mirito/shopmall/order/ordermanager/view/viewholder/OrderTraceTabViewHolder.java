/*
 * Renders one package tab on the order trace screen. bindPackageSummary colors the package name
 * red and shows the underline when the tab is checked, and uses black with the underline invisible
 * otherwise. The state text sits beside the name.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;

public class OrderTraceTabViewHolder extends BaseViewHolder {
    private TextView packageNameText;
    private TextView packageStateText;
    private View line;


    public OrderTraceTabViewHolder(View itemView) {
        super(itemView);
        packageNameText = (TextView) itemView.findViewById(R.id.tv_package_name);
        packageStateText = (TextView) itemView.findViewById(R.id.tv_package_state);
        line = itemView.findViewById(R.id.line);
    }


    public void bindPackageSummary(PackageSummariesVO packageSummary, boolean checked) {

        packageNameText.setText(StringUtil.nullToEmpty(packageSummary.packageName));
        packageNameText.setTextColor(mContext.getResources().getColor(checked ? R.color.red0_v2 : R.color.black));
        packageStateText.setText(StringUtil.nullToEmpty(packageSummary.orderStateText));
        // A blank state becomes INVISIBLE rather than GONE, so tabs with and without state text
        // keep the same layout.
        packageStateText.setVisibility(StringUtil.isBlank(packageSummary.orderStateText) ? View.INVISIBLE : View.VISIBLE);
        line.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
