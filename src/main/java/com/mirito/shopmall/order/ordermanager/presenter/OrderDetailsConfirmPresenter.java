/*
 * Loads one order's details, builds the vlayout section adapters for the details screen, and runs
 * cancel, confirm-receipt and delete actions on a sub-order. Both loaders pass a success through
 * buildAdapters and then call showOrderDetails with the adapters, the raw details and serviceTime,
 * and they turn a failure into showLoadFailed. Each of the three actions sends a RequestParams
 * built from mContext to the model; success notifies the view through onOrderCancelled or
 * onOrderChanged, and failure shows an error toast with the server's desc or a fixed fallback
 * text. The package adapters also hold mView, so their rows can call the contract.
 */
package com.mirito.shopmall.order.ordermanager.presenter;

import android.graphics.Color;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.RangeGridLayoutHelper;
import com.ejiupi2.common.callback.BaseModelDialogCallback;
import com.ejiupi2.common.rqbean.RQCancelOrder;
import com.ejiupi2.common.rqbean.base.RequestParams;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseData;
import com.ejiupi2.common.temporary.mvpbase.BasePresenter;
import com.ejiupi2.common.tools.DisplayUtil;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.contract.OrderDetailsContract;
import com.mirito.shopmall.order.ordermanager.model.OrderDetailsModelImp;
import com.mirito.shopmall.order.ordermanager.presenter.help.OrderDetailsConfirmPresenterHelp;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsAddressAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsMergePackageAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsOrderAmountAdapter;
import com.mirito.shopmall.order.ordermanager.view.adapter.OrderDetailsPackageAdapter;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetails.OrderDetailsVO;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.orderdetailsentity.PackageEntity;

import java.util.LinkedList;
import java.util.List;

public class OrderDetailsConfirmPresenter extends BasePresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {

    private OrderDetailsContract.Model model = new OrderDetailsModelImp();

    /**
     * Looks the details up by order number; loadOrderDetail below does the same by batch id and
     * handles the result identically.
     */
    @Override
    public void loadOrderDetailByOrderNo(String orderNo) {
        if (model != null) {
            model.fetchOrderDetailByOrderNo(mContext, orderNo,
                    new BaseModelDialogCallback<RSBaseData<OrderDetailsVO>>(mContext) {
                        @Override
                        public void success(RSBase result) {
                            handleOrderDetails((RSBaseData) result);
                        }

                        public void handleOrderDetails(RSBaseData<OrderDetailsVO> result) {
                            if (mView != null && result != null) {
                                // buildAdapters reads result.data.mergeSubOrder, so a response
                                // with null data throws here even though result itself was
                                // checked.
                                mView.showOrderDetails(buildAdapters(result.data, result.serviceTime),
                                        result.data, result.serviceTime);
                            }
                        }

                        @Override
                        public void failed(int code, Exception e,
                                           RSBase rsBase) {
                            if (mView != null) {
                                // When the failure carries no RSBase, the view gets an empty
                                // description and has only the code to go on.
                                mView.showLoadFailed(rsBase != null ? rsBase.desc : "", code);
                            }
                        }
                    });
        }
    }

    /**
     * Same flow keyed by orderBatchId; any change to the success or failure handling has to be
     * mirrored in loadOrderDetailByOrderNo.
     */
    @Override
    public void loadOrderDetail(String orderBatchId) {
        if (model != null) {
            model.fetchOrderDetail(mContext, orderBatchId, new BaseModelDialogCallback<RSBaseData<OrderDetailsVO>>(mContext) {
                @Override
                public void success(RSBase result) {
                    handleOrderDetails((RSBaseData) result);
                }

                public void handleOrderDetails(RSBaseData<OrderDetailsVO> result) {
                    if (mView != null && result != null) {
                        mView.showOrderDetails(buildAdapters(result.data, result.serviceTime),
                                result.data, result.serviceTime);
                    }
                }

                @Override
                public void failed(int code, Exception e,
                                   RSBase rsBase) {
                    if (mView != null) {
                        mView.showLoadFailed(rsBase != null ? rsBase.desc : "", code);
                    }
                }
            });
        }
    }

    /**
     * Only subOrderId, reason and remark go into the request; payableMode and refundDesc stay
     * local and reach the view through onOrderCancelled after success.
     */
    @Override
    public void cancelOrder(String subOrderId, int payableMode, String reason, String remark, String refundDesc) {
        if (model != null) {
            model.cancelOrder(mContext, new RequestParams(mContext, new RQCancelOrder(subOrderId, reason, remark)), new BaseModelDialogCallback<RSBase>(mContext) {
                @Override
                public void success(RSBase rsBase) {
                    if (mView != null) {
                        mView.onOrderCancelled(payableMode, refundDesc);
                    }
                }

                @Override
                public void failed(int code, Exception e, RSBase rsBase) {
                    // Unlike success, the failure toast does not check mView and uses mContext
                    // directly.
                    ToastUtils.showError(mContext, rsBase == null ? "取消订单失败" : rsBase.desc);
                }
            });
        }
    }

    @Override
    public void confirmSubOrderReceipt(String subOrderId) {
        if (model != null) {
            // The sub-order id alone forms the request body.
            model.confirmSubOrderReceipt(mContext, new RequestParams(mContext, subOrderId), new BaseModelDialogCallback<RSBase>(mContext) {
                @Override
                public void success(RSBase rsBase) {
                    if (mView != null) {
                        // The success toast is shown only when mView is non-null, and it comes
                        // before onOrderChanged is called.
                        ToastUtils.showSuccess(mContext, "确认收货成功");
                        mView.onOrderChanged();
                    }
                }

                @Override
                public void failed(int code, Exception e, RSBase rsBase) {
                    ToastUtils.showError(mContext, rsBase == null ? "确认收货失败" : rsBase.desc);
                }
            });
        }
    }

