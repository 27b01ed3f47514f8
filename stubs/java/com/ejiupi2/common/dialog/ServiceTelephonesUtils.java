// Stand-in for the host app's common library: calling the seller's service numbers.
package com.ejiupi2.common.dialog;

import android.content.Context;
import android.widget.Toast;

import com.ejiupi2.commonbusiness.common.tools.Util_V1_V2;

import java.util.List;

/**
 * Opens the dialler with the first service number; without a number it shows a toast.
 */
public class ServiceTelephonesUtils {

    private final Context context;

    public ServiceTelephonesUtils(Context context) {
        this.context = context;
    }

    public void onCallContactService(List<String> telephones) {
        if (telephones == null || telephones.isEmpty()) {
            Toast.makeText(context, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        Util_V1_V2.dialPhone(context, telephones.get(0));
    }
}
