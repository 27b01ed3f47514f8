/*
 * Describes one entry in a package view: a view type plus, when built with items, a summary of the
 * sub-order those items belong to.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity;

import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;

import java.io.Serializable;
import java.util.List;

public class PackageEntity implements Serializable {

    public int viewType;    // 视图类型
    public List<OrderItemVO> items;
    public SubOrderEntity subOrderVO;

    /**
     * The summary's product count is the sum of the given items' buy counts, not the sub-order's
     * own count; items must be non-null.
     */
    public PackageEntity(int viewType, SubOrderVO subOrderVO, List<OrderItemVO> items) {
        this.viewType = viewType;
        this.items = items;
        this.subOrderVO = new SubOrderEntity(getTotalCount(this.items), subOrderVO);
    }

    public int getTotalCount(List<OrderItemVO> items) {

        int totalCount = 0;
        for (OrderItemVO itemVO : items) {

            totalCount += itemVO.getBuyCount();
        }

        return totalCount;
    }

    /**
     * Leaves items and subOrderVO null.
     */
    public PackageEntity(int viewType) {
        this.viewType = viewType;
    }
}
