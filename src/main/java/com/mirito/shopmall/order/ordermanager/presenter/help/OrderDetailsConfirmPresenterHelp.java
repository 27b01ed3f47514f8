/*
 * Turns an order-details object into flat lists of PackageEntity rows, each tagged with an integer
 * type code, and keeps no state between calls. buildPackages emits one leading type-10 row, then
 * one type-11 row per sub-order carrying its items. buildPackagesWithTrace frames each sub-order
 * between type-2 and type-7 rows that carry empty item lists. Between those rows,
 * splitItemsIntoPackages sorts the items into a normal group and a gift group, and the two add
 * helpers append them to the caller's list.
 */
package com.mirito.shopmall.order.ordermanager.presenter.help;

import com.landingtech.tools.utils.StringUtil;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.OrderItemVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch.SubOrderVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsConfirmPresenterHelp {

    public List<PackageEntity> buildPackages(OrderDetailsVO data) {
        List<PackageEntity> packageEntities = new ArrayList<>();
        // A null input or a null sub-order list yields an empty list, without even the leading
        // type-10 row.
        if (data != null && data.subOrders != null) {
            packageEntities.add(new PackageEntity(10));
            int i = 0;
            while (i < data.subOrders.size()) {
                SubOrderVO subOrder = data.subOrders.get(i);
                packageEntities.add(new PackageEntity(11, subOrder, subOrder.items));
                i++;
            }
        }
        return packageEntities;
    }

    public List<PackageEntity> buildPackagesWithTrace(OrderDetailsVO data) {
        List<PackageEntity> packageEntities = new ArrayList<>();
        if (data == null || data.subOrders == null) {
            return packageEntities;
        }

        for (int i = 0; i < data.subOrders.size(); i++) {
            SubOrderVO subOrder = data.subOrders.get(i);
            packageEntities.add(new PackageEntity(2, subOrder, new ArrayList<>()));

            // A sub-order with null or empty items still gets its type-2 and type-7 rows, with
            // nothing between them.
            if (subOrder.items != null && !subOrder.items.isEmpty()) {
                splitItemsIntoPackages(subOrder, subOrder.items, packageEntities);
            }

            packageEntities.add(new PackageEntity(7, subOrder, new ArrayList<>()));
        }

        return packageEntities;
    }

    private void splitItemsIntoPackages(SubOrderVO subOrder, List<OrderItemVO> items,
        List<PackageEntity> packageEntities) {
        List<OrderItemVO> normalItems = new ArrayList<>();
        List<OrderItemVO> giftItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            OrderItemVO item = items.get(i);
            // Only gifts with an empty productSkuId go to the gift group; a gift that has a SKU
            // stays normal. Example: [A normal, B gift without SKU] gives normal [A] and gift [B].
            if (item.isGiftProduct() && StringUtil.isEmpty(item.productSkuId)) {
                giftItems.add(item);
            } else {
                normalItems.add(item);
            }
        }
        // Normal rows are added before gift rows, so a sub-order reads 2, then 3, 4 or 5, then 6,
        // then 7.
        addNormalPackage(normalItems, subOrder, packageEntities);
        addGiftPackage(giftItems, subOrder, packageEntities);
    }

    private void addNormalPackage(List<OrderItemVO> normalItems, SubOrderVO subOrder,
        List<PackageEntity> packageEntities) {
        if (normalItems.isEmpty()) {
            return;
        }
        // Two or more normal items share one type-3 row; a single item gives type 5 if it is a
        // gift (one with a SKU, given the split), otherwise type 4.
        if (normalItems.size() > 1) {
            packageEntities.add(new PackageEntity(3, subOrder, normalItems));
        } else if (normalItems.get(0).isGiftProduct()) {
            packageEntities.add(new PackageEntity(5, subOrder, normalItems));
        } else {
            packageEntities.add(new PackageEntity(4, subOrder, normalItems));
        }
    }

    private void addGiftPackage(List<OrderItemVO> giftItems, SubOrderVO subOrder,
        List<PackageEntity> packageEntities) {
        if (giftItems.isEmpty()) {
            return;
        }
        // All gift items share one type-6 row, however many there are.
        packageEntities.add(new PackageEntity(6, subOrder, giftItems));
    }
}
