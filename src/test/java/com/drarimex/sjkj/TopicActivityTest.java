/*
 * Opens the topic screen with the extras the home screen's topic entry passes, and waits for the
 * topic's videos to load using the seeded base URL. It then checks the description, the name shown
 * for the selected item and the intent a click starts for the details screen.
 */
package com.drarimex.sjkj;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarimex.sjkj.vod.VodDetailsActivity;
import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    /** Opened as the home screen's topic entry does: the topic's videos, selection, details. */
    @Test
    public void showsTheTopicsVideosAndOpensDetails() throws Exception {
        TestSupport.storeBaseUrls();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("TYPE", "MOVIE")
                .putExtra("describe", "适合夏夜慢慢看的几部电影").putExtra("bigpic", "topic/1.png").putExtra("linkurl", "topic-1");
        ActivityController<TopicActivity> c = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        TopicActivity a = c.get();
        // The videos come from a network request, so the test waits up to 30 seconds for the
        // adapter.
        idleUntil(() -> a.topicAdapter != null, 30000);
        assertEquals(3, a.gallery.getAdapter().getCount());
        assertEquals("适合夏夜慢慢看的几部电影", ((TextView) a.findViewById(R.id.topic_detail_msg_tv)).getText().toString());

        // Idling after setSelection lets the selection listener run and update nameText.
        a.gallery.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星河渡口", a.nameText.getText().toString());

        // The click on the selected view at position 1 opens details. The intent carries TYPE as
        // vodtype, a fixed state label and a detail link made of apiBaseUrl plus the video's id.
        a.gallery.performItemClick(a.gallery.getSelectedView(), 1, 1);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("MOVIE", details.getStringExtra("vodtype"));
        assertEquals("专题", details.getStringExtra("vodstate"));
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=1001", details.getStringExtra("nextlink"));
        c.pause().stop().destroy();
    }
}
