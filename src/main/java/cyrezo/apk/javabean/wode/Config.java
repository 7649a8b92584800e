/*
 * Wraps the app-private SharedPreferences file named config. Each getEditor call returns a new
 * Editor, which must be committed or applied for its changes to be saved.
 */
package cyrezo.apk.javabean.wode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（SharedPreferences "config"）
 */
public class Config {

  private final SharedPreferences preferences;

  public Config(Context context) {
    preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
  }

  public SharedPreferences getPreFerences() {
    return preferences;
  }

  public SharedPreferences.Editor getEditor() {
    return preferences.edit();
  }
}
