// Stand-in for the app's common library: the products of a sub-order to buy again.
package com.ejiupi2.common.rsbean;

import com.ejiupi2.common.rsbean.base.RSBase;

import java.util.List;

/**
 * Answer of the buy-again query: the sub-order's products with their buy counts.
 */
public class RSQueryProductList extends RSBase {
    public List<ProductSkuVO> data;
}
