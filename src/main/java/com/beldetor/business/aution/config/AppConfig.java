package com.beldetor.business.aution.config;

import com.bradadex.system.SystemConstant;

/**
 * 拍卖模块的配置，只有一份(AppHolder.helper)。服务器地址取应用的服务器设置。
 */
public class AppConfig {
    /**
     * 拍卖接口和页面的根地址，以 / 结尾
     */
    public String serverUrl = SystemConstant.HTTP_SERVICE_URL;
}
