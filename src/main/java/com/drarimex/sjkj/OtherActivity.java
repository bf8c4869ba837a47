/*
 * Shows four cycling settings: background blur and live TV switch between on and off, decoding
 * between soft and hard, and definition among three levels. onCreate binds the text and arrow
 * views, shows the first option of each row, attaches key listeners to the first three rows and
 * adds click listeners to every arrow. Each listener receives this activity and works through its
 * public texts and arrays. No stored value is read, so every row starts at its first option
 * whenever the screen is created.
 */
package com.drarimex.sjkj;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.FirstOptionCycleKeyListener;
import app.listeners.FirstOptionNextClickListener;
import app.listeners.FirstOptionPrevClickListener;
import app.listeners.NextValueClick;
import app.listeners.PrevValueClick;
import app.listeners.SecondOptionCycleKeyListener;
import app.listeners.SecondOptionNextClickListener;
import app.listeners.SecondOptionPrevClickListener;
import app.listeners.ThirdOptionCycleKeyListener;
import app.listeners.ThirdOptionNextClickListener;
import app.listeners.ThirdOptionPrevClickListener;

import com.vod.htkj.R;

/**
 * 其他设置：背景模糊、直播、解码方式、清晰度，左右键或点击箭头切换
 */
public class OtherActivity extends BaseActivity {

    /**
     * Shared by the first two rows, which both hold only on and off.
     */
    public String[] options = {"开启", "关闭"};
    public String[] thirdOptions = {"软解码", "硬解码"};
    public String[] fourthOptions = {"标清", "高清", "超清"};

    public TextView firstText, secondText, thirdText, fourthText;
    public ImageView firstLeftArrow, firstRightArrow, secondLeftArrow, secondRightArrow, thirdLeftArrow, thirdRightArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_other);
        firstText = (TextView) findViewById(R.id.other_setting_bgblur_rl_text);
        firstLeftArrow = (ImageView) findViewById(R.id.other_setting_bgblur_rl_left_arrows);
        firstRightArrow = (ImageView) findViewById(R.id.other_setting_bgblur_rl_right_arrows);
        secondText = (TextView) findViewById(R.id.other_setting_tvlive_rl_text);
        secondLeftArrow = (ImageView) findViewById(R.id.other_setting_tvlive_rl_left_arrows);
        secondRightArrow = (ImageView) findViewById(R.id.other_setting_tvlive_rl_right_arrows);
        thirdText = (TextView) findViewById(R.id.other_setting_content_decode_text);
        thirdLeftArrow = (ImageView) findViewById(R.id.other_setting_content_decode_left_arrows);
        thirdRightArrow = (ImageView) findViewById(R.id.other_setting_content_decode_right_arrows);
        // The fourth row has no arrow fields; its arrows are looked up and wired directly below.
        fourthText = (TextView) findViewById(R.id.other_setting_content_definition_text);

        firstText.setText(options[0]);
        secondText.setText(options[0]);
        thirdText.setText(thirdOptions[0]);
        fourthText.setText(fourthOptions[0]);

        findViewById(R.id.other_setting_bgblur_rl).setOnKeyListener(new FirstOptionCycleKeyListener(this));
        findViewById(R.id.other_setting_tvlive_rl).setOnKeyListener(new SecondOptionCycleKeyListener(this));
        findViewById(R.id.other_setting_content_decode).setOnKeyListener(new ThirdOptionCycleKeyListener(this));
        // Unlike the other rows, the definition row has no key listener. A click on the row itself
        // advances it through the same NextValueClick type as its right arrow.
        findViewById(R.id.other_setting_content_definition).setOnClickListener(new NextValueClick(this));
        firstLeftArrow.setOnClickListener(new FirstOptionPrevClickListener(this));
        firstRightArrow.setOnClickListener(new FirstOptionNextClickListener(this));
        secondLeftArrow.setOnClickListener(new SecondOptionPrevClickListener(this));
        secondRightArrow.setOnClickListener(new SecondOptionNextClickListener(this));
        thirdLeftArrow.setOnClickListener(new ThirdOptionPrevClickListener(this));
        thirdRightArrow.setOnClickListener(new ThirdOptionNextClickListener(this));
        findViewById(R.id.other_setting_content_definition_left_arrows).setOnClickListener(new PrevValueClick(this));
        findViewById(R.id.other_setting_content_definition_right_arrows).setOnClickListener(new NextValueClick(this));
    }
}