    @Override
    public void deleteSubOrder(String subOrderId) {
        if (model != null) {
            // Success notifies the view with onOrderChanged but shows no toast, unlike
            // confirmSubOrderReceipt.
            model.deleteSubOrder(mContext, new RequestParams(mContext, subOrderId), new BaseModelDialogCallback<RSBase>(mContext) {
                @Override
                public void success(RSBase rsBase) {
                    if (mView != null) {
                        mView.onOrderChanged();
                    }
                }

                @Override
                public void failed(int code, Exception e, RSBase rsBase) {
                    ToastUtils.showError(mContext, rsBase == null ? "删除订单失败" : rsBase.desc);
                }
            });
        }
    }

    /**
     * Builds the sections in a fixed order: address, then either the merged package section
     * (mergeSubOrder true) or the packages from buildPackagesWithTrace, then amounts. Each add
     * method appends exactly one adapter, so the list always holds three. Example: details with
     * mergeSubOrder false yield address, OrderDetailsPackageAdapter, amount. orderDetails must be
     * non-null.
     */
    public List<DelegateAdapter.Adapter> buildAdapters(OrderDetailsVO orderDetails, String serviceTime) {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        addAddressAdapter(adapters, orderDetails);
        if (orderDetails.mergeSubOrder) {
            addMergePackageAdapter(adapters, orderDetails, serviceTime);
        } else {
            addPackageAdapter(adapters, orderDetails);
        }
        addOrderAmountAdapter(adapters, orderDetails);
        return adapters;
    }

    private void addAddressAdapter(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The address section is a single row, so the helper's item count is fixed at one.
        linearLayoutHelper.setItemCount(1);
        OrderDetailsAddressAdapter addressAdapter = new OrderDetailsAddressAdapter(linearLayoutHelper);
        addressAdapter.setDetails(orderDetails);
        adapters.add(addressAdapter);
    }

    private void addMergePackageAdapter(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails, String serviceTime) {
        // A new helper instance is created for each build, and the size of its list sets both the
        // grid range and the adapter's items.
        List<PackageEntity> packagesList = new OrderDetailsConfirmPresenterHelp().buildPackages(orderDetails);
        // A single column. The range style below also sets a span count of one, a white background
        // and a half-dp vertical gap between packages, and it covers indices from 0 to the package
        // count.
        RangeGridLayoutHelper rangeGridLayoutHelper = new RangeGridLayoutHelper(1);
        // Only the merged section gets this 10 dp top margin; the plain package section sets none.
        rangeGridLayoutHelper.setMarginTop(DisplayUtil.dip2px(mContext, 10));
        RangeGridLayoutHelper.GridRangeStyle gridRangeStyle = new RangeGridLayoutHelper.GridRangeStyle();
        gridRangeStyle.setSpanCount(1);
        gridRangeStyle.setBgColor(Color.WHITE);
        gridRangeStyle.setVGap(DisplayUtil.dip2px(mContext, 0.5f));
        rangeGridLayoutHelper.addRangeStyle(0, packagesList.size(), gridRangeStyle);
        OrderDetailsMergePackageAdapter packageAdapter = new OrderDetailsMergePackageAdapter(rangeGridLayoutHelper);
        packageAdapter.setPackages(packagesList);
        // Only the merged adapter receives orderTime and serviceTime; the plain package adapter is
        // given neither.
        packageAdapter.setOrderTime(orderDetails.orderTime);
        packageAdapter.setServiceTime(serviceTime);
        // Rows of the adapter can call view contract methods through this reference; when built
        // from the load callbacks, mView has already been checked as non-null.
        packageAdapter.setContractView(mView);
        adapters.add(packageAdapter);
    }

    private void addPackageAdapter(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails) {
        // Same grid setup as the merged section minus the top margin, but the packages come from
        // buildPackagesWithTrace and no times are passed on.
        List<PackageEntity> packagesList = new OrderDetailsConfirmPresenterHelp().buildPackagesWithTrace(orderDetails);
        RangeGridLayoutHelper rangeGridLayoutHelper = new RangeGridLayoutHelper(1);
        RangeGridLayoutHelper.GridRangeStyle gridRangeStyle = new RangeGridLayoutHelper.GridRangeStyle();
        gridRangeStyle.setSpanCount(1);
        gridRangeStyle.setBgColor(Color.WHITE);
        gridRangeStyle.setVGap(DisplayUtil.dip2px(mContext, 0.5f));
        rangeGridLayoutHelper.addRangeStyle(0, packagesList.size(), gridRangeStyle);
        OrderDetailsPackageAdapter packageAdapter = new OrderDetailsPackageAdapter(rangeGridLayoutHelper);
        packageAdapter.setPackages(packagesList);
        packageAdapter.setContractView(mView);
        adapters.add(packageAdapter);
    }

    private void addOrderAmountAdapter(List<DelegateAdapter.Adapter> adapters, OrderDetailsVO orderDetails) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The amount section is one row with a 10 dp top margin and a background taken from
        // R.color.white_v2, rather than the Color.WHITE used by the package ranges.
        linearLayoutHelper.setItemCount(1);
        linearLayoutHelper.setMarginTop(DisplayUtil.dip2px(mContext, 10));
        linearLayoutHelper.setBgColor(mContext.getResources().getColor(R.color.white_v2));
        OrderDetailsOrderAmountAdapter amountAdapter = new OrderDetailsOrderAmountAdapter(linearLayoutHelper);
        amountAdapter.setOrderDetails(orderDetails);
        adapters.add(amountAdapter);
    }

}
