/*
 * Persists the consume and desk modes as rows of the parameter_setting table through the xUtils
 * database annotations.
 */
package cyrezo.apk.javabean.dianpu;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 参数设置：consumeMode 0 有座模式（选座-点单-结账），1 无座模式（点单-结账）
 */
@Table(name = "parameter_setting")
public class ParameterSetting {

  /**
   * id is the primary key, and with autoGen the database assigns it when a row is inserted.
   */
  @Column(name = "id", isId = true, autoGen = true)
  private int id;

  /**
   * Column names are given explicitly, so renaming a column name makes rows stored under the old
   * name unreadable into this field.
   */
  @Column(name = "consumeMode")
  private int consumeMode;

  @Column(name = "deskMode")
  private int deskMode;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getConsumeMode() {
    return consumeMode;
  }

  public void setConsumeMode(int consumeMode) {
    this.consumeMode = consumeMode;
  }

  public int getDeskMode() {
    return deskMode;
  }

  public void setDeskMode(int deskMode) {
    this.deskMode = deskMode;
  }
}
