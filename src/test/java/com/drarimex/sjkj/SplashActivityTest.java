/*
 * Checks that the package's launch intent resolves to SplashActivity. It then checks that, built
 * from that intent, the activity shows the splash root with a background and the ad view, with the
 * jump text hidden.
 */
package com.drarimex.sjkj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vod.htkj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The manifest's launcher activity starts and shows the splash layout. */
    @Test
    public void launcherActivityShowsTheSplashLayout() throws Exception {
        // Resolving through the package manager checks the manifest's launcher entry rather than
        // just the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vod.htkj");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        Activity splash = controller.get();
        View root = splash.findViewById(R.id.rl_splash);
        assertNotNull(root);
        assertNotNull(root.getBackground());
        assertNotNull(splash.findViewById(R.id.splash_ad));
        assertEquals(View.GONE, splash.findViewById(R.id.tv_jump_id).getVisibility());
        controller.pause().stop().destroy();
    }
}
