/*
 * Reuses every PrinterField column but is stored in its own table, so label fields stay apart from
 * receipt and barcode fields.
 */
package cyrezo.apk.javabean.wode;

import org.xutils.db.annotation.Table;

/**
 * 标签打印字段：key 为字段标识，name 为显示名称，type -1 为分组标题，check 为是否打印
 */
@Table(name = "bq_printer_field")
public class BqPrinterField extends PrinterField {

  public BqPrinterField() {
  }

  public BqPrinterField(String key, String name, int type, boolean check) {
    super(key, name, type, check);
  }
}
