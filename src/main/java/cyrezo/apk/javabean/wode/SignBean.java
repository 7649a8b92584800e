/*
 * Maps one label size to a database row through xUtils annotations. The one-argument constructor
 * leaves select false, and value is kept as text in the form the class comment gives. Nothing in
 * this class limits selection to a single row.
 */
package cyrezo.apk.javabean.wode;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 标签尺寸，value 为 "宽*高"（毫米），select 为当前选用
 */
@Table(name = "sign_size")
public class SignBean {

  @Column(name = "id", isId = true, autoGen = true)
  private int id;

  @Column(name = "fieldValue")
  private String value;

  @Column(name = "isSelect")
  private boolean select;

  public SignBean() {
  }

  public SignBean(String value) {
    this.value = value;
  }

  public SignBean(String value, boolean select) {
    this.value = value;
    this.select = select;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getValue() {
    return value;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
