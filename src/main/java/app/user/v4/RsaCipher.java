/*
 * Decrypts Base64 server data with an RSA private key, block by block. The parsed key is cached
 * and parsed again only when a different key string arrives.
 */
package app.user.v4;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 服务器返回数据的 RSA 解密（私钥，按密钥长度分块）
 */
public class RsaCipher {

    private static String cachedKeyText;
    private static PrivateKey cachedKey;

    public static String decrypt(String cipherText, String privateKey) {
        try {
            PrivateKey key = loadKey(privateKey);
            byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The block size is the modulus length in bytes. For example, a 1024-bit key gives
            // (1024+7)/8 = 128, so 256 input bytes decrypt as two blocks.
            int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as bad Base64, bad padding or a bad key, returns "". A caller that
            // parses the result as JSON then fails on the empty string.
            return "";
        }
    }

    public static String crypt(String cipherText, String privateKey) {
        return decrypt(cipherText, privateKey);
    }

    /**
     * synchronized keeps the two cached fields consistent across threads. A null key string throws
     * here, and decrypt turns that into "".
     */
    private static synchronized PrivateKey loadKey(String privateKey) throws Exception {
        if (!privateKey.equals(cachedKeyText)) {
            byte[] encoded = Base64.decode(privateKey, Base64.DEFAULT);
            cachedKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
            cachedKeyText = privateKey;
        }
        return cachedKey;
    }
}
