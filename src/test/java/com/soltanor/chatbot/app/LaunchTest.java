/*
 * Checks that launching the app with no login ends on the login screen, and that the intent
 * opening it carries isJustLoggedOut as true; a missing extra reads as false and fails.
 */
package com.soltanor.chatbot.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithNoLoginOpensTheLoginScreen() throws Exception {
        assertTrue(AppTestSupport.openLoginScreen().getIntent().getBooleanExtra("isJustLoggedOut", false));
    }
}
