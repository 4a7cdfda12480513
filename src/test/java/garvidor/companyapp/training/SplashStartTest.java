package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.Global;

@RunWith(TestApp.Runner.class)
public class SplashStartTest {
    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    @Test
    public void splashStartsWithTheAppsGlobalAndShowsItsVersion() {
        TestApp.server();
        Splash splash = TestApp.start(Splash.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        assertEquals("V 1.3.0_b 18", splash.tv_version.getText().toString());
    }
}
