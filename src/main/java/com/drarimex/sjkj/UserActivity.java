/*
 * Runs the account center: a five-item menu whose click listener receives this activity and calls
 * the show methods, each of which builds one dialog and stores it in dialog. Dialog buttons go to
 * listener classes that call back into login, sendRequest, submitAccount, sendCode and
 * resetPassword. These post to actions built by userUrl on one Volley queue. A logged-in user is
 * shown by name and their account info is requested; otherwise the login dialog opens at once.
 * Credentials are kept in the shared preferences as userName and passWord, the same keys that
 * HomeActivity's auto-login reads.
 */
package com.drarimex.sjkj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vod.htkj.R;

import java.util.Arrays;
import java.util.List;

import app.common.core.util.AppHelper;
import app.listeners.AutoLoginResponseListener;
import app.listeners.BindAccountListener;
import app.listeners.BindResponseListener;
import app.listeners.LoginCancelClickListener;
import app.listeners.DismissDialogClick;
import app.listeners.ExitDialogClick;
import app.listeners.LoginDialogClickListener;
import app.listeners.LoginResponse;
import app.listeners.LogoutDialogClick;
import app.listeners.RegisterDialogClickListener;
import app.listeners.ResetDialogClickListener;
import app.listeners.ResetPasswordRequest;
import app.listeners.RetryRequestErrorListener;
import app.listeners.SendCodeClickListener;
import app.listeners.SmsCodeResponse;
import app.listeners.UserDataResponseListener;
import app.listeners.UserErrorListener;
import app.listeners.UserMenuClickListener;
import app.listeners.VerifyRequest;
import app.strings.StringUtils;
import app.user.v4.LoginManager;
import app.user.v4.LoginRequest;
import app.user.v4.ToastUtils;

/**
 * 账号中心：登录、注册、注销、找回密码、绑定邮箱、账号信息
 */
public class UserActivity extends BaseActivity {

