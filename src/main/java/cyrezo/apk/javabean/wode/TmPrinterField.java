/*
 * Stored in its own table with PrinterField's columns; getValue just returns the inherited name,
 * so value and name are the same text.
 */
package cyrezo.apk.javabean.wode;

import org.xutils.db.annotation.Table;

/**
 * 条码打印字段：key 为字段标识，value 为显示名称，type -1 为分组标题，check 为是否打印
 */
@Table(name = "tm_printer_field")
public class TmPrinterField extends PrinterField {

  public TmPrinterField() {
  }

  public TmPrinterField(String key, String value, int type, boolean check) {
    super(key, value, type, check);
  }

  public String getValue() {
    return getName();
  }
}
