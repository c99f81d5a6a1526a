/*
 * Checks under Robolectric that the app's generated resource ids, manifest entries and splash
 * theme match what the runtime loads. One test walks each nested class of R by reflection, maps
 * every field's id back to its type and entry name, loads it by kind and counts the fields. The
 * other two read the application info and apply the splash theme to compare its attributes with
 * colour resources. All tests share one application context and its Resources.
 */
package com.welvarel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // Style fields use underscores where entry names use dots, so field Theme_App_SplashScreen
        // must resolve to entry Theme.App.SplashScreen.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals(kind, res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
        switch (kind) {
          case "color":
            context.getColor(id);
            break;
          case "drawable":
          case "mipmap":
            assertNotNull(name, context.getDrawable(id));
            break;
          case "integer":
            res.getInteger(id);
            break;
          case "raw":
            try (InputStream in = res.openRawResource(id)) {
              // Reading one byte shows the raw stream opens, and try-with-resources closes it.
              in.read();
            }
            break;
          case "string":
            assertNotNull(name, context.getString(id));
            break;
          default:
            // Kinds without a case, such as style, are exercised by applying the id to a new
            // theme.
            res.newTheme().applyStyle(id, true);
        }
        count++;
      }
    }
    // 57 is the number of fields across all R classes, so adding or removing any resource changes
    // it.
    assertEquals(57, count);
    assertEquals("localhost", context.getString(R.string.react_native_dev_server_ip));
  }

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("com.welvarel.family", context.getPackageName());
    assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeHasItsBackgroundAndPrimaryColour() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Indices 0 and 1 in the TypedArray follow this attribute order.
    TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    assertEquals(context.getColor(R.color.splashscreen_background), values.getColor(0, 0));
    assertEquals(context.getColor(R.color.colorPrimary), values.getColor(1, 0));
    values.recycle();
  }
}