    public RequestQueue requestQueue;
    public LoginManager loginManager;
    public TextView userNameText;
    public TextView loginStateText;
    public ListView menuList;
    /**
     * Holds only the most recently shown dialog; each show method replaces it.
     */
    public Dialog dialog;
    public EditText accountInput;
    public EditText emailInput;
    public EditText codeInput;
    /**
     * Set by whichever of the forget or bind dialogs was opened last, and driven by
     * SmsCountDownTimer.
     */
    public Button sendCodeButton;
    public SmsCountDownTimer countDownTimer;
    /**
     * Starts null, and showInfoDialog shows a placeholder until something sets it.
     */
    public String userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        loginManager = new LoginManager(this, requestQueue);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        loginStateText = (TextView) findViewById(R.id.tv_logout_msg);
        menuList = (ListView) findViewById(R.id.list);
        // The positions 0 to 4 given to UserMenuClickListener follow this order.
        menuList.setAdapter(new MenuAdapter(this, Arrays.asList("登录 / 注册", "注销账号", "找回密码", "绑定邮箱", "账号信息")));
        menuList.setOnItemClickListener(new UserMenuClickListener(this));
        String userName = preferences.getString("userName", null);
        if (TextUtils.isEmpty(userName)) {
            userNameText.setText("您还没有登录哦~");
            loginStateText.setText(R.string.no_login);
            // 从“请先登录账号”跳转过来时直接弹出登录框，取消则返回
            showLoginDialog();
        } else {
            userNameText.setText(userName);
            loginStateText.setText("已登录");
            // Account info is fetched on every creation while a user is logged in.
            requestUserInfo(userName);
        }
    }

    public final void showLoginDialog() {
        View view = View.inflate(this, R.layout.dialog_user_login, null);
        EditText nameInput = (EditText) view.findViewById(R.id.user_name_et);
        EditText passInput = (EditText) view.findViewById(R.id.user_pass_et);
        // The same two inputs go to the login and register buttons, so either action reads what
        // was typed.
        dialog = new AlertDialog.Builder(this).setTitle("账号登录").setView(view)
                .setPositiveButton("登录", new LoginDialogClickListener(this, nameInput, passInput))
                .setNeutralButton("注册", new RegisterDialogClickListener(this, nameInput, passInput))
                .setNegativeButton("取消", new LoginCancelClickListener(this)).show();
    }

    public final void showLogoutDialog() {
        dialog = new AlertDialog.Builder(this).setTitle("注销账号").setMessage("确定注销当前账号吗？")
                .setPositiveButton("确定", new LogoutDialogClick(this))
                .setNegativeButton("取消", DismissDialogClick.instance).show();
    }

    public final void showForgetDialog() {
        View view = View.inflate(this, R.layout.dialog_user_forget, null);
        EditText phoneInput = (EditText) view.findViewById(R.id.user_phone_et);
        sendCodeButton = (Button) view.findViewById(R.id.send_code_bt);
        // For reset the account argument is null and the phone number is the only identifier; the
        // bind dialog passes the account input instead.
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this, "reset", null, phoneInput));
        dialog = new AlertDialog.Builder(this).setTitle("找回密码").setView(view)
                .setPositiveButton("确定", new ResetDialogClickListener(this, phoneInput,
                        (EditText) view.findViewById(R.id.user_code_et), (EditText) view.findViewById(R.id.user_new_pass_et)))
                .setNegativeButton("取消", DismissDialogClick.instance).show();
    }

    public final void showBindDialog() {
        View view = View.inflate(this, R.layout.dialog_user_bind, null);
        accountInput = (EditText) view.findViewById(R.id.bind_name_et);
        emailInput = (EditText) view.findViewById(R.id.bind_phone_et);
        codeInput = (EditText) view.findViewById(R.id.bind_code_et);
        // Prefilled with the stored name, or left empty when no one is logged in.
        accountInput.setText(preferences.getString("userName", ""));
        sendCodeButton = (Button) view.findViewById(R.id.send_code_bt);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this, "bind", accountInput, emailInput));
        dialog = new AlertDialog.Builder(this).setTitle("绑定邮箱").setView(view)
                .setPositiveButton("绑定", new BindAccountListener(this))
                .setNegativeButton("取消", DismissDialogClick.instance).show();
    }

    public final void showInfoDialog() {
        // Login is checked first, so userInfo is ignored when no one is logged in.
        String info = TextUtils.isEmpty(preferences.getString("userName", null)) ? "您还没有登录哦~"
                : TextUtils.isEmpty(userInfo) ? "暂无账号信息" : userInfo;
        dialog = new AlertDialog.Builder(this).setTitle("账号信息").setMessage(info)
                .setPositiveButton("确定", DismissDialogClick.instance).show();
    }

    @Override
    public void onBackPressed() {
        // Back only asks the question; ExitDialogClick decides whether the screen closes.
        dialog = new AlertDialog.Builder(this).setMessage("确定离开账号中心吗？")
                .setPositiveButton("确定", new ExitDialogClick(this))
                .setNegativeButton("取消", DismissDialogClick.instance).show();
    }

    public final String userUrl(String act) {
        // Every account action shares one path and differs only in act. For example, user_info
        // gives the stored userLogin base followed by /api_htkj.php?app=10000&act=user_info.
        return StringUtils.join(AppHelper.getString(this, "userLogin", ""), "/api_htkj.php?app=10000&act=" + act);
    }

    /** 登录，结果由 LoginResponse 处理 */
    public void login(EditText userInput, EditText passInput, String type) {
        ToastUtils.showProgress(context, R.string.wait_for);
        // A progress indicator is shown first. LoginResponse gets both inputs so it can act on
        // them after the reply.
        loginManager.login(StringUtils.getText(userInput), StringUtils.getText(passInput), "",
                new LoginResponse(this, userInput, passInput), UserErrorListener.instance);
    }

    /** 注册等账号请求：表单 account、password、markcode */
    public void sendRequest(EditText userInput, EditText passInput, String type, String url, Response.Listener<String> listener) {
        ToastUtils.showProgress(context, R.string.wait_for);
        // The caller picks the url and the listener, so one method serves any action that takes an
        // account and a password; all errors go to UserErrorListener.
        requestQueue.add(new LoginRequest(loginManager, Request.Method.POST, url, listener, UserErrorListener.instance,
                StringUtils.getText(userInput), StringUtils.getText(passInput), ""));
    }

    /**
     * 保存账号密码，再像首页自动登录一样取 token 与会员到期时间 vip
     */
    public void submitAccount(EditText userInput, EditText passInput, String type) {
        String userName = StringUtils.getText(userInput);
        String passWord = StringUtils.getText(passInput);
        // Credentials are committed before any request, so they stay stored even if the auto-login
        // request below fails.
        preferences.edit().putString("userName", userName).putString("passWord", passWord).commit();
        userNameText.setText(userName);
        loginStateText.setText("已登录");
        // Posts user_autologin with the same credentials, and AutoLoginResponseListener handles
        // the reply just as on the home screen.
        requestQueue.add(new LoginRequest(loginManager, Request.Method.POST, userUrl("user_autologin"),
                new AutoLoginResponseListener(this), UserErrorListener.instance, userName, passWord, ""));
        requestUserInfo(userName);
    }

    public final void requestUserInfo(String userName) {
        // The account name is appended to the query as it stands.
        requestQueue.add(new StringRequest(Request.Method.GET, userUrl("user_info") + "&account=" + userName,
                new UserDataResponseListener(this), UserErrorListener.instance));
    }

    /** 发送验证码（找回密码 / 绑定），成功后按钮开始 60 秒倒计时 */
    public final void sendCode(String type, String account, String phone) {
        ToastUtils.showProgress(context, R.string.wait_for);
        // type tells the server whether the code is for reset or for bind; SmsCodeResponse also
        // receives the phone number.
        requestQueue.add(new VerifyRequest(this, Request.Method.POST, userUrl("send_sms"),
                new SmsCodeResponse(this, phone), UserErrorListener.instance, type, account, phone));
    }

    /** 重置密码；出错时由 RetryRequestErrorListener 经 retryRequest 重发 */
    public final void resetPassword(String phone, String code, String newPassword) {
        ToastUtils.showProgress(context, R.string.wait_for);
        // 回复与绑定相同：{code, msg}
        BindResponseListener listener = new BindResponseListener(this);
        // The first attempt's error listener carries everything needed to call retryRequest, plus
        // the stored ckinfo value.
        requestQueue.add(new ResetPasswordRequest(this, Request.Method.POST, userUrl("reset_pwd"), listener,
                new RetryRequestErrorListener(this, phone, code, preferences.getString("ckinfo", null), newPassword, listener),
                phone, code, newPassword));
    }

    public void retryRequest(String phone, String code, String newPassword, Response.Listener listener) {
        // Uses UserErrorListener instead of the retry listener, so a failed retry is not sent
        // again from this path.
        requestQueue.add(new ResetPasswordRequest(this, Request.Method.POST, userUrl("reset_pwd"), listener,
                UserErrorListener.instance, phone, code, newPassword));
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick touches the button after the screen is gone; the
        // queue then stops before super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestQueue.stop();
        super.onDestroy();
    }

    /*
     * 获取验证码按钮倒计时
     */
    public class SmsCountDownTimer extends CountDownTimer {
        public final String phone;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval, String phone) {
            super(millisInFuture, countDownInterval);
            this.phone = phone;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 59500 ms left, integer division shows 59. The button stays disabled
            // while the timer ticks.
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the time runs out.
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(R.string.user_send_code);
        }
    }

    /*
     * 侧边/列表菜单适配器
     */
    public static class MenuAdapter extends BaseAdapter {
        public final Context context;
        public final List<String> items;

        /**
         * The class is static, so other screens such as BingeActivity can use it without a
         * UserActivity instance.
         */
        public MenuAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the items have no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the recycled row view and inflates a new one only when none is given; the
                // text for this position is then set either way.
                convertView = View.inflate(context, R.layout.item_user_menu, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_menu_item)).setText(items.get(position));
            return convertView;
        }
    }
}
