package com.drarimex.sjkj.fragment;

import static com.drarimex.sjkj.TestSupport.idleUntil;
import static com.drarimex.sjkj.TestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.drarimex.sjkj.HomeActivity;
import com.drarimex.sjkj.TestSupport;
import com.drarimex.sjkj.vod.VodDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /** Tiles load from /Tv/top/ (with the Basic header), a tile opens details through time + motion. */
    @Test
    public void tilesLoadAndATileOpensDetailsBehindTheCheck() throws Exception {
        TestSupport.storeBaseUrls();
        TestSupport.signIn("browse");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        RecommendFragment f = home.recommendFragment;
        idleUntil(() -> f.recommendList != null && "自动登录成功".equals(latestToastText()), 30000);
        assertEquals("星河渡口 夜航启程", f.tv[0].getText().toString());
        assertEquals("长夜巡灯人 更新至8集", f.tv[5].getText().toString());
        // Volley's ImageLoader hands out its batch 100 ms later: let the paused clock run
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ((BitmapDrawable) f.iv[8].getDrawable()).getBitmap().getWidth() == 64;
        }, 30000);

        TestSupport.setValidVip();
        f.iv[4].performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 30000);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(VodDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("TVPLAY", details.getStringExtra("vodtype"));
        assertEquals("更新至6集", details.getStringExtra("vodstate"));
        assertEquals("http://vod.example/api.php/Tv/vod/?ac=detail&ids=2001", details.getStringExtra("nextlink"));
        c.pause().stop().destroy();
    }
}
