/*
 * Runs once a time value arrives through EmpowerActivity.TimeCallback, and sends a signed POST
 * that asks for card info. The query string is built from the stored "ckinfo" token and the
 * received time. It is RC4-encrypted to form the body, and, with "&" and a secret appended, hashed
 * into the signature. InfoResponseListener and InfoErrorListener receive the result.
 */
package app.listeners;

import com.drarimex.sjkj.Api;
import com.drarimex.sjkj.EmpowerActivity;

import app.common.core.util.AppHelper;
import app.strings.StringUtils;

public final class CardInfoRequester implements EmpowerActivity.TimeCallback {
    private final EmpowerActivity activity;

    public CardInfoRequester(EmpowerActivity activity) {
        this.activity = activity;
    }

    // 拼接参数，RC4加密作为请求体，并追加密钥计算签名
    @Override
    public final void onTimeReceived(String token) {
        EmpowerActivity activity = this.activity;
        int state = EmpowerActivity.INITIAL_STATE;
        String getCardSign =
                String.format("token=%s&t=%s", activity.preferences.getString("ckinfo", null),
                token);
        String getCardBodyEncrypted = AppHelper.encryptRc4(getCardSign,
                Api.getRC4Key());
        StringBuilder signBuilder = StringUtils.startBuilder(getCardSign, "&");
        int apiState = Api.INITIAL_STATE;
        getCardSign = AppHelper.sign(signBuilder
                .append("YOUR_SIGN_SECRET").toString());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppHelper.getString(activity, "yiRuYiBaseUrl", ""));
        stringBuilder.append("/api.php?app=10000&act=get_info");
        // Method 1 is Volley's POST. The URL is the stored "yiRuYiBaseUrl" plus the get_info path,
        // passed through Api.getNewCurrencyUrl.
        SignedPostRequestAlt request = new SignedPostRequestAlt(activity, 1,
                Api.getNewCurrencyUrl(stringBuilder.toString()),
                new InfoResponseListener(activity), new InfoErrorListener(activity),
                getCardBodyEncrypted, getCardSign);
        activity.requestQueue.add(request);
    }
}
