// Stand-in for the app's common tools library: the constants the order-manager module reads.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.graphics.Color;

/**
 * Constants shared with the server: each enum constant carries the number the server sends.
 */
public class ApiConstants {

    /**
     * 订单列表的标签页，state 是按状态查询批次订单时发给服务器的值。
     */
    public enum OrderListTabState {
        全部(0), 待付款(1), 待发货(2), 待收货(3), 已完成(4);

        public final int state;

        OrderListTabState(int state) {
            this.state = state;
        }
    }

    /**
     * 子订单的用户状态（SubOrderVO.orderStateValue）。
     */
    public enum OrderUserState {
        待付款(1), 待发货(2), 待收货(3), 已完成(4), 已取消(5);

        public final int state;

        OrderUserState(int state) {
            this.state = state;
        }

        /**
         * 状态值对应的名称；未知的状态值返回空串。
         */
        public static String getStateName(Context context, int state) {
            OrderUserState userState = find(state);
            return userState == null ? "" : userState.name();
        }

        /**
         * 状态值对应的文字颜色：待付款红色，待发货橙色，待收货蓝色，已完成绿色，已取消及未知状态灰色。
         */
        public static int getOrderStateColor(Context context, int state) {
            OrderUserState userState = find(state);
            if (userState == null) {
                return Color.parseColor("#999999");
            }
            switch (userState) {
                case 待付款:
                    return Color.parseColor("#E53935");
                case 待发货:
                    return Color.parseColor("#FF8F00");
                case 待收货:
                    return Color.parseColor("#1E88E5");
                case 已完成:
                    return Color.parseColor("#0CA751");
                default:
                    return Color.parseColor("#999999");
            }
        }

        private static OrderUserState find(int state) {
            for (OrderUserState userState : values()) {
                if (userState.state == state) {
                    return userState;
                }
            }
            return null;
        }
    }

    /**
     * 订单项的来源类型（OrderItemVO.sourceType）；0 表示普通商品。
     */
    public enum OrderItemSourceType {
        组合活动商品(1), 临期商品(2), 大宗商品(3), 社区团购(4), 团购商品(5), 产品满赠(6), 订单满赠(7),
        优惠券赠送商品(8), 优惠码赠送商品(9), 打折促销(10), 限时惠(11);

        public final int type;

        OrderItemSourceType(int type) {
            this.type = type;
        }
    }

    /**
     * 订单分类（OrderVO.classify）；0 表示普通订单。
     */
    public enum OrderClassify {
        预售(1);

        public final int type;

        OrderClassify(int type) {
            this.type = type;
        }
    }

    /**
     * 订单类型；0 表示平台订单。
     */
    public enum OrderType {
        经销商订单(1);

        public final int type;

        OrderType(int type) {
            this.type = type;
        }
    }

    /**
     * 支付方式；0 表示在线支付。
     */
    public enum PayType {
        货到付款(1);

        public final int type;

        PayType(int type) {
            this.type = type;
        }
    }

    /**
     * 商品销售模式；0 表示自营。
     */
    public enum ProductSaleMode {
        合作(1);

        public final int model;

        ProductSaleMode(int model) {
            this.model = model;
        }
    }

    /**
     * 商品标签类型（ProductTagItemVO.tagType）。
     */
    public enum ProductTagType {
        无忧退货(1);

        public final int tagType;

        ProductTagType(int tagType) {
            this.tagType = tagType;
        }
    }

    /**
     * 商品上下架状态；0 表示已下架。
     */
    public enum ProductState {
        上架(1);

        public final int state;

        ProductState(int state) {
            this.state = state;
        }
    }

    /**
     * 商品类型（ProductSkuVO.productType、AddShopCartDTO.productType）。
     */
    public enum ProductType {
        普通商品(0), 限时惠商品(1), 组合商品(2);

        public final int type;

        ProductType(int type) {
            this.type = type;
        }
    }

    /**
     * 促销类型；0 表示没有促销。
     */
    public enum PromotionType {
        限时惠(1), 组合产品(2);

        public final int type;

        PromotionType(int type) {
            this.type = type;
        }
    }

    /**
     * 组合商品的发布状态；0 表示未发布。
     */
    public enum PublishState {
        已发布(1);

        public final int type;

        PublishState(int type) {
            this.type = type;
        }
    }

    /**
     * 库存状态；0 表示有货。
     */
    public enum StockState {
        预售(1), 缺货(2);

        public final int state;

        StockState(int state) {
            this.state = state;
        }
    }
}
