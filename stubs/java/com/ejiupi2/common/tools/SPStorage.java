// Stand-in for the app's common tools library: the settings the host stores in SharedPreferences.
package com.ejiupi2.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ejiupi2.common.rsbean.UserDetailVO;
import com.ejiupi2.commonbusiness.businessmodel.RegisterSetting;

import java.util.Map;

/**
 * Reads the settings the host (the example, a test) writes.
 */
public class SPStorage {

    /** 应用设置文件名。 */
    public static final String PREFS = "ejiupi2_settings";
    /** 按键保存的应用配置值（GetSettingValuePresenter.SettingValues 的 value 为键）。 */
    public static final String VALUE_SETTINGS = "ejiupi2_value_settings";

    /**
     * 所有配置值，键为 SettingValues 的 value。
     */
    public static Map<String, ?> getValueSettings(Context context) {
        return context.getSharedPreferences(VALUE_SETTINGS, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 应用全局设置：orderPayExpireTime（分钟），未设置时为 0。
     */
    public static AppSetting getAppSetting(Context context) {
        AppSetting setting = new AppSetting();
        setting.orderPayExpireTime = prefs(context).getInt("orderPayExpireTime", 0);
        return setting;
    }

    /**
     * 注册设置：客服电话 customServiceMobileNo。
     */
    public static RegisterSetting getSetting(Context context) {
        RegisterSetting setting = new RegisterSetting();
        setting.customServiceMobileNo = prefs(context).getString("customServiceMobileNo", null);
        return setting;
    }

    /**
     * 当前用户信息：经纪人电话 saleUserMobileNo。
     */
    public static UserDetailVO getUserDetail(Context context) {
        UserDetailVO userDetail = new UserDetailVO();
        userDetail.saleUserMobileNo = prefs(context).getString("saleUserMobileNo", null);
        return userDetail;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
