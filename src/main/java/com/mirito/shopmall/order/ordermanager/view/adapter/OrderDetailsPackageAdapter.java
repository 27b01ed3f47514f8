/*
 * Lays out an order's packages as a mixed list. Each package entity's viewType field chooses a
 * title, info, multi-product, single product, single gift or text-gift row. createItemViewHolder
 * maps types 2, 7, 3, 4 and 5 to their holders and sends any other value to the text-gift holder.
 * bindItemViewHolder then checks the holder's class, not the view type, to decide what data to
 * pass. The contract view is shared by the rows: title, info, multi-product and single product
 * holders receive it, and row clicks use it to open either one package's item list or a single
 * item.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ejiupi2.productnew.adapter.BaseAdapter;
import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageInfoViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageMultProductsViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageSingleProductGiftViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageSingleProductViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageTextGiftsViewHolder;
import com.mirito.shopmall.order.ordermanager.view.viewholder.OrderDetailsPackageTitleViewHolder;

import java.util.List;

public class OrderDetailsPackageAdapter extends BaseAdapter {

    /**
     * Each entry's viewType decides its row kind. Set this before the list is laid out, because
     * getItemCount and getItemViewType read it directly.
     */
    private List<PackageEntity> packages;
    /**
     * May be null. Click handlers check it before use, but bind passes it to the holders as it is.
     */
    private OrderDetailsContract.View contractView;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public OrderDetailsPackageAdapter(LayoutHelper layoutHelper) {
        super(layoutHelper);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Types are compared one at a time, and any value not listed here becomes a text-gift row.
        if (viewType == 2) {
            holder = new OrderDetailsPackageTitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_title, parent, false));
        } else if (viewType == 7) {
            holder = new OrderDetailsPackageInfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_info, parent, false));

        } else if (viewType == 3) {
            holder = new OrderDetailsPackageMultProductsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_multproduct, parent, false));
        } else if (viewType == 4) {
            holder = new OrderDetailsPackageSingleProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_single_product, parent, false));
        } else if (viewType == 5) {
            holder = new OrderDetailsPackageSingleProductGiftViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_single_product_gift, parent, false));
        } else {
            holder = new OrderDetailsPackageTextGiftsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ordermanagernew_order_details_package_mult_textgift, parent, false));
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, final int position) {
        // Title and info rows read only the entity's subOrderVO, while multi-product and text-gift
        // rows receive the whole entity.
        if (holder instanceof OrderDetailsPackageTitleViewHolder) {
            ((OrderDetailsPackageTitleViewHolder) holder).bindSubOrder(packages.get(position).subOrderVO, contractView);
        } else if (holder instanceof OrderDetailsPackageInfoViewHolder) {
            ((OrderDetailsPackageInfoViewHolder) holder).bind(packages.get(position).subOrderVO, contractView);
        } else if (holder instanceof OrderDetailsPackageMultProductsViewHolder) {
            ((OrderDetailsPackageMultProductsViewHolder) holder).bind(packages.get(position), contractView);
            ((OrderDetailsPackageMultProductsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens all of this package's items under the shop name of its sub-order. The
                    // package is fetched again at click time through the captured position, unlike
                    // the single-item rows, which keep the entity they were bound with.
                    if (contractView != null) {
                        contractView.showOrderItems(packages.get(position).subOrderVO.getShopName(),
                                packages.get(position).items);
                    }
                }
            });
        } else if (holder instanceof OrderDetailsPackageSingleProductViewHolder) {
            // Kept in a final local so the click handler below opens the same item that was bound
            // here.
            final PackageEntity entity = packages.get(position);
            // A single product row needs a first item. With a null entity or an empty item list,
            // binding stops here and no click handler is set.
            if (entity == null || entity.items == null || entity.items.isEmpty()) {
                return;
            }
            ((OrderDetailsPackageSingleProductViewHolder) holder).bindOrderItem(entity.items.get(0));
            ((OrderDetailsPackageSingleProductViewHolder) holder).showPackageState(entity.subOrderVO.orderStateText, entity.subOrderVO.orderStateValue);
            // 单品-优惠点击监听
            ((OrderDetailsPackageSingleProductViewHolder) holder).setListener(contractView);
            // 单品-显示单品详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens only the first item of the package, the same one bound above.
                    if (contractView != null) {
                        contractView.showOrderItem(entity.items.get(0));
                    }
                }
            });

        } else if (holder instanceof OrderDetailsPackageSingleProductGiftViewHolder) {
            // Uses the same capture and guard as the single product branch. The gift holder also
            // receives the sub-order's shop name and its state.
            final PackageEntity entity = packages.get(position);
            if (entity == null || entity.items == null || entity.items.isEmpty()) {
                return;
            }
            ((OrderDetailsPackageSingleProductGiftViewHolder) holder).bind(entity.items.get(0), entity.subOrderVO.getShopName());
            ((OrderDetailsPackageSingleProductGiftViewHolder) holder).bindPackageState(entity.subOrderVO.orderStateText, entity.subOrderVO.orderStateValue);
            // 单品-显示单品详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contractView != null) {
                        contractView.showOrderItem(entity.items.get(0));
                    }
                }
            });
        } else if (holder instanceof OrderDetailsPackageTextGiftsViewHolder) {
            ((OrderDetailsPackageTextGiftsViewHolder) holder).bindPackage(packages.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the entity, so the code that builds the package list
        // decides which row each entry becomes.
        return packages.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public void setContractView(OrderDetailsContract.View contractView) {
        this.contractView = contractView;
    }

    public void setPackages(List<PackageEntity> packages) {
        this.packages = packages;
    }
}
