/*
 * Carries a scan-payment response as four strings with plain accessors and no validation.
 */
package cyrezo.apk.javabean.common;

/**
 * 扫码支付结果：result_code 01 成功，02 失败，03 等待
 */
public class ScanPayBean {

  /**
   * result_code is a String, so codes match only as exact text: "01" and "1" differ. Use
   * "01".equals(getResult_code()), which also returns false, not an exception, when the field is
   * null.
   */
  private String result_code;
  private String return_msg;
  private String out_trade_no;
  private String terminal_trace;

  public String getResult_code() {
    return result_code;
  }

  public void setResult_code(String result_code) {
    this.result_code = result_code;
  }

  public String getReturn_msg() {
    return return_msg;
  }

  public void setReturn_msg(String return_msg) {
    this.return_msg = return_msg;
  }

  public String getOut_trade_no() {
    return out_trade_no;
  }

  public void setOut_trade_no(String out_trade_no) {
    this.out_trade_no = out_trade_no;
  }

  public String getTerminal_trace() {
    return terminal_trace;
  }

  public void setTerminal_trace(String terminal_trace) {
    this.terminal_trace = terminal_trace;
  }
}
