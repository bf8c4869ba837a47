/*
 * Holds the app's fixed keys and log endpoint, reachable only through static getters, plus a
 * mutable static flag. The four getNew...Url methods return their argument unchanged, so any URL
 * passed through them is used as is.
 */
package com.drarimex.sjkj;

/**
 * 接口地址与密钥
 *
 * The key pair was made once for this project: the private half is here, the public half is
 * in stubs/server (the stand-in server encrypts its replies with it).
 */
public class Api {

    /** 签名步骤的标志位 */
    public static int signFlag = 0;
    /**
     * Copied from signFlag once, when the class is initialised; later changes to signFlag do not
     * reach it.
     */
    public static int INITIAL_STATE = signFlag;

    /**
     * Key text that AboutResponseListener and CodeTimeListener pass to RsaCipher.decrypt to read
     * server replies.
     */
    private static final String RSA_PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgRCPlOAMCfXE8bl1/2+t9gd3eweZaGKRW3Aa0Mz6E4PBof5pKuv8I6KN3nx6kgZHRK1TIHZhMik55oYxvQEJMHk8ee2yg8UleJkpPovmAJcZtHyz6hB1bINbjbGzGmrn+Cc9uuxgjJ13iDZJt5677q1CgQt8RLScRf/h7JjXudP60zwgHeJWlAAKSKXwEC36OtCgZxniqQgA67pnYY2Mf4vqKZyvFo1gZCWuKvdrtf2hdxeBie0GDw2t0Zue3GZNwd7HTdnA/LQ/TBRd/sp3hKfqfhHWx8V7AKVvEO1Tzo55LDrNTFDEBku25uISXV6AmNZ8IlrR5vLEiT9fPhX2lAFqM0vZSBwhBLZP24IRLANQBaVlFe8gSElHxTJbvEr+PIB7n3wXddwTs5+yLfmotTdY6Otk4EHBQ1X0+nLe7ah1v+QjCDwpwmF3S5TmCQabLLCJCWIst41QHk+QteQXCCmnFyf1x2B7zWOJFvSoYkb2hnz1J6ovqWzowwhTW63xR12cSIWtigXDwlL4wWG3G+KbTEALdFKQpSZ5e0rWiAZ2wVCTvdFbCfquGfaEf93mH/JjnsSOU1Z8Rcqp2ey0Wqyb/5L5z0x5v9zpk1ABr0WZiDVn8T7CnXcMhcYkb5hR4+e4LITpHlXl38Vra2EOOxdr00fqxo4sD16V8Fw0XhdOQNSIjplr7PrKVD6d5cqTu7A3AuLceuKLiWtzoeJh6L0Ta861T5cga2zwFrDQ7ryq8ERSdW52pngtmDrrl8UhrQULkyYW9eZiHaKk67B6qJGHZftw6i4lKlV";

    private static final String RC4_KEY = "8a62a179100d84e555b1a9e173ca8553";

    private static final String KEY = "e7894ebe6a29c0ac81f2e6e942cffc6c";

    /** 永不到期的会员标记 */
    private static final String LUCKY_CODE = "bf02f8c7cd6cdf73";

    private static final String LOG_API_URL = "http://api.example/app/log.php?app=10000";

    public static String getRsaPrivateKey() {
        return RSA_PRIVATE_KEY;
    }

    public static String getRC4Key() {
        return RC4_KEY;
    }

    public static String getKey() {
        return KEY;
    }

    public static String getLuckyCode() {
        return LUCKY_CODE;
    }

    public static String getLogApiUrl() {
        return LOG_API_URL;
    }

    /**
     * Identity mapping: the input comes back as is, including null.
     */
    public static String getNewTopUrl(String url) {
        return url;
    }

    public static String getNewTimeUrl(String url) {
        return url;
    }

    public static String getNewApiUrl(String url) {
        return url;
    }

    public static String getNewCurrencyUrl(String url) {
        return url;
    }
}
