package com.soltanor.chatbot.app;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.soltanor.chatbot.app.login.AskSpotLoginActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithNoLoginOpensTheLoginScreen() throws Exception {
        assertTrue(AppTestSupport.openLoginScreen().getIntent().getBooleanExtra("isJustLoggedOut", false));
    }

    @Test
    public void aSplashPausedAndResumedWithinItsSecondOpensTheLoginScreenOnce() throws Exception {
        SoltaNor.logoutUser();
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().pause().resume().get();
        AppTestSupport.follow(splash, AskSpotLoginActivity.class);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
