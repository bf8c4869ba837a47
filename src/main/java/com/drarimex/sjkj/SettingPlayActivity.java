/*
 * Lets the user cycle four playback settings with the left and right keys on each row and saves
 * each change at once. onCreate looks up each row's views from a table in row order and shows
 * either the stored value or the first option of that row's menu list. It also registers itself as
 * the key listener of every row. onKey finds the row, steps through the options from
 * AppHelper.getMenuOptions and passes the new index and text to save, which writes the keys that
 * onCreate reads back.
 */
package com.drarimex.sjkj;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.util.AppHelper;

import com.vod.htkj.R;

import java.util.Arrays;
import java.util.List;

/**
 * 播放设置：解码方式、跳过片头、画面比例、播放偏好，左右键切换并保存(与播放菜单同一组配置)
 */
public class SettingPlayActivity extends BaseActivity implements View.OnKeyListener {

    // 每一行对应的播放菜单选项列表
    public static final int[] MENUS = {3, 2, 4, 5};

    /**
     * Index i of all four arrays is the same row, in the order of ids in onCreate: decode, jump,
     * ratio, preference.
     */
    public View[] rows = new View[4];
    public TextView[] texts = new TextView[4];
    public ImageView[] leftArrows = new ImageView[4];
    public ImageView[] rightArrows = new ImageView[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_play);
        int[][] ids = {
                {R.id.play_setting_content_decode, R.id.play_setting_content_decode_text,
                        R.id.play_setting_content_decode_left_arrows, R.id.play_setting_content_decode_right_arrows},
                {R.id.play_setting_content_jump, R.id.play_setting_content_jump_text,
                        R.id.play_setting_content_jump_left_arrows, R.id.play_setting_content_jump_right_arrows},
                {R.id.play_setting_content_playratio, R.id.play_setting_content_playratio_text,
                        R.id.play_setting_content_playratio_left_arrows, R.id.play_setting_content_playratio_right_arrows},
                {R.id.play_setting_content_playpre, R.id.play_setting_content_playpre_text,
                        R.id.play_setting_content_playpre_left_arrows, R.id.play_setting_content_playpre_right_arrows}};
        for (int i = 0; i < rows.length; i++) {
            rows[i] = findViewById(ids[i][0]);
            texts[i] = (TextView) findViewById(ids[i][1]);
            leftArrows[i] = (ImageView) findViewById(ids[i][2]);
            rightArrows[i] = (ImageView) findViewById(ids[i][3]);
            rows[i].setOnKeyListener(this);
        }
        texts[0].setText(prefs.getString("play_decode", AppHelper.getMenuOptions(3).get(0)));
        texts[1].setText(prefs.getString("play_jump", AppHelper.getMenuOptions(2).get(0)));
        texts[2].setText(prefs.getString("play_ratio", "默认全屏"));
        // The preference is stored as an index rather than as text, so the stored index must fall
        // within menu 5's list.
        texts[3].setText(AppHelper.getMenuOptions(5).get(prefs.getInt("playPre", 0)));
    }

    // 左右键循环切换选项，按下时高亮箭头，抬起时恢复
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // Only the rows registered this listener, so indexOf finds v in rows.
        int row = Arrays.asList(rows).indexOf(v);
        boolean left = keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        ImageView arrow = left ? leftArrows[row] : rightArrows[row];
        // Key up only restores the normal arrow image. The value changes on each key down, so a
        // held key keeps stepping as the key repeats.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            arrow.setImageResource(left ? R.drawable.select_left_arrows_n : R.drawable.select_right_arrows_n);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            List<String> values = AppHelper.getMenuOptions(MENUS[row]);
            // Adding size - 1 instead of subtracting 1 keeps the sum non-negative, so the modulo
            // wraps. Example with 3 options: index 0 with left gives (0 + 2) % 3 = 2, the last;
            // index 2 with right gives 3 % 3 = 0. A text not in the list gives -1, so right lands
            // on option 0.
            int position = (values.indexOf(texts[row].getText().toString()) + (left ? values.size() - 1 : 1)) % values.size();
            texts[row].setText(values.get(position));
            arrow.setImageResource(left ? R.drawable.select_left_arrows_f : R.drawable.select_right_arrows_f);
            save(row, position, values.get(position));
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }

    public void save(int row, int position, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (row == 0) {
            // Decoding is stored twice: the index under mIsHwDecode and the text that this screen
            // shows.
            editor.putInt("mIsHwDecode", position);
            editor.putString("play_decode", value);
        } else if (row == 1) {
            editor.putString("play_jump", value);
        } else if (row == 2) {
            editor.putString("play_ratio", value);
        } else {
            editor.putInt("playPre", position);
        }
        // commit writes synchronously, so the value is stored before the next key press.
        editor.commit();
    }
}
