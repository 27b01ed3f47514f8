/*
 * Lists package summaries in a popup and highlights the one whose orderId matches selectedOrderId.
 * updatePackages copies the given entries into the adapter's own list and stores the selected id.
 * Tapping a row makes that row's orderId the selection, redraws every row and forwards the id to
 * the listener given to the constructor. The nested holder reads selectedOrderId from the adapter
 * while binding, so the selection lives only in the adapter.
 */
package com.mirito.shopmall.order.ordermanager.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ejiupi2.productnew.adapter.viewholder.BaseViewHolder;
import com.mirito.shopmall.order.ordermanager.R;
import com.mirito.shopmall.order.ordermanager.view.bean.rsvo.ordertrace.PackageSummariesVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单追踪——分包popup
 *
 */
public class PackagePopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once and never reassigned; updatePackages only clears and refills it, so it is never
     * null.
     */
    private List<PackageSummariesVO> packages = new ArrayList<>();
    private String selectedOrderId;
    private PackagePopupWindowAdapter.PackageItemOnClickListener itemClickListener;

    public interface PackageItemOnClickListener {
        void onOrderSelected(String orderId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PackagePopupWindowAdapter(PackagePopupWindowAdapter.PackageItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updatePackages(List<PackageSummariesVO> packages, String selectedOrderId) {
        // A null argument keeps the current packages but still replaces the selected id; neither
        // case notifies the view.
        if (packages != null) {
            this.packages.clear();
            this.packages.addAll(packages);
        }
        this.selectedOrderId = selectedOrderId;
    }

    public PackageSummariesVO getPackage(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && packages != null && position < packages.size()
                ? packages.get(position) : null;
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new PackageItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ordermanagernew_package_pop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries show no package, and a recycled row drops its earlier click listener.
        if (position >= 0 && position < packages.size() && packages.get(position) != null) {
            ((PackageItemHolder) holder).bindData(packages.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, so the size is checked again
                    // before the list is read when the click comes later.
                    if (itemClickListener != null && packages != null && position < packages.size()) {
                        // The selection is stored before notifyDataSetChanged, so the redraw
                        // already highlights the tapped row.
                        selectedOrderId = packages.get(position).orderId;
                        notifyDataSetChanged();
                        itemClickListener.onOrderSelected(packages.get(position).orderId);
                    }
                }
            });
        } else {
            ((PackageItemHolder) holder).nameView.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    class PackageItemHolder extends BaseViewHolder {

        private TextView nameView;

        public PackageItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_package_name);
        }

        private void bindData(PackageSummariesVO bean) {
            // TextUtils.equals treats two nulls as equal, so a package with a null orderId is
            // highlighted when no selected id is set.
            boolean isSelectedItem = TextUtils.equals(bean.orderId, selectedOrderId);
            // The title is the package name followed by the state text in parentheses.
            nameView.setText(buildPackageTitle(bean.packageName, "(" + bean.orderStateText + ")"));
            nameView.setBackgroundResource(
                    isSelectedItem ? R.drawable.bg_pop_package_selected : R.drawable.bg_pop_package);
            nameView.setTextColor(nameView.getContext().getResources()
                    .getColor(isSelectedItem ? R.color.red0_v2 : R.color.text_black));
        }
    }

    private SpannableString buildPackageTitle(String packageName, String packageStatus) {
        // Only the name part is scaled by 1.56; for example, with name "Box 1" the span covers
        // characters 0 to 5 and the state text keeps the base size.
        SpannableString packageNameSpannable = new SpannableString(packageName + packageStatus);
        packageNameSpannable.setSpan(new RelativeSizeSpan(1.56f), 0, packageName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return packageNameSpannable;
    }
}
