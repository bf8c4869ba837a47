/*
 * Exposes the one AppHelper.INSTANCE under two static names, appHelper and AppHelper, which always
 * hold the same object.
 */
package app.common.core.config;

/**
 * 全局配置：共用的 AppHelper
 */
public class Config {
    public static final app.common.core.util.AppHelper appHelper = app.common.core.util.AppHelper.INSTANCE;
    public static final app.common.core.util.AppHelper AppHelper = appHelper;
}
