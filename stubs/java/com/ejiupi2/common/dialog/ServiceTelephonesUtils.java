// Stand-in for the host app's common library: calling the seller's service numbers.
package com.ejiupi2.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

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
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephones.get(0)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
