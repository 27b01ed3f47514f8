/*
 * Binds sub-orders that can be reviewed into a RecyclerView and picks one of two row layouts by
 * product count. A sub-order with exactly one item uses the single-product holder, which shows
 * that item's image, name, spec and price. Any other count, including a null items list, uses the
 * multi-product holder with a horizontal image strip driven by a nested ImageAdapter. Both holders
 * extend BaseReturnOrderViewHolder, which fills in the order number, time and shop name and shows
 * the evaluation button. Row, image and evaluation taps go to the one OnApplyItemClickListener set
 * from outside, while copying the order number uses the system clipboard.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landingtech.tools.recyclerview.VerticalDividerItemDecoration;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.yjp.webpimgloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请评价订单适配器。
 */
public class ApplyCommentOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SINGLE_PRODUCT = 1;
    private static final int TYPE_MULTIPLE_PRODUCT = 2;
    /**
     * Backing list the adapter owns; setOrders and appendOrders add elements into it rather than
     * keeping the caller's list.
     */
    private List<SubOrderVO> orders = new ArrayList<>();
    /**
     * May be null; every click path checks it before calling.
     */
    private OnApplyItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type, which getItemViewType only ever returns as 2, gets the
        // multi-product layout.
        if (viewType == TYPE_SINGLE_PRODUCT) {
            return new SingleProductViewHolder(inflateItemView(parent, R.layout.ordermanagernew_item_apply_comment_order_single_product));
        } else {
            return new MultipleProductViewHolder(inflateItemView(parent, R.layout.ordermanagernew_item_apply_comment_order_mult_product));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SubOrderVO subOrder = orders.get(position);
        // The multi-product holder also receives the listener, so taps on its images reach it too.
        if (holder instanceof SingleProductViewHolder) {
            ((SingleProductViewHolder) holder).bind(subOrder);
        } else if (holder instanceof MultipleProductViewHolder) {
            ((MultipleProductViewHolder) holder).bind(subOrder, listener);
        }

        // Listeners are set again on every bind, replacing those from the row this holder showed
        // before; the captured position is the one at bind time. Both holder types extend
        // BaseReturnOrderViewHolder, so the casts below for the evaluation and copy buttons hold
        // for every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, subOrder);
                }
            }
        });

        ((BaseReturnOrderViewHolder) holder).evaluationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvaluationClick(position, subOrder);
                }
            }
        });


        ((BaseReturnOrderViewHolder) holder).copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSystemService can return null, and in that case the failure toast is shown
                // instead.
                ClipboardManager manager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) {
                    // The clip label is fixed, and the text is the sub-order's orderNo field read
                    // directly.
                    ClipData data = ClipData.newPlainText("订单号", subOrder.orderNo);
                    manager.setPrimaryClip(data);
                    ToastUtils.show(v.getContext(), "订单号已复制到剪贴板");
                } else {
                    ToastUtils.show(v.getContext(), "订单号复制失败");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        SubOrderVO order = orders.get(position);
        // Exactly one item selects the single layout; a null, empty or longer list selects the
        // multi layout, so 0 items gives type 2.
        if (order.items != null && order.items.size() == 1) {
            return TYPE_SINGLE_PRODUCT;
        } else {
            return TYPE_MULTIPLE_PRODUCT;
        }
    }

    private View inflateItemView(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        return inflater.inflate(layoutId, parent, false);
    }

    public void setOrders(List<SubOrderVO> newOrders) {
        // Clears before copying, so a null list leaves the adapter empty; all rows are then
        // redrawn.
        orders.clear();
        if (newOrders != null) {
            orders.addAll(newOrders);
        }
        notifyDataSetChanged();
    }

    public void appendOrders(List<SubOrderVO> newOrders) {
        int size = newOrders != null ? newOrders.size() : 0;
        if (size > 0) {
            orders.addAll(newOrders);
            // The start index is the old count: 10 rows plus 5 new gives 15 - 5 = 10, so rows 10
            // to 14 are inserted. Null or empty input sends no notification.
            notifyItemRangeInserted(getItemCount() - size, size);
        }
    }

    public void setOnApplyItemClickListener(OnApplyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a tap on a row or one of its images (onItemClick) and on the evaluation button
     * (onEvaluationClick), each given a position and the sub-order.
     */
    public interface OnApplyItemClickListener {
        void onItemClick(int position, SubOrderVO order);

        void onEvaluationClick(int position, SubOrderVO order);
    }

    /**
     * 基础宝贝退货订单都有的View
     */
    static class BaseReturnOrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoText;
        ImageView copyButton;
        TextView applyTimeText;
        TextView shopNameText;
        TextView evaluationButton;

        /**
         * Looks up the views both row layouts share, so each layout must contain these ids.
         */
        public BaseReturnOrderViewHolder(View view) {
            super(view);
            orderNoText = view.findViewById(R.id.tvOrderNo);
            copyButton = view.findViewById(R.id.ivCopyOrderNo);
            applyTimeText = view.findViewById(R.id.tvApplyReturnTime);
            shopNameText = view.findViewById(R.id.tvShopName);
            evaluationButton = view.findViewById(R.id.btn_evaluation);
        }

        public void bind(SubOrderVO subOrder) {
            orderNoText.setText(subOrder.getOrderNo());
            applyTimeText.setText(subOrder.getCreateTime());
            shopNameText.setText(subOrder.getShopName());

            // Set visible on each bind, so a recycled row always shows the button.
            evaluationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 单个宝贝商品订单的View.
     */
    static class SingleProductViewHolder extends BaseReturnOrderViewHolder {

        ImageView picture;
        TextView productNameText;
        TextView stateText;
        TextView specText;
        TextView priceText;
        TextView countText;
        TextView bonusText;
        TextView amountText;

        public SingleProductViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.ivPicture);
            productNameText = view.findViewById(R.id.tvProductName);
            stateText = view.findViewById(R.id.tvReturnOrderState);
            specText = view.findViewById(R.id.tvSpecName);
            priceText = view.findViewById(R.id.tvPrice);
            countText = view.findViewById(R.id.tvReturnOrderCount);
            bonusText = view.findViewById(R.id.tvReturnBonusAndAmount);
            amountText = view.findViewById(R.id.tvPriceAmount);

        }

        @Override
        public void bind(SubOrderVO subOrder) {
            super.bind(subOrder);

            // Relies on getItemViewType choosing this holder only when items holds exactly one
            // element.
            OrderItemVO itemVO = subOrder.items.get(0);
            ImageLoader.getInstance().loadImage(itemVO.productDefaultImgUrl, picture);
            productNameText.setText(itemVO.getProductName(productNameText.getContext()));
            stateText.setText(subOrder.orderStateText);
            stateText.setTextColor(Color.parseColor("#0CA751"));
            specText.setText(itemVO.getProductSpec());
            priceText.setText(itemVO.getPrice());
            countText.setText(itemVO.getBuyCountInfo());

            // Single rows hide the bonus line and show the sub-order's total price in the amount
            // view.
            bonusText.setVisibility(View.GONE);
            amountText.setVisibility(View.VISIBLE);
            amountText.setText(subOrder.getPrice());
        }
    }

    /**
     * 多个宝贝商品订单的View.
     */
    static class MultipleProductViewHolder extends BaseReturnOrderViewHolder {

        RecyclerView productList;
        TextView returnStateText;
        TextView priceText;
        TextView countText;
        TextView bonusText;

        public MultipleProductViewHolder(View view) {
            super(view);
            productList = view.findViewById(R.id.multipleProductView);
            returnStateText = view.findViewById(R.id.tvReturnOrderState);
            priceText = view.findViewById(R.id.tvPrice);
            countText = view.findViewById(R.id.tvReturnOrderCount);
            bonusText = view.findViewById(R.id.tvReturnBonusAndAmount);

            // The layout manager and spacing are set once per holder rather than per bind, so
            // decorations do not pile up as rows are recycled.
            productList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            productList.addItemDecoration(new VerticalDividerItemDecoration.Builder(view.getContext())
                    .colorResId(R.color.transparent)
                    .sizeResId(R.dimen.space_10).build()
            );
        }

        public void bind(SubOrderVO subOrder, OnApplyItemClickListener listener) {
            super.bind(subOrder);
            // A new image adapter is made on each bind, so the strip always reflects the sub-order
            // now bound.
            productList.setAdapter(new ImageAdapter(subOrder, listener));
            returnStateText.setText(subOrder.orderStateText);
            priceText.setText(subOrder.getPrice());
            countText.setText(subOrder.getProductTotalCountInfo());
            bonusText.setVisibility(View.GONE);
        }
    }

    /**
     * 多个商品水平滑动的图片列表适配器。
     */
    static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        SubOrderVO subOrder;
        List<OrderItemVO> items;
        OnApplyItemClickListener itemListener;

        private ImageAdapter(SubOrderVO subOrder, OnApplyItemClickListener itemListener) {
            this.subOrder = subOrder;
            // Items are read straight from the sub-order, not copied; a null items list shows no
            // images.
            this.items = subOrder.items;
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ImageViewHolder(inflater.inflate(R.layout.ordermanager_item_apply_comment_order_multiple_product_single_product,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
            // Clicks here report the image's position inside the strip, not the row's position,
            // together with the whole sub-order.
            holder.bind(items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(position, subOrder);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null items list gives an empty strip, so onBindViewHolder is never asked for an
            // item.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * 商品图片列表的ViewHolder
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView giftText;
        TextView countText;

        private ImageViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.ivPicture);
            giftText = itemView.findViewById(R.id.tvGift);
            countText = itemView.findViewById(R.id.tvProductCount);
        }

        private void bind(OrderItemVO itemVO) {
            ImageLoader.getInstance().loadImage(itemVO.productDefaultImgUrl, picture);
            // The gift badge is set both ways, so a recycled cell never keeps a badge from an
            // earlier item.
            giftText.setVisibility(itemVO.isGift() ? View.VISIBLE : View.GONE);
            countText.setText(itemVO.getBuyCountInfo());
        }
    }
}
