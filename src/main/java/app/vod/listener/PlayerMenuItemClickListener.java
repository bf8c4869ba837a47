/*
 * Drives the player's two-level option menu shown in menuListView. A root click switches the list
 * to the submenu for that row and records the row in the static menuType: 0 episodes, 1 speed, 2
 * jump time, 3 decoding, 4 ratio, 5 play preference. A submenu click applies the chosen option,
 * stores its position in a static index field, persists it in the activity's SharedPreferences,
 * then refreshes the menu view. The inMenuRoot and inSubMenu flags on the activity decide which
 * level a click belongs to.
 */
package app.vod.listener;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.drarimex.sjkj.vod.VideoPlayerActivity;

import app.common.core.util.AppHelper;
import app.vod.listener.adapter.PlayerOptionAdapter;

//菜单监听
public final class PlayerMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public PlayerMenuItemClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The flags are flipped before the switch so that inSubMenu is already true when it is
        // handed to the new adapter.
        if (activity.inMenuRoot) {
            activity.inMenuRoot = false;
            activity.inSubMenu = true;
            switch (position) {
                case 0:
                    VideoPlayerActivity.menuType = 0;
                    // The episode submenu lists playList itself instead of a fixed option list,
                    // and the list scrolls to the static selectedIndex so the current episode is
                    // visible.
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    activity.playList,
                                    0,
                                    activity.inSubMenu));
                    activity.menuListView.setSelection(VideoPlayerActivity.selectedIndex);
                    // return and break act the same here, since nothing follows the switch in the
                    // root branch.
                    return;
                case 1:
                    VideoPlayerActivity.menuType = 1;
                    // Options for rows 1 to 5 come from AppHelper.getMenuOptions with the row
                    // number, and the same number is passed as the adapter's type.
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    AppHelper.getMenuOptions(1),
                                    1,
                                    activity.inSubMenu));
                    break;
                case 2:
                    VideoPlayerActivity.menuType = 2;
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    AppHelper.getMenuOptions(2),
                                    2,
                                    activity.inSubMenu));
                    break;
                case 3:
                    VideoPlayerActivity.menuType = 3;
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    AppHelper.getMenuOptions(3),
                                    3,
                                    activity.inSubMenu));
                    break;
                case 4:
                    VideoPlayerActivity.menuType = 4;
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    AppHelper.getMenuOptions(4),
                                    4,
                                    activity.inSubMenu));
                    break;
                case 5:
                    VideoPlayerActivity.menuType = 5;
                    activity.menuListView.setAdapter(
                            new PlayerOptionAdapter<>(
                                    activity,
                                    AppHelper.getMenuOptions(5),
                                    5,
                                    activity.inSubMenu));
                    break;
            }
        } else if (activity.inSubMenu) {
            // menuType was set by the earlier root click, so it selects which option list the
            // position indexes into.
            switch (VideoPlayerActivity.menuType) {
                case 0:
                    // Positions beyond playList are ignored for playback, but selectedIndex below
                    // is still updated.
                    if (activity.playList.size() > position) {
                        // 表明是从菜单选择的
                        activity.isNext = true;
                        // isNext is read by PlaybackCompletionListener, which on the next
                        // completion steps to playIndex + 1 and clears the flag.
                        activity.selectedFromMenu = true;
                        activity.playIndex = position;
                        // An idle player is not restarted here; only playIndex changes.
                        if (activity.playerState != VideoPlayerActivity.PlayerState.PLAYER_IDLE) {
                            activity.playEpisode(position);
                        }
                        if (!activity.controllerShown) {
                            activity.showController();
                        }
                        activity.uiHandler.sendEmptyMessage(24);
                    }
                    VideoPlayerActivity.selectedIndex = position;
                    break;
                case 1:
                    VideoPlayerActivity.speedIndex = position;
                    float speed;

                    // Row 1 is fixed at 1.0 without parsing; every other row is parsed from its
                    // option text, so a label that is not a plain number throws
                    // NumberFormatException.
                    if (position == 1) {
                        speed = 1.0f;
                    } else {
                        speed = Float.parseFloat(AppHelper.getMenuOptions(1).get(position));
                    }
                    activity.videoView.setSpeed(speed);
                    Log.d("位置", speed + "");

                    // commit writes the preference synchronously before the method continues.
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putFloat("playSpeed", speed);
                    editor.commit();
                    break;
                case 2:
                    VideoPlayerActivity.jumpIndex = position;
                    SharedPreferences.Editor jumpEditor = activity.prefs.edit();
                    // Positions 0 to 9 map to labels from 0 to 300 seconds; for example, position
                    // 3 stores "60秒". Any other position breaks out of the switch before
                    // applyJumpTime, though updateMenuView still runs.
                    if (position == 0) {
                        jumpEditor.putString("play_jump", "0秒");
                        jumpEditor.commit();

                    } else if (position == 1) {
                        jumpEditor.putString("play_jump", "15秒");
                        jumpEditor.commit();

                    } else if (position == 2) {
                        jumpEditor.putString("play_jump", "30秒");
                        jumpEditor.commit();

                    } else if (position == 3) {
                        jumpEditor.putString("play_jump", "60秒");
                        jumpEditor.commit();

                    } else if (position == 4) {
                        jumpEditor.putString("play_jump", "90秒");
                        jumpEditor.commit();

                    } else if (position == 5) {
                        jumpEditor.putString("play_jump", "120秒");
                        jumpEditor.commit();

                    } else if (position == 6) {
                        jumpEditor.putString("play_jump", "150秒");
                        jumpEditor.commit();

                    } else if (position == 7) {
                        jumpEditor.putString("play_jump", "180秒");
                        jumpEditor.commit();

                    } else if (position == 8) {
                        jumpEditor.putString("play_jump", "240秒");
                        jumpEditor.commit();

                    } else if (position == 9) {
                        jumpEditor.putString("play_jump", "300秒");
                        jumpEditor.commit();
                    } else {
                        break;
                    }
                    // applyJumpTime runs only after one of the ten labels has been saved.
                    activity.applyJumpTime();
                    break;
                case 3:
                    // 保存至本地
                    VideoPlayerActivity.decodeIndex = position;

                    // Position 0 saves mIsHwDecode 0 and position 1 saves 1, each with its label;
                    // other positions save nothing but still reinitialise the player.
                    if (position == 0) {
                        SharedPreferences.Editor decodeEditor = activity.prefs.edit();
                        decodeEditor.putInt("mIsHwDecode", 0);
                        decodeEditor.putString("play_decode", "软解码");
                        decodeEditor.commit();

                    } else if (position == 1) {
                        SharedPreferences.Editor decodeEditor = activity.prefs.edit();
                        decodeEditor.putInt("mIsHwDecode", 1);
                        decodeEditor.putString("play_decode", "硬解码");
                        decodeEditor.commit();
                    }

                    // The player is rebuilt and given activity.decodeMode. isPause is then set, so
                    // PlaybackCompletionListener sends message 32 on the next completion instead
                    // of advancing the episode.
                    activity.reinitPlayer();
                    activity.videoView.setDecode(activity.decodeMode);
                    activity.isPause = true;
                    // resumePosition is only refreshed while the video is playing; otherwise the
                    // last stored value is used for the seek below.
                    if (activity.videoView.isPlaying()) {
                        activity.resumePosition = activity.videoView.getCurrentPosition();
                    }
                    // An idle player is not started, so the seek only happens when playback was
                    // under way.
                    if (activity.playerState != VideoPlayerActivity.PlayerState.PLAYER_IDLE) {
                        activity.videoView.start();
                        //切换之后跳转到原来的位置
                        activity.videoView.seekTo(activity.resumePosition);
                    }
                    break;
                case 4:
                    VideoPlayerActivity.ratioIndex = position;
                    // The ratio is applied for any position, but only positions 0 to 3 store a
                    // play_ratio label.
                    activity.setRatio(position);

                    if (position == 0) {
                        SharedPreferences.Editor ratioEditor = activity.prefs.edit();
                        ratioEditor.putString("play_ratio", "原始比例");
                        ratioEditor.commit();

                    } else if (position == 1) {
                        SharedPreferences.Editor ratioEditor = activity.prefs.edit();
                        ratioEditor.putString("play_ratio", "4:3");
                        ratioEditor.commit();

                    } else if (position == 2) {
                        SharedPreferences.Editor ratioEditor = activity.prefs.edit();
                        ratioEditor.putString("play_ratio", "16:9");
                        ratioEditor.commit();

                    } else if (position == 3) {
                        SharedPreferences.Editor ratioEditor = activity.prefs.edit();
                        ratioEditor.putString("play_ratio", "默认全屏");
                        ratioEditor.commit();
                    }
                    break;
                case 5:
                    VideoPlayerActivity.playPreference = position;
                    SharedPreferences.Editor playPreEditor = activity.prefs.edit();
                    // playPre is stored only for positions 0 and 1, while applyPlayPreference runs
                    // for any position.
                    if (position == 0) {
                        playPreEditor.putInt("playPre", 0);
                        playPreEditor.commit();
                    } else if (position == 1) {
                        // 保存至本地
                        playPreEditor.putInt("playPre", 1);
                        playPreEditor.commit();
                    }

                    activity.applyPlayPreference();
                    break;
                default:
                    // A menuType outside 0 to 5 returns here, skipping updateMenuView.
                    return;
            }
            // Reached by cases 0 to 5, including the jump-time case when the position had no
            // label.
            activity.updateMenuView();
        }
    }
}
