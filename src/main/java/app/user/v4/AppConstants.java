/*
 * Shared base addresses for the channel host and for image URLs.
 */
package app.user.v4;

/**
 * 图片服务器地址
 */
public class AppConstants {
    public static final String BASE_URL = "http://www.channel-host.example/";
    public static final String IMG_BASE_URL = "http://www.media.example/";
}
