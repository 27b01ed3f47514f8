// Stand-in for the app's common library: one tag of a product.
package com.ejiupi2.common.rsbean;

/**
 * One product tag: its name and its type (ApiConstants.ProductTagType).
 */
public class ProductTagItemVO {
    public String tagName;
    public int tagType;
}
