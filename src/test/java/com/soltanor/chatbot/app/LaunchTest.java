package com.soltanor.chatbot.app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltanor.chatbot.app.login.AskSpotLoginActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithNoLoginOpensTheLoginScreen() throws Exception {
        SoltaNorApplication app = (SoltaNorApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AskSpotLoginActivity login = AppTestSupport.follow(splash, AskSpotLoginActivity.class).get();

        assertTrue(login.getIntent().getBooleanExtra("isJustLoggedOut", false));
    }
}
