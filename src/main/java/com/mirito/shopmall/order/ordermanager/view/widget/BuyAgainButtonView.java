/*
 * Turns a tap into a "buy again" flow for one order. The click posts the order id to the server
 * and receives the order's SKUs, then sorts them into buyable and disabled lists while summing the
 * buy counts of removed and sold-out items. It then does one of three things: adds the buyable
 * SKUs to the shop cart through the router, shows OrderBuyAgainDialog so the user can confirm a
 * partial add, or shows a notice explaining why nothing can be bought. setOrderId must be called
 * before the tap; with a blank id the tap does nothing. The activity resolved at click time is
 * shared by every later callback, dialog and string lookup.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ejiupi.router.EjiupiRouter;
import com.ejiupi.router.ExtendType;
import com.ejiupi.router.RouterCallback;
import com.ejiupi2.RouterRules;
import com.ejiupi2.common.base.BaseActivity;
import com.ejiupi2.common.callback.ModelCallback;
import com.ejiupi2.common.dialog.DefaultNoticeDialog;
import com.ejiupi2.common.dialog.OrderBuyAgainDialog;
import com.ejiupi2.common.rqbean.AddShopCartDTO;
import com.ejiupi2.common.rqbean.UpdateShopCartDTO;
import com.ejiupi2.common.rqbean.base.RequestParams;
import com.ejiupi2.common.rsbean.ProductSkuVO;
import com.ejiupi2.common.rsbean.RSQueryProductList;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseData;
import com.ejiupi2.common.tools.ApiConstants.ProductState;
import com.ejiupi2.common.tools.ApiConstants.ProductType;
import com.ejiupi2.common.tools.ApiConstants.PromotionType;
import com.ejiupi2.common.tools.ApiConstants.PublishState;
import com.ejiupi2.common.tools.ApiConstants.StockState;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.ejiupi2.common.tools.ShopCartStringUtil;
import com.ejiupi2.common.tools.ShopCartUtil;
import com.google.gson.reflect.TypeToken;
import com.landingtech.ejiupi2.R;
import com.landingtech.tools.okhttp.request.RequestCall;
import com.landingtech.tools.utils.StringUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.ydatabase.YDatabase;
import com.mirito.ydatabase.entity.ShopCartCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Implements the dialog's listener so that confirming a partial add in OrderBuyAgainDialog comes
 * back into onAddShopCart.
 */
public class BuyAgainButtonView extends AppCompatTextView implements OrderBuyAgainDialog.OnAddShopCartListener {
    /**
     * Resolved again on every click and null before the first one, so showNotice and getStringRes
     * work only after a click has set it.
     */
    private Activity activity;
    private String orderId;
    /**
     * Holds the call from the most recent click; it is null when that click had a blank order id
     * or found no Activity.
     */
    private RequestCall request;

    public BuyAgainButtonView(Context context) {
        this(context, null);
    }

