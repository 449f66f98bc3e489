/*
 * Checks the channel application's start: Robolectric creates the manifest's MiApplication before
 * each test, and its Mimo init answer, posted to the main looper, arrives only when the test
 * idles.
 */
package com.dravavik.mixsdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.SDKConfigData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Android starts the manifest's application, which starts the Mimo SDK from the config. */
@RunWith(RobolectricTestRunner.class)
public class MiApplicationTest {
  private final List<String> calls = new ArrayList<>();

  @Before
  public void setListener() {
    ProxySDK.getInstance().setSDKListener((code, msg) -> calls.add(code + " " + msg));
  }

  @Test
  public void shippedConfigStartsTheSdk() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MiApplication);
    // Runs the startup init answer, queued since before @Before set the listener, so it is caught.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of("100 onSdkInitSuccess"), calls);
    assertEquals("YOUR_MI_APP_ID", Constants.APP_ID);
    assertEquals("YOUR_MI_APP_TOKEN", Constants.APP_TOKEN);
    assertEquals("YOUR_SPLASH_POS_ID", Constants.SPLASH_POS_ID);
    assertEquals("YOUR_FLOAT_POS_ID", Constants.FLOAT_POS_ID);
  }

  @Test
  public void emptyAppIdFails() {
    Properties config = new Properties();
    config.setProperty("appid", "");
    MiApplication app = new MiApplication() {
      {
        // Gives the bare application a base context; onCreate is never called, so the asset file
        // is not read and the override below supplies the config.
        attachBaseContext(RuntimeEnvironment.getApplication());
      }

      @Override
      public SDKConfigData getSDKConfigData() {
        return new SDKConfigData(config);
      }
    };
    app.onProxyCreate(app);
    shadowOf(Looper.getMainLooper()).idle();

    // The startup success still queued runs first, then this app's failure for the empty id.
    assertEquals(List.of("100 onSdkInitSuccess", "101 onSdkInitFailed"), calls);
    assertEquals("null", Constants.APP_KEY);
  }
}
