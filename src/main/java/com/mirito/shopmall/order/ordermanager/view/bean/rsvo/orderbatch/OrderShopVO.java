/*
 * Carries a shop's id, name, phone details and two display flags. The service phone appears both
 * as one string and as a list.
 */
package com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderbatch;

import java.io.Serializable;
import java.util.List;

/**
 *  商户信息
 */
public class OrderShopVO implements Serializable {
    public String shopId;
    public String shopName;
    public String serviceTelephone;
    public boolean canEnterShopDetail;
    public boolean showShopTitle;

    //服务电话
    public List<String> serviceTelephones;
}
