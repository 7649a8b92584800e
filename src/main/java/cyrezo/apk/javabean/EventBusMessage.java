package cyrezo.apk.javabean;

/**
 * EventBus 消息：type 为消息编号（13107 单据作废，65538 会员变更，65540 商品保存，
 * 39321 已连接打印机名称，34952 打印机连接状态），message 为附带的数据
 */
public class EventBusMessage<T> {

  private int type;
  private T message;

  public EventBusMessage(int type) {
    this.type = type;
  }

  public EventBusMessage(int type, T message) {
    this.type = type;
    this.message = message;
  }

  public int getType() {
    return type;
  }

  public T getMessage() {
    return message;
  }
}
