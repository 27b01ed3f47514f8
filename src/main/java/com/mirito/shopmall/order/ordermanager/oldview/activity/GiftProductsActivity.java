/*
 * Shows the gift products linked to one template. The template id comes from the launching intent,
 * and reload posts a query for it. The callback turns each returned gift into an order item and
 * refreshes an adapter that holds the same list. The request's before and after hooks show and
 * hide the progress dialog. An empty or missing result shows the no-data view, and a failure
 * passes the request's status code to that view.
 */
package com.mirito.shopmall.order.ordermanager.oldview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.callback.BaseModelCallback;
import com.ejiupi2.common.rqbean.RQQueryGiftProducts;
import com.ejiupi2.common.rsbean.GiftProductVO;
import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseDataList;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.oldview.adapter.CommorityAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description:赠品清单界面
 */

public class GiftProductsActivity extends BaseActivity {

    public static final String IS_PERSON_COUPON_KEY = "isPersonCoupon";
    public static final String TEMPLATE_ID_KEY = "templateId";
    public static final int REQUEST_CODE_SELECT = 111;
    public static final int REQUEST_CODE_OTHER = 222;

    /**
     * Shared with the adapter by reference. It is cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<OrderItemVO> items;
    private ListView listView;
    private TextView reminderView;
    private CommorityAdapter adapter;
    /**
     * Read once from the intent in initViews, and every reload queries with it. It is null if the
     * launching intent did not set the extra.
     */
    private String templateId;

    @Override
    protected void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ordermanager_activity_gift_products);
        initViews();
    }

    private void initViews() {
        super.init("赠品清单");

        listView = (ListView) findViewById(R.id.lv_giftProducts);
        reminderView = (TextView) findViewById(R.id.tv_reminder);

        items = new ArrayList<>();

        Intent intent = getIntent();
        templateId = intent.getStringExtra(TEMPLATE_ID_KEY);

        reminderView.setVisibility(View.GONE);
        reload();
        adapter = new CommorityAdapter(mContext, items, true, false);
        listView.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // Each call sends a new request. Results replace the list contents rather than adding to
        // them, so repeated reloads do not duplicate rows.
        RQQueryGiftProducts rqQueryGiftProducts = new RQQueryGiftProducts(mContext, templateId);
        ApiUtils.post(mContext, ApiUrls.获取优惠券赠品清单.getUrl(mContext), rqQueryGiftProducts, callback);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    BaseModelCallback<RSBaseDataList<GiftProductVO>> callback = new BaseModelCallback<RSBaseDataList<GiftProductVO>>() {

        @Override
        public void success(RSBase data) {
            onDataLoaded((RSBaseDataList<GiftProductVO>) data);
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        public void onDataLoaded(RSBaseDataList<GiftProductVO> content) {
            // A null response, null data and an empty list all take the no-data branch, and in
            // that branch the rows already in items are left as they are.
            if (content != null && content.data != null && content.data.size() > 0) {
                setNoDataViewVisible(false);
                items.clear();
                for (GiftProductVO giftProductVO : content.data) {
                    // Each gift is wrapped in an OrderItemVO so the same row adapter used for
                    // order items can show it.
                    items.add(new OrderItemVO(giftProductVO));
                }
                adapter.notifyDataSetChanged();
            } else {
                setNoDataViewShow(2, "暂时没有数据", 0);
            }
        }

        @Override
        public void failed(int statusCode, Exception e, RSBase data) {
            // No message text is given here, and the request's status code is passed instead of
            // the fixed value 2 used for an empty result.
            setNoDataViewShow(statusCode, null, -1);
        }
    };
}
