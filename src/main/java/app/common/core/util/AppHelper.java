/*
 * Static helpers shared across the app. init builds a Volley request queue and an image loader
 * backed by an in-memory bitmap cache, and the preference helpers read and write strings in a
 * private SharedPreferences file. Other helpers give Base64-wrapped RC4, an MD5 hex digest used as
 * sign and a time-based token, drawable-to-bitmap conversion, a scale-down/scale-up blur and fixed
 * label lists for the playback menus. Several methods are thin aliases of others: encrypt,
 * rc4Decrypt, hash and getPref. getImageLoader returns null until init has run, while prefs is
 * filled lazily from whichever Context reaches it first.
 */
package app.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/**
 * 公共工具：配置(shenma)、图片加载、RC4、签名、位图
 */
public class AppHelper {

    /**
     * All real state lives in static fields, so INSTANCE and instance are the same object and
     * carry no data of their own.
     */
    public static final AppHelper INSTANCE = new AppHelper();
    public static final AppHelper instance = INSTANCE;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Null until init or initPrefs runs; getString and putString fill it on first use, so they
     * work before init.
     */
    public static SharedPreferences prefs;

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    protected AppHelper() {
    }

    /** 应用启动时调用 */
    public static void init(Context context) {
        initPrefs(context);
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
        // The capacity is in bytes because sizeOf returns each bitmap's byte count, giving about 4
        // MiB of pixels. For example, one 1280x720 ARGB_8888 bitmap takes 3,686,400 of the
        // 4,194,304 bytes, so a second one that size evicts the least recently used entry.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Adapts the LruCache to Volley's ImageCache, so ImageLoader looks here before starting a
        // download and stores decoded bitmaps here afterwards.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static void initPrefs(Context context) {
        // Uses the application context, so keeping prefs in a static field does not hold on to an
        // Activity.
        prefs = context.getApplicationContext().getSharedPreferences("shenma", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs.getString(key, def);
    }

    public static String getPref(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null) {
            initPrefs(context);
        }
        // commit writes synchronously and blocks the calling thread until the value is stored.
        prefs.edit().putString(key, value).commit();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static String encryptRc4(String plain, String key) {
        // The text is encoded as UTF-8, run through RC4 with the key, and Base64-encoded with
        // NO_WRAP, so the result is a single line with no breaks.
        return Base64.encodeToString(rc4(plain.getBytes(UTF8), key), Base64.NO_WRAP);
    }

    public static String encrypt(String plain, String key) {
        return encryptRc4(plain, key);
    }

    public static String decryptRc4(String cipher, String key) {
        // Any RuntimeException, such as malformed Base64 or a null or empty key, produces an empty
        // string instead of an exception, so an empty result also stands for failure.
        try {
            return new String(rc4(Base64.decode(cipher, Base64.DEFAULT), key), UTF8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String rc4Decrypt(String cipher, String key) {
        return decryptRc4(cipher, key);
    }

    /**
     * RC4 is symmetric: the same call with the same key both encrypts and decrypts, because each
     * output byte is the input byte XORed with a keystream that depends only on the key. The key
     * must have at least one byte, since i % k.length divides by its length.
     */
    private static byte[] rc4(byte[] data, String key) {
        byte[] k = key.getBytes(UTF8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key scheduling permutes s with the key bytes, repeating the key cyclically. The & 0xff
        // treats key bytes as 0..255 and keeps j a valid index.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Keystream loop: each step swaps two state entries and XORs the selected state byte into
        // the data. out always has the length of data, so empty input gives an empty array.
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** MD5 小写十六进制 */
    public static String sign(String text) {
        try {
            // MD5 of the UTF-8 bytes, with each of the 16 digest bytes written as two lowercase
            // hex digits, so the result is 32 characters. For example, the byte -1 masks to 255
            // and prints as ff. Any failure returns an empty string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(String text) {
        return sign(text);
    }

    public static String getCsrfToken() {
        // Hashes the current Unix time in whole seconds, so every call within the same second
        // returns the same token.
        return sign(String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static String encodeVerifyCode(String code) {
        // Returns the code unchanged and maps only null to an empty string.
        return code == null ? "" : code;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned with no copy made here, so drawing on the result
        // also changes what the drawable shows.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, as plain colours do. They are drawn at 1x1,
        // because createBitmap rejects sizes of zero or less.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** 模糊：先缩小再放大，原图不动 */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        // The shrink factor is radius/4, with radius raised to at least 4, so any radius of 4 or
        // less keeps the full size. For example, a 1000x600 bitmap with radius 20 shrinks to
        // 200x120 and is filtered back up to 1000x600, which smears detail. Each side stays at
        // least 1.
        int w = Math.max(1, bitmap.getWidth() * 4 / Math.max(4, radius));
        int h = Math.max(1, bitmap.getHeight() * 4 / Math.max(4, radius));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** 播放菜单：0 根菜单，1 倍速，2 跳过片头，3 解码，4 比例，5 播放偏好 */
    public static List<String> getMenuOptions(int type) {
        // Unknown types fall back to the root menu. Arrays.asList lists have a fixed size: callers
        // may set entries but cannot add or remove them.
        switch (type) {
            case 1:
                return Arrays.asList("0.5", "正常", "1.25", "1.5", "2.0");
            case 2:
                return Arrays.asList("0秒", "15秒", "30秒", "60秒", "90秒", "120秒", "150秒", "180秒", "240秒", "300秒");
            case 3:
                return Arrays.asList("软解码", "硬解码");
            case 4:
                return Arrays.asList("原始比例", "4:3", "16:9", "默认全屏");
            case 5:
                return Arrays.asList("自动连播", "单集播放");
            default:
                return Arrays.asList("选集", "倍速", "跳过片头", "解码方式", "画面比例", "播放偏好");
        }
    }
}
