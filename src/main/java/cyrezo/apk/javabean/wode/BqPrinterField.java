package cyrezo.apk.javabean.wode;

import cyrezo.apk.manager.DBManager;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.x;

/**
 * 标签打印字段：key 为字段标识，name 为显示名称，type -1 为分组标题，check 为是否打印
 */
@Table(name = "bq_printer_field")
public class BqPrinterField {

  @Column(name = "id", isId = true, autoGen = true)
  private int id;

  @Column(name = "fieldKey")
  private String key;

  @Column(name = "fieldName")
  private String name;

  @Column(name = "fieldType")
  private int type;

  @Column(name = "isCheck")
  private boolean check;

  public BqPrinterField() {
  }

  public BqPrinterField(String key, String name, int type, boolean check) {
    this.key = key;
    this.name = name;
    this.type = type;
    this.check = check;
  }

  public DbManager getDbManager() {
    return x.getDb(DBManager.daoConfig);
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public boolean isCheck() {
    return check;
  }

  public void setCheck(boolean check) {
    this.check = check;
  }
}
