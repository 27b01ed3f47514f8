/*
 * A bottom dialog, full width and half the screen height, for choosing why an order is cancelled.
 * Building the views starts a server request for the reason list, which the RecyclerView adapter
 * shows once it arrives. The selected reason is shared between the row clicks and the OK handler.
 * OK validates the selection and passes the reason and the remark to the registered
 * OnClickListener. Choosing the reason "其他原因" reveals a remark field, and a remark is then
 * required.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ejiupi2.common.callback.BaseModelCallback;
import com.ejiupi2.common.rqbean.base.RQBase;
import com.ejiupi2.common.rsbean.base.RSBase;
import com.ejiupi2.common.rsbean.base.RSBaseDataList;
import com.ejiupi2.common.tools.ApiUrls;
import com.ejiupi2.common.tools.ApiUtils;
import com.ejiupi2.common.widgets.BaseDialog;
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Filled from the server response and read directly by the adapter; it is empty until the
     * request succeeds.
     */
    public List<String> reasons = new ArrayList<>();
    private ReasonAdapter reasonAdapter;
    private OnClickListener cancelListener;
    private RecyclerView reasonList;
    private EditText remarkEdit;
    private View okButton;
    private View closeButton;
    private TextView hintText;
    private LinearLayout hintLayout;

    protected int cancelMode;

    /**
     * Null until a row is tapped, and reset to null whenever a new reason list arrives.
     */
    private String selectedReason;

    private ViewHolder selectedHolder;

    public OrderCancelDialog(Context context) {
        super(context);

    }

    /**
     * Without a listener, neither the close button nor a valid OK dismisses the dialog.
     */
    public void setCanceClickListener(OnClickListener listener) {
        cancelListener = listener;
    }

    @Override
    protected int setDialogHeight() {
        // Integer arithmetic on the base dialog's screen height: 1920 gives 960.
        return SCREEN_HEIGHT * 1 / 2;
    }

    public void setCancelMode(int mode) {
        cancelMode = mode;
    }

    @Override
    protected int setDialogWidth() {
        return SCREEN_WIDTH;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int setContentView() {
        return R.layout.ordermanager_layout_order_cancel_v2;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.popwin_anim_style;
    }

    public void showWithHint(boolean hasHint) {
        // The hint text is set every time; only the hint layout's visibility depends on the flag.
        hintLayout.setVisibility(hasHint ? View.VISIBLE : View.GONE);
        hintText.setText(context.getResources().getText(R.string.dingjincancer));
        show();
    }

    @Override
    protected void initViews(Window window) {
        reasonList = (RecyclerView) window.findViewById(R.id.rv_action_choose);
        remarkEdit = (EditText) window.findViewById(R.id.et_remark_reason);
        closeButton = (View) window.findViewById(R.id.img_close);
        okButton = (View) window.findViewById(R.id.btn_ok_dialog);
        hintLayout = (LinearLayout) window.findViewById(R.id.layout_hint);
        hintText = (TextView) window.findViewById(R.id.tv_hint);
        reasonAdapter = new ReasonAdapter();
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        reasonList.setAdapter(reasonAdapter);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Reasons load when the views are built, so the list shows nothing until the response
        // arrives.
        loadCancelReasons();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closing dismisses the dialog without calling onCancel.
        if (id == R.id.img_close) {
            if (cancelListener != null) {
                dissMiss();
            }
        } else if (id == R.id.btn_ok_dialog) {
            String remark = remarkEdit.getText().toString();
            // Checked in order: no reason shows a toast; "其他原因" with an empty remark shows a
            // different toast; otherwise the listener gets the reason and remark, and the dialog
            // closes.
            if (selectedReason == null || selectedReason.isEmpty()) {
                ToastUtils.show(context, "请选择一个原因！");
            } else if (selectedReason.equals("其他原因") && (remark == null || remark.isEmpty())) {
                ToastUtils.show(context, "请输入备注信息");
            } else if (cancelListener != null) {
                cancelListener.onConfirm(selectedReason, remark);
                dissMiss();
            }
        }
    }

    public interface OnClickListener {

        public abstract void onCancel();

        public abstract void onConfirm(String reason, String remark);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        ImageView checkImage;
        TextView checkText;
        ImageView dividerImage;

        public ViewHolder(View v) {
            super(v);
            itemLayout = (View) v.findViewById(R.id.layoutItem);
            checkImage = (ImageView) v.findViewById(R.id.img_check);
            checkText = (TextView) v.findViewById(R.id.tv_check);
            dividerImage = (ImageView) v.findViewById(R.id.view_divider_for_dialog);
        }

    }

    class ReasonAdapter extends RecyclerView.Adapter<ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.ordermanager_item_order_cancel_reason, null)) {
            };
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the row positions.
            return position;
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            boolean isSelected = false;
            String reason = reasons.get(position);
            // Selection is matched by string equality, so duplicate reason strings would all
            // appear checked.
            if (reason.equals(selectedReason)) {
                isSelected = true;
                selectedReason = reason;
                selectedHolder = holder;
            }
            holder.checkText.setText(reason);
            holder.checkImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            holder.dividerImage.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            holder.checkText.setTextColor(
                    isSelected ? ContextCompat.getColor(context, R.color.red2_v2) : ContextCompat.getColor(context, R.color.black_v2));

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The bound position is captured here; every selection calls
                    // notifyDataSetChanged, so all rows rebind with fresh positions and checked
                    // states.
                    selectReason(position);
                }
            });
        }

        /**
         * Out-of-range positions are ignored. Switching away from "其他原因" clears and hides the
         * remark, so a stale remark is not sent with another reason.
         */
        private void selectReason(int position) {
            if (position < 0 || position >= reasons.size())
                return;
            selectedReason = reasons.get(position);

            if (selectedReason.equals("其他原因")) {
                remarkEdit.setVisibility(View.VISIBLE);
            } else {
                remarkEdit.setText("");
                remarkEdit.setVisibility(View.GONE);
            }

            reasonAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts a base request. On success the list of reason strings replaces the current reasons;
     * failure types 1, 3 and 4 show toasts, and any other type shows nothing.
     */
    private void loadCancelReasons() {
        RQBase pa = new RQBase(context);
        ApiUtils.post(context, ApiUrls.获取取消订单原因.getUrl(context), pa,
                new BaseModelCallback<RSBaseDataList<String>>() {

                    @Override
                    public void success(RSBase result) {
                        applyReasons((RSBaseDataList<String>) result);
                    }

                    public void applyReasons(RSBaseDataList<String> data) {
                        // A null or empty list leaves the current reasons and selection untouched.
                        if (data.data != null && !data.data.isEmpty()) {

                            reasons.clear();
                            reasons.addAll(data.data);
                            selectedReason = null;
                            reasonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int errType, Exception e, RSBase errObj) {
                        if (errType == 1) {
                            ToastUtils.show(context, "网络无连接");
                        } else if (errType == 4) {
                            ToastUtils.show(context, "网络异常");
                        } else if (errType == 3) {
                            ToastUtils.show(context, "网络错误");
                        }
                    }
                });
    }

}
