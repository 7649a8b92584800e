/*
 * One immutable receipt row, since the fields are set only in the constructor.
 * PrintUtils.printDatas matches name exactly against the special labels and skips the row when
 * show is false.
 */
package cyrezo.apk.javabean.wode;

/**
 * 小票的一行：name 为标签（"商家名称"、"小标题"、"注脚" 为特殊行，空标签空值为虚线），
 * value 为内容，show 为是否打印
 */
public class ConfigurableBean {

  private String name;
  private String value;
  private boolean show;

  public ConfigurableBean(String name, String value, boolean show) {
    this.name = name;
    this.value = value;
    this.show = show;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public boolean isShow() {
    return show;
  }
}
