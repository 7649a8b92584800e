/*
 * A member record that crosses screens as a Parcelable. writeToParcel writes the twelve strings in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The rest of the code uses plain getters and setters.
 */
package cyrezo.apk.javabean.baobiao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员（接口 50102010201 的列表行）。只实现 Parcelable：它也作为 Serializable extra 读取，
 * 同时实现 Serializable 会让 putExtra 有歧义。
 * RATE 为会员折扣，ISUSEPASSWD "true" 时余额支付要验证 PASSWORD（MD5）
 */
public class HYListbean implements Parcelable {

  private String ID;
  private String CODE;
  private String NAME;
  private String MOBILENO;
  private String LEVELNAME;
  private String DISCOUNTTYPEID;
  /**
   * RATE, MONEY and INTEGRAL are strings and must be parsed before any arithmetic.
   */
  private String RATE;
  private String MONEY;
  private String INTEGRAL;
  private String OPENID;
  private String PASSWORD;
  /**
   * Held as text, so compare it by content with equals rather than ==.
   */
  private String ISUSEPASSWD;

  /**
   * Leaves every field null, for filling through setters.
   */
  public HYListbean() {
  }

  /**
   * The read order must match writeToParcel exactly. If RATE and MONEY were swapped, each would
   * silently load into the other's field, since both are strings.
   */
  protected HYListbean(Parcel in) {
    ID = in.readString();
    CODE = in.readString();
    NAME = in.readString();
    MOBILENO = in.readString();
    LEVELNAME = in.readString();
    DISCOUNTTYPEID = in.readString();
    RATE = in.readString();
    MONEY = in.readString();
    INTEGRAL = in.readString();
    OPENID = in.readString();
    PASSWORD = in.readString();
    ISUSEPASSWD = in.readString();
  }

  /**
   * Android looks up this static field by the name CREATOR to rebuild instances, so renaming or
   * removing it breaks unparceling.
   */
  public static final Creator<HYListbean> CREATOR = new Creator<HYListbean>() {
    @Override
    public HYListbean createFromParcel(Parcel in) {
      return new HYListbean(in);
    }

    @Override
    public HYListbean[] newArray(int size) {
      // Used when a typed array of these is read; every entry starts as null.
      return new HYListbean[size];
    }
  };

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order defines the parcel layout. Adding a field means writing it here and reading it at
    // the same position in the Parcel constructor.
    dest.writeString(ID);
    dest.writeString(CODE);
    dest.writeString(NAME);
    dest.writeString(MOBILENO);
    dest.writeString(LEVELNAME);
    dest.writeString(DISCOUNTTYPEID);
    dest.writeString(RATE);
    dest.writeString(MONEY);
    dest.writeString(INTEGRAL);
    dest.writeString(OPENID);
    dest.writeString(PASSWORD);
    dest.writeString(ISUSEPASSWD);
  }

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getCODE() {
    return CODE;
  }

  public void setCODE(String CODE) {
    this.CODE = CODE;
  }

  public String getNAME() {
    return NAME;
  }

  public void setNAME(String NAME) {
    this.NAME = NAME;
  }

  public String getMOBILENO() {
    return MOBILENO;
  }

  public void setMOBILENO(String MOBILENO) {
    this.MOBILENO = MOBILENO;
  }

  public String getLEVELNAME() {
    return LEVELNAME;
  }

  public void setLEVELNAME(String LEVELNAME) {
    this.LEVELNAME = LEVELNAME;
  }

  public String getDISCOUNTTYPEID() {
    return DISCOUNTTYPEID;
  }

  public void setDISCOUNTTYPEID(String DISCOUNTTYPEID) {
    this.DISCOUNTTYPEID = DISCOUNTTYPEID;
  }

  public String getRATE() {
    return RATE;
  }

  public void setRATE(String RATE) {
    this.RATE = RATE;
  }

  public String getMONEY() {
    return MONEY;
  }

  public void setMONEY(String MONEY) {
    this.MONEY = MONEY;
  }

  public String getINTEGRAL() {
    return INTEGRAL;
  }

  public void setINTEGRAL(String INTEGRAL) {
    this.INTEGRAL = INTEGRAL;
  }

  public String getOPENID() {
    return OPENID;
  }

  public void setOPENID(String OPENID) {
    this.OPENID = OPENID;
  }

  public String getPASSWORD() {
    return PASSWORD;
  }

  public void setPASSWORD(String PASSWORD) {
    this.PASSWORD = PASSWORD;
  }

  public String getISUSEPASSWD() {
    return ISUSEPASSWD;
  }

  public void setISUSEPASSWD(String ISUSEPASSWD) {
    this.ISUSEPASSWD = ISUSEPASSWD;
  }
}
