/*
 * Drives the cancel-reason page inside a shared dialog window: it binds views that already exist
 * in that window, fills a single-choice list from the reasons list and tracks the picked reason
 * plus an optional remark. refreshReasons loads reasons from the server the first time and
 * afterwards only resets the selection. ReasonAdapter draws a row as checked when its text equals
 * selectedReason, and a tap rebinds every row. Back, close and OK clicks go to the listener passed
 * in, and the caller reads getSelectedReason and getRemark.
 */
package com.mirito.shopmall.order.ordermanager.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.landingtech.tools.utils.ToastUtils;
import com.mirito.shopmall.order.ordermanager.R;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelReasonView {
    private View rootView;
    private RecyclerView reasonRecyclerView;
    private ReasonAdapter reasonAdapter;
    /**
     * Backs the adapter directly, so any change to it needs a notify on reasonAdapter, as
     * refreshReasons does.
     */
    public List<String> reasons = new ArrayList<>();
    /**
     * Null means nothing is chosen. Matching is by text, so two equal reason strings would both
     * show as checked.
     */
    private String selectedReason;
    private EditText remarkEdit;
    private View okButton;
    private LinearLayout hintLayout;
    private TextView hintText;
    private Context context;
    private ViewHolder selectedHolder;

    /**
     * The window's content layout must already be set, since every view is looked up in it.
     * img_back is searched in the whole window, while the other views are searched under rootView.
     */
    public OrderCancelReasonView(Window window, View.OnClickListener listener) {
        context = window.getContext();
        rootView = window.findViewById(R.id.rl_choose_reason);
        window.findViewById(R.id.img_back).setOnClickListener(listener);
        reasonRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_action_choose);
        remarkEdit = (EditText) rootView.findViewById(R.id.et_remark_reason);
        okButton = rootView.findViewById(R.id.btn_ok_dialog);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.layout_hint);
        hintText = (TextView) rootView.findViewById(R.id.tv_hint);
        reasonAdapter = new ReasonAdapter();
        reasonRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        reasonRecyclerView.setAdapter(reasonAdapter);

        rootView.findViewById(R.id.img_close).setOnClickListener(listener);
        okButton.setOnClickListener(listener);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View layoutItem;
        ImageView checkImage;
        TextView checkText;
        ImageView dividerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layoutItem);
            checkImage = (ImageView) itemView.findViewById(R.id.img_check);
            checkText = (TextView) itemView.findViewById(R.id.tv_check);
            dividerImage = (ImageView) itemView.findViewById(R.id.view_divider_for_dialog);
        }
    }

    class ReasonAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public ViewHolder createItemView(ViewGroup parent, int viewType) {
            // Each row is inflated from the item layout. The empty braces create an anonymous
            // ViewHolder subclass with no members of its own.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ordermanager_item_order_cancel_reason, null)) {
            };
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row position.
            return position;
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }

        /**
         * The checked look comes only from comparing text. For example, with reasons [A, B, C] and
         * selectedReason B, row 1 gets red text, a visible check icon and a visible divider, while
         * rows 0 and 2 get black text, a gone icon and an invisible divider.
         */
        public void bindItem(final ViewHolder holder, final int position) {
            String reason = reasons.get(position);
            boolean checked = false;
            if (reason.equals(selectedReason)) {
                checked = true;
                selectedReason = reason;
                selectedHolder = holder;
            }

            holder.checkText.setText(reason);
            holder.checkImage.setVisibility(checked ? View.VISIBLE : View.GONE);
            // INVISIBLE, unlike GONE, keeps the divider's space in unchecked rows.
            holder.dividerImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            holder.checkText.setTextColor(checked ? ContextCompat.getColor(context, R.color.red2_v2) : ContextCompat.getColor(context, R.color.black_v2));
            // The listener captures the position of this bind. Each notifyDataSetChanged rebinds
            // the row and replaces the listener.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReasonSelected(position);
                }
            });

        }

        /**
         * The range check ignores positions outside the current list. Picking the literal compared
         * here shows the remark box. Any other reason clears and hides it, so a typed remark is
         * lost on switching away. A full rebind is needed so the previously checked row redraws
         * unchecked.
         */
        private void onReasonSelected(int position) {
            if (position >= 0 && position < reasons.size()) {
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
    }

    /**
     * If reasons are already loaded, no request is made: the selection and remark are reset and
     * the rows rebound. Otherwise the list fills only when the request succeeds.
     */
    public void refreshReasons() {
        if (!reasons.isEmpty()) {
            selectedReason = null;
            remarkEdit.setText("");
            remarkEdit.setVisibility(View.GONE);
            reasonAdapter.notifyDataSetChanged();
            return;
        }
        RQBase rqBase = new RQBase(context);
        ApiUtils.post(context, ApiUrls.获取取消订单原因.getUrl(context), rqBase,
                new BaseModelCallback<RSBaseDataList<String>>() {
                    @Override
                    public void success(RSBase response) {
                        handleReasons((RSBaseDataList<String>) response);
                    }

                    public void handleReasons(RSBaseDataList<String> object) {
                        // Null or empty data leaves the old list and selection untouched.
                        if (object.data == null || object.data.isEmpty()) {
                            return;
                        }

                        reasons.clear();
                        reasons.addAll(object.data);
                        selectedReason = null;
                        remarkEdit.setText("");
                        remarkEdit.setVisibility(View.GONE);
                        reasonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int reqCode, Exception e, RSBase response) {
                        // Only request codes 1, 3 and 4 show a toast, each with its own message.
                        // Any other failure is silent and the list stays as it was.
                        if (reqCode == 1) {
                            ToastUtils.show(context, "网络无连接");
                        } else if (reqCode == 4) {
                            ToastUtils.show(context, "网络异常");
                        } else if (reqCode == 3) {
                            ToastUtils.show(context, "网络错误");
                        }
                    }
                });
    }

    public String getRemark() {
        // Returns the text even while the box is hidden. Every path that hides the box also clears
        // it, so the result is then empty.
        return remarkEdit.getText().toString();
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public View getRootView() {
        return rootView;
    }
}
