// Stand-in for the app's common library: an order as the complaint list shows it.
package com.ejiupi2.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order with its amounts, state and lines.
 */
public class OrderVO {
    public String orderNO;
    public String createTime;
    /**
     * ApiConstants.OrderUserState value.
     */
    public int state;
    public int classify;
    public int orderType;
    public String companyId;
    public String companyName;
    public boolean openDealerShop;
    public double totalAmount;
    public double payableAmount;
    /**
     * Deposit of a presale order; 0 for other orders.
     */
    public double depositAmount;
    public int depositPayType;
    public boolean depositIsPaid;
    /**
     * What is left to pay after the deposit.
     */
    public BigDecimal finalAmount;
    public List<OrderItemVO> items;
    private boolean selfPick;

    /**
     * The amount taken off the total: total minus payable, never below 0.
     */
    public double getLesAmount() {
        return Math.max(0, totalAmount - payableAmount);
    }

    /**
     * A presale order paid by deposit.
     */
    public boolean isDepositProduct() {
        return depositAmount > 0;
    }

    /**
     * The customer picks the goods up.
     */
    public boolean isSelfPick() {
        return selfPick;
    }
}
