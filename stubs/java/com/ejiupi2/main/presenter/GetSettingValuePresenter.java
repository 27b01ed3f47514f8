// Stand-in for the app's main component: the app setting values stored by key.
package com.ejiupi2.main.presenter;

import android.content.Context;

import com.ejiupi2.common.tools.SPStorage;

/**
 * Reads one app setting value by its key (see SPStorage.VALUE_SETTINGS).
 */
public class GetSettingValuePresenter {

    /**
     * 应用配置项，value 是存储时用的键。
     */
    public enum SettingValues {
        预售产品标签("presaleProductTag"),
        订单评价跳转URL("orderEvaluationUrl"),
        订单立减总金额显示标题("orderReduceTotalAmountTitle");

        public final String value;

        SettingValues(String value) {
            this.value = value;
        }
    }

    private final Context context;

    public GetSettingValuePresenter(Context context) {
        this.context = context;
    }

    /**
     * 键对应的配置值，没有时返回 null。
     */
    public String getValueByKey(String key) {
        Object value = SPStorage.getValueSettings(context).get(key);
        return value == null ? null : String.valueOf(value);
    }
}
