// Stand-in for the host app's common library (product part): the base view holder of the list sections.
package com.ejiupi2.productnew.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that knows the context of its row view (the screen that shows it).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }
}
