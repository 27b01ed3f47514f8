// Stand-in for the host app's common library (product part): what the combination product screen is opened with.
package com.ejiupi2.productnew.model;

/**
 * The arguments of the combination product screen, sent as JSON in the route URL.
 */
public class CombineDetailDatas {

    public String promotionId;

    private CombineDetailDatas(Builder builder) {
        this.promotionId = builder.promotionId;
    }

    public static class Builder {

        private String promotionId;

        public Builder mPromotionId(String promotionId) {
            this.promotionId = promotionId;
            return this;
        }

        public CombineDetailDatas build() {
            return new CombineDetailDatas(this);
        }
    }
}
