/*
 * Binds the batch number and order time rows, and handles three taps: copying the batch number,
 * calling customer service, and calling the salesman. The constructor registers this object as the
 * click listener for all three views. It also reads the registration setting and the user detail
 * once from SPStorage. bind stores orderBatchNo, which copyOrderNo later puts on the clipboard, so
 * a copy before any bind uses a null value.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.UserDetailVO;
import com.ejiupi2.common.tools.SPStorage;
import com.ejiupi2.commonbusiness.businessmodel.RegisterSetting;
import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;

/**
 * Description: 订单详情 - 订单号holder
 */

public class OrderDetailsOrderAmountOrderNoHolder implements View.OnClickListener {
    /**
     * 订单号，下单时间，联系人/客服电话，订单联系人
     */
    public TextView tvBatchNum, tvOrderTime, tvCopyOrderNo;
    public LinearLayout layoutContactService, layoutAgent;
    private Context context;
    /**
     * A snapshot taken at construction. A later change in SPStorage is not seen by this holder.
     */
    private RegisterSetting setting;
    private String orderBatchNo;
    private UserDetailVO userDetail;

    public OrderDetailsOrderAmountOrderNoHolder(View userDetailView) {
        this.context = userDetailView.getContext();
        tvBatchNum = userDetailView.findViewById(R.id.tv_order_batch_num);
        tvOrderTime = userDetailView.findViewById(R.id.tv_order_crate_time);
        tvCopyOrderNo = userDetailView.findViewById(R.id.tv_copy_orderno);
        layoutContactService = userDetailView.findViewById(R.id.contact_service);
        layoutAgent = userDetailView.findViewById(R.id.agent);
        tvCopyOrderNo.setOnClickListener(this);
        layoutContactService.setOnClickListener(this);
        layoutAgent.setOnClickListener(this);
        // The constructor reads setting and userDetail, and the call helpers dereference them
        // without a null check.
        setting = SPStorage.getSetting(context);
        userDetail = SPStorage.getUserDetail(context);
    }

    /**
     * Description: 显示批次号与下单时间
     */
    public void bind(OrderDetailsVO orderDetailsVO) {
        orderBatchNo = orderDetailsVO.orderBatchNo;
        // nullToEmpty means a missing batch number or time shows only the label prefix.
        tvBatchNum.setText("批次号：" + StringUtil.nullToEmpty(orderDetailsVO.orderBatchNo));
        tvOrderTime.setText("下单时间：" + StringUtil.nullToEmpty(orderDetailsVO.orderTime));

    }

    private void copyOrderNo() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "订单号" and its content is the stored batch number.
        cmb.setPrimaryClip(ClipData.newPlainText("订单号", orderBatchNo));
        ToastUtils.showToast(context, "批次号已复制到剪贴板");
    }

    private void callCustomerService() {
        // An empty customer service number gives a toast instead of a dial. Any exception thrown
        // by dialPhone is caught and shown as a toast.
        if (TextUtils.isEmpty(setting.customServiceMobileNo)) {
            ToastUtils.showToast(context, "暂无客服电话");
        } else {
            try {
                Util_V1_V2.dialPhone(context, setting.customServiceMobileNo);
            } catch (Exception ex) {
                ToastUtils.showToast(context, "网络错误");
            }
        }
    }

    private void callSalesman() {
        // Same flow as callCustomerService, but using the salesman's mobile number from the cached
        // user detail.
        if (TextUtils.isEmpty(userDetail.getSaleUserMobileNo())) {
            ToastUtils.showToast(context, "暂无经纪人电话");
        } else {
            try {
                Util_V1_V2.dialPhone(context, userDetail.getSaleUserMobileNo());
            } catch (Exception ex) {
                ToastUtils.showToast(context, "网络错误");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. These three ids match the three views the constructor registers,
        // and other ids are ignored.
        if (view.getId() == R.id.tv_copy_orderno) {
            copyOrderNo();
        } else if (view.getId() == R.id.contact_service) {
            callCustomerService();
        } else if (view.getId() == R.id.agent) {
            callSalesman();
        }
    }
}