    public BuyAgainButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyAgainButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each constructor chains down to this one, so the click listener is attached whether the
        // view is built in code or inflated from XML.
        bindClick(context);
    }

    private void bindClick(final Context context) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the stored call without cancelling the previous one, so
                // cancelRequest reaches only the latest request.
                request = requestBuyAgain(context);
            }
        });
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns null without posting when the order id is blank or no Activity can be found behind
     * the context.
     */
    private RequestCall requestBuyAgain(Context context) {
        RequestCall requestCall = null;

        // A view's context may be a wrapper around the activity, so findActivity unwraps it before
        // the activity is used for requests and dialogs.
        activity = findActivity(context);
        if (!StringUtil.isBlank(orderId) && activity != null) {
            RequestParams params = new RequestParams(activity, orderId);
            requestCall = ApiUtils.post(activity, ApiUrls.子订单再次购买查询.getUrl(activity), params, new ModelCallback() {

                @Override
                protected Class<?> getModleClass() {
                    return RSQueryProductList.class;
                }

                @Override
                public void before(Request request) {
                    ((BaseActivity) activity).setProgersssDialogVisible(true);
                }

                @Override
                public void after() {
                    ((BaseActivity) activity).setProgersssDialogVisible(false);
                }

                @Override
                public void onNetworknotvalide() {
                    ToastUtils.show(activity, R.string.nonetwork_v2);
                }

                @Override
                public void onSericeErr(RSBase errorInfo) {
                    // A server error with no description shows nothing to the user.
                    if (errorInfo != null) {
                        if (!StringUtil.isBlank(errorInfo.desc)) {
                            showNotice(errorInfo.desc);
                        }
                    }
                }

                @Override
                public void onSericeExp(Exception e) {
                    ToastUtils.show(activity, "再次购买失败，请稍后重试");
                }

                @Override
                public void onSuccess(RSBase result) {
                    RSQueryProductList queryProductList = (RSQueryProductList) result;
                    // An empty product list goes to the generic notice at the end of this method
                    // instead of the classification loop.
                    if (queryProductList != null && queryProductList.data.size() > 0) {
                        // True when the order returned more than one SKU; that case gets the
                        // mixed-result dialog and the count-based tips.
                        boolean isMultiSkuData = queryProductList.data.size() > 1;
                        List<ProductSkuVO> canbuyProdList = new ArrayList<>();
                        List<ProductSkuVO> disabledProdList = new ArrayList<>();
                        int removedNum = 0;
                        int soldOutNum = 0;
                        for (ProductSkuVO productSkuVO : queryProductList.data) {
                            // Runs on every SKU, including those that end up disabled, before any
                            // of them is classified.
                            productSkuVO.updatePriceData();

                            //判断商品是否删除
                            if (productSkuVO.productType == ProductType.普通商品.type
                                    && productSkuVO.productState != ProductState.上架.state) {
                                disabledProdList.add(productSkuVO);
                                removedNum += productSkuVO.getBuyCount();
                            } else if (productSkuVO.productType == ProductType.限时惠商品.type
                                    && (productSkuVO.productState != ProductState.上架.state
                                    || !productSkuVO.enjoyUserLevelDiscount)) {
                                disabledProdList.add(productSkuVO);
                                removedNum += productSkuVO.getBuyCount();
                            } else if (productSkuVO.productType == ProductType.组合商品.type
                                    && (productSkuVO.compositeState != PublishState.已发布.type
                                    || !productSkuVO.enjoyUserLevelDiscount)) {
                                disabledProdList.add(productSkuVO);
                                removedNum += productSkuVO.getBuyCount();
                            } else if (productSkuVO.stockState == StockState.缺货.state) {//判断是否缺货
                                disabledProdList.add(productSkuVO);
                                soldOutNum += productSkuVO.getBuyCount();
                            } else {
                                canbuyProdList.add(productSkuVO);
                            }
                        }

                        // With several SKUs and at least one disabled, the user must confirm in
                        // the dialog. A single SKU, or several that are all buyable, go straight
                        // to the cart. If no SKU is buyable, the counts drive a tip instead.
                        if (canbuyProdList.size() > 0) {
                            if (isMultiSkuData) {
                                if (disabledProdList.isEmpty()) {
                                    addToShopCart(canbuyProdList);
                                } else {
                                    new OrderBuyAgainDialog(activity).setContent(canbuyProdList,
                                            disabledProdList).setOnAddShopCartListener(BuyAgainButtonView.this).show();
                                }
                            } else {
                                addToShopCart(canbuyProdList);
                            }
                        } else {
                            showRemovedSoldOutTip(isMultiSkuData, removedNum, soldOutNum);
                        }
                    } else {
                        showNotice("订单中商品已失效，再看看其他产品吧");
                    }

                }
            });
        }

        return requestCall;
    }

    @Override
    public void onAddShopCart(List<ProductSkuVO> canbuyList) {
        addToShopCart(canbuyList);
    }

    /**
     * Looks up each SKU in the local cart cache by SKU id and local source info. SKUs not in the
     * cache become add DTOs; cached ones become update DTOs plus modified cache rows. Null entries
     * are skipped.
     */
    private void addToShopCart(List<ProductSkuVO> skuList) {
        List<AddShopCartDTO> addDTODatas = new ArrayList<>();
        List<UpdateShopCartDTO> updateDTODatas = new ArrayList<>();
        List<ShopCartCache> updateShopCartCaches = new ArrayList<>();
        for (ProductSkuVO vo : skuList) {
            if (vo != null) {
                ShopCartCache cart = YDatabase.getInstance().getShopCart(vo.productSkuId, vo.getLocalSourceIdInfo());
                //数据库数据不存在，添加到购物车
                if (cart == null) {
                    AddShopCartDTO addDTO = new AddShopCartDTO();
                    addDTO.productSkuId = vo.productSkuId;
                    addDTO.saleSpecId = vo.productSaleSpecId;
                    addDTO.count = vo.getBuyCount();
                    addDTO.sellingPrice = BigDecimal.valueOf(vo.price);
                    addDTO.sellingPriceUnit = vo.priceunit;
                    addDTO.skuVO = vo;

                    // Limited-time and combo promotions use the promotion id as the source id; any
                    // other promotion type falls back to a normal product keyed by its own SKU id.
                    int promotionType = vo.getPromotionType();
                    if (promotionType == PromotionType.限时惠.type) {
                        addDTO.productType = ProductType.限时惠商品.type;
                        addDTO.sourceId = vo.getPromotionId();
                    } else if (promotionType == PromotionType.组合产品.type) {
                        addDTO.productType = ProductType.组合商品.type;
                        addDTO.sourceId = vo.getPromotionId();
                    } else {
                        addDTO.productType = ProductType.普通商品.type;
                        addDTO.sourceId = vo.productSkuId;
                    }

                    addDTODatas.add(addDTO);
                } else {//数据库数据存在，修改数量
                    UpdateShopCartDTO updateDTO = new UpdateShopCartDTO();
                    // The cart count is replaced by this order's buy count, not added to it: a
                    // cached count of 4 and a buy count of 2 send 2.
                    updateDTO.count = vo.getBuyCount();
                    updateDTO.shopCartId = cart.getShopCartId();
                    updateDTODatas.add(updateDTO);

                    // The cached row is changed in memory and sent along with the update DTOs, so
                    // the router target receives the same count for both.
                    cart.setCount(vo.getBuyCount());
                    updateShopCartCaches.add(cart);
                }
            }
        }

        // The three lists are serialized and formatted into the route string in the order add,
        // update, cache. The ExtendType entries give the router the generic list types for the
        // keys adddatas, updatedatas and updatecaches so it can parse them back.
        String addDTODatas_json = ShopCartStringUtil.getUTF8Json(addDTODatas);
        String updateDTODatas_json = ShopCartStringUtil.getUTF8Json(updateDTODatas);
        String updateShopCartCaches_json = ShopCartStringUtil.getUTF8Json(updateShopCartCaches);

        //添加购物车
        EjiupiRouter.getClient(activity).
                build(String.format(RouterRules.CI_ADD_OR_UPDATE_DTO_SHOP_CART,
                        addDTODatas_json, updateDTODatas_json, updateShopCartCaches_json),
                        new ExtendType("adddatas", new TypeToken<List<AddShopCartDTO>>() {
                        }.getType()),
                        new ExtendType("updatedatas", new TypeToken<List<UpdateShopCartDTO>>() {
                        }.getType()),
                        new ExtendType("updatecaches", new TypeToken<List<ShopCartCache>>() {
                        }.getType())
                )
                .navigate(new RouterCallback<RSBaseData>() {
                    @Override
                    public void callback(Result<RSBaseData> result) {
                        // Only a code of 0 means the cart took the items.
                        if (result.getCode() != 0) {
                            ToastUtils.show(activity, "加入购物车失败");
                            return;
                        }
                        ToastUtils.show(activity, "加入购物车成功!");
                        // After a successful add the user is taken to the shop cart; on failure
                        // only a toast is shown.
                        ShopCartUtil.jumpShopCar(activity, null, false, true, false);
                    }
                });
    }

    /**
     * Called only when nothing is buyable. With several SKUs, the combined message is used when
     * both counts are positive; otherwise the count that is positive is used. For example, removed
     * 0 and sold out 3 picks the sold-out text with 3. A single SKU gets a fixed text chosen by
     * whether it was removed.
     */
    private void showRemovedSoldOutTip(boolean isMultiSkuData, int removedNum, int soldOutNum) {
        if (isMultiSkuData) {
            if (removedNum > 0 && soldOutNum > 0) {
                showNotice(String.format(getStringRes(R.string.multiple_product_removed_and_sold_out),
                        removedNum, soldOutNum));
            } else {
                int stringId = removedNum > 0 ? R.string.multiple_only_product_removed
                        : R.string.multiple_product_sold_out;
                int num = removedNum > 0 ? removedNum : soldOutNum;
                showNotice(String.format(getStringRes(stringId), num));
            }
        } else {
            showNoticeRes(removedNum > 0 ? R.string.only_product_removed
                    : R.string.only_product_sold_out);
        }
    }

    private void showNoticeRes(@StringRes int textId) {
        showNotice(getStringRes(textId));
    }

    /**
     * A one-button notice with no cancel button; the confirm button only closes it.
     */
    private void showNotice(String text) {
        DefaultNoticeDialog defaultNoticeDialog = new DefaultNoticeDialog(activity);
        defaultNoticeDialog.setTitle("提示");
        defaultNoticeDialog.setContent(text);
        defaultNoticeDialog.hideCancelBtn();
        defaultNoticeDialog.setSureClick("我知道了", null);
        defaultNoticeDialog.show();
    }

    private String getStringRes(@StringRes int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * Does nothing when no request has been made yet.
     */
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Walks the chain of base contexts recursively and returns null when it ends without reaching
     * an Activity, as with an application context.
     */
    private Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

}
