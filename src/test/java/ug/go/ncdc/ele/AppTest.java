/*
 * Runs two Robolectric tests against the app in a simulated Android runtime: one compares the
 * generated build constants with the installed package info, the other walks each nested class of
 * R by reflection and loads every id as its resource type.
 */
package ug.go.ncdc.ele;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  Context context = RuntimeEnvironment.getApplication();

  @Test
  public void buildConfigMatchesLoadedPackage() throws Exception {
    var info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    // A debug build must carry the debuggable flag, and a release build must not.
    assertEquals(BuildConfig.DEBUG, (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
  }

  @Test
  public void everyIdInRResolvesToItsResource() throws Exception {
    var res = context.getResources();
    for (var type : R.class.getDeclaredClasses()) {
      for (var field : type.getFields()) {
        // R fields are static, so no instance is passed.
        int id = field.getInt(null);
        assertEquals("ug.go.ncdc.ele:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(id));
        switch (type.getSimpleName()) {
          case "color": res.getColor(id, null); break;
          case "string": res.getString(id); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Reading to the end makes malformed XML throw.
          case "xml": for (var parser = res.getXml(id); parser.next() != parser.END_DOCUMENT; ) {} break;
          // Every other type is loaded as a drawable.
          default: assertNotNull(res.getDrawable(id, null));
        }
      }
    }
  }
}
