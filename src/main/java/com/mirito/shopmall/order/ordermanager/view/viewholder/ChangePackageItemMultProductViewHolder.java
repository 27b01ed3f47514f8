/*
 * Binds one order's line items into a horizontal product strip with a total count. bind copies the
 * items into the holder's own list with gifts moved to the end, then attaches a fresh inner
 * adapter that reads that list. The header layout, each strip item, and a short touch on the strip
 * all report the stored order number to the listener. A touch that moves 5 pixels or more on
 * either axis counts as a scroll, not a tap.
 */
package com.mirito.shopmall.order.ordermanager.view.viewholder;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.rsbean.OrderItemVO;
import com.ejiupi2.common.tools.DisplayUtil;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.listener.ChangePackageItemListener;
import com.yjp.webpimgloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Row showing an order's products as a horizontal strip; any tap on the row or strip opens the
 * order by number.
 */
public class ChangePackageItemMultProductViewHolder extends BaseViewHolder {

    public RecyclerView productList;

    public LinearLayout layoutToProductList;

    public TextView productNumText;

    /**
     * Coordinates of the last press on the strip, compared with the release point to tell taps
     * from scrolls.
     */
    private float downX = 0, downY = 0, upX = 0, upY = 0;

    private ChangePackageItemListener listener;

    /**
     * The holder's own copy of the items in display order. The inner adapter reads from this list,
     * so it must be refilled before the adapter is set.
     */
    private List<OrderItemVO> products = new ArrayList<>();

    private String orderNo;

    public ChangePackageItemMultProductViewHolder(View itemView) {
        super(itemView);
        productList = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        layoutToProductList = (LinearLayout) itemView.findViewById(R.id.layout_to_productlist);
        productNumText = (TextView) itemView.findViewById(R.id.tv_product_num);
    }

    /**
     * Keeps the relative order within each group. Example: items A, G1, B, G2, where G1 and G2 are
     * gifts, become A, B, G1, G2.
     */
    private void sortGiftLast(List<OrderItemVO> items) {
        products.clear();
        products.addAll(items);
        List<OrderItemVO> giftProducts = new ArrayList<>();
        for (OrderItemVO item : products) {
            if (item.giftProduct) {
                giftProducts.add(item);
            }
        }
        if (giftProducts.size() > 0) {
            products.removeAll(giftProducts);
            products.addAll(giftProducts);
        }
    }

    public void bind(List<OrderItemVO> productVOList, String orderNo, ChangePackageItemListener listener) {
        // A null or empty list returns early, leaving the views and listener from the previous
        // bind as they were.
        if (productVOList == null || productVOList.isEmpty()) {
            return;
        }
        this.listener = listener;
        this.orderNo = orderNo;
        sortGiftLast(productVOList);
        layoutToProductList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so a rebound holder reports its current order
                // number.
                if (ChangePackageItemMultProductViewHolder.this.listener != null) {
                    ChangePackageItemMultProductViewHolder.this.listener
                            .onItemClick(ChangePackageItemMultProductViewHolder.this.orderNo);
                }
            }
        });
        // Sums buy counts as a double, so counts 2 and 3 give 5.0 before DisplayUtil formats the
        // value.
        double sum = 0;
        for (OrderItemVO productVO : productVOList) {
            sum = sum + productVO.getBuyCount();
        }
        productNumText.setText("共" + DisplayUtil.subZeroAndDot(String.valueOf(sum)));
        // A new layout manager and adapter are created on each bind, so the strip always reflects
        // the current products list.
        LinearLayoutManager manager = new LinearLayoutManager(productList.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productList.setLayoutManager(manager);
        productList.setAdapter(new RecyclerAdapter());
        // Returns false so the RecyclerView still receives every event and can keep scrolling.
        productList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();
                        // 点击事件与滑动事件的区分
                        if (Math.abs(upX - downX) < 5 && Math.abs(upY - downY) < 5) {
                            if (ChangePackageItemMultProductViewHolder.this.listener != null) {
                                ChangePackageItemMultProductViewHolder.this.listener
                                        .onItemClick(ChangePackageItemMultProductViewHolder.this.orderNo);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Inner adapter with no data of its own; it reads the enclosing holder's products list and
     * listener.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        private RecyclerAdapter() {}

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ordermanager_item_multiple_product, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            OrderItemVO item = products.get(position);
            ImageLoader.getInstance().displayImage(item.product.imgUrl, viewHolder.productImage);
            // Gifts show 赠品 with the raw count and the sale unit. Other items use the product's
            // count-and-unit string.
            viewHolder.countText
                    .setText(item.giftProduct ? ("赠品" + StringUtil.getCountPrefix()
                            + DisplayUtil.subZeroAndDot(String.valueOf(item.count)) + item.product.saleUnit) : StringUtil
                            .getCountPrefix()
                            + item.product.getCountAndUnitStr(item.count));
            Resources resources = viewHolder.productImage.getContext().getResources();
            // Gift counts are red and regular counts gray. The colour is set on every bind because
            // item views are recycled.
            viewHolder.countText.setTextColor(item.giftProduct ? resources.getColor(R.color.red0_v2) : resources
                    .getColor(R.color.textgray1_v2));
            // Reads the outer listener field at click time, so taps follow the most recent bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(ChangePackageItemMultProductViewHolder.this.orderNo);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;

        public TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);

            productImage = (ImageView) itemView.findViewById(R.id.iv_order_multiple_product);
            countText = (TextView) itemView.findViewById(R.id.tv_order_multiple_productcount);
        }
    }

}
