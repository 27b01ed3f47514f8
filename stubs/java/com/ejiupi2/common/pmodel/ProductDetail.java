// Stand-in for the host app's common library: what the product detail screen is opened with.
package com.ejiupi2.common.pmodel;

import java.util.List;

/**
 * The arguments of the product detail screen, sent as JSON in the route URL.
 */
public class ProductDetail {

    public String skuId;
    public String imgUrl;
    public List<String> imgsUrl;
    public String nearExpireId;
    /** A {@link DetailType} value. */
    public int detailType;

    private ProductDetail(Builder builder) {
        this.skuId = builder.skuId;
        this.imgUrl = builder.imgUrl;
        this.imgsUrl = builder.imgsUrl;
        this.nearExpireId = builder.nearExpireId;
        this.detailType = builder.detailType;
    }

    /**
     * Which kind of product the detail screen shows.
     */
    public enum DetailType {
        临期(1), 大宗商品(2), 其他(0);

        public final int type;

        DetailType(int type) {
            this.type = type;
        }
    }

    public static class Builder {

        private String skuId;
        private String imgUrl;
        private List<String> imgsUrl;
        private String nearExpireId;
        private int detailType = DetailType.其他.type;

        public Builder mSkuId(String skuId) {
            this.skuId = skuId;
            return this;
        }

        public Builder mImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder imgsUrl(List<String> imgsUrl) {
            this.imgsUrl = imgsUrl;
            return this;
        }

        public Builder nearExpireId(String nearExpireId) {
            this.nearExpireId = nearExpireId;
            return this;
        }

        public Builder mDetailType(int detailType) {
            this.detailType = detailType;
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail(this);
        }
    }
}
