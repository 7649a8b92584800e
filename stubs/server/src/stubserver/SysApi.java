// Stand-in backend (not the real service): accounts, permissions, registration, the SMS and
// purchase stand-ins, server time and small lookups (industries, the shop's member QR code).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import stubserver.StubServer.Code;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.filter;
import static stubserver.Store.obj;
import static stubserver.Store.with;

class SysApi {

    static void register(Map<String, Code> c) {
        c.put("2100100", r -> obj("ServerTime", System.currentTimeMillis()));
        c.put("50101001", SysApi::login);
        c.put("50101002", SysApi::signUp);
        c.put("50101003", r -> {
            if (!r.get("Mobile").matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            r.s.newSmsCode(r.get("Mobile"));
            r.msg = "验证码已发送";
            return null;
        });
        c.put("50101004", r -> {
            JSONObject u = r.s.need("users", "ID", r.get("UserID"), "用户不存在");
            if (u.getBooleanValue("TY")) throw new Fail("体验账号不可修改密码");
            if (!u.getString("PASSWORD").equalsIgnoreCase(r.get("OldPwd"))) throw new Fail("原密码错误");
            u.put("PASSWORD", r.need("NewPwd", "请输入新密码").toUpperCase());
            r.msg = "密码修改成功";
            return null;
        });
        c.put("50101005", r -> {
            JSONObject co = r.s.need("company", "ID", r.get("CompanyID"), "商户不存在");
            return with(r.s.rows("purchase").get(0), "COMPANYID", co.get("ID"), "COMPANYNAME", co.get("NAME"),
                    "ISADVERSION", co.getBooleanValue("ISADVERSION"));
        });
        c.put("50101006", r -> {
            r.s.need("company", "ID", r.get("CompanyID"), "商户不存在");
            if (!r.get("PayType").matches("[12]")) throw new Fail("请选择支付方式");
            System.out.println("[stub purchase] company " + r.get("CompanyID") + " pay type " + r.get("PayType") + ": unpaid");
            throw new Fail("支付未完成");
        });
        c.put("50101019", r -> {
            JSONArray qx = r.s.need("users", "ID", r.get("UserID"), "用户不存在").getJSONArray("QX");
            return obj("List", filter(r.s.rows("permissions"), q -> qx.contains(q.getString("ID"))));
        });
        c.put("50101025", r -> {
            JSONObject shop = r.s.need("shop", "ID", r.get("ShopID"), "门店不存在");
            return obj("BarCode", r.s.signUpUrl(shop.getString("COMPANYID"), shop.getString("ID"), ""));
        });
        c.put("2100122", r -> obj("List", filter(r.s.rows("industries"), o -> o.getString("TYPE").matches(r.get("Type").isEmpty() ? ".*" : r.get("Type")))));
    }

    /** Mobile + Password (MD5 hex of the plain password, either case). */
    static Object login(Req r) {
        JSONObject u = r.s.one("users", "MOBILE", r.get("Mobile"));
        if (u == null || !u.getString("PASSWORD").equalsIgnoreCase(r.get("Password"))) throw new Fail("用户名或密码错误");
        JSONObject co = r.s.need("company", "ID", u.getString("COMPANYID"), "商户不存在");
        JSONObject shop = r.s.need("shop", "ID", u.getString("SHOPID"), "门店不存在");
        r.msg = "登录成功";
        return obj("LoginInfo", obj("UserID", u.get("ID"), "UserName", u.get("NAME"), "Mobile", u.get("MOBILE"), "CompanyID", co.get("ID"),
                "CompanyName", co.get("NAME"), "CompanyCode", co.get("CODE"), "ShopID", shop.get("ID"),
                "IsAdVersion", co.getBooleanValue("ISADVERSION"), "IsTy", u.getBooleanValue("TY")),
                "MdInfo", with(shop, "SHOPID", shop.get("ID")),
                "CompanyConfig", obj("INTEGRALTYPEID", co.get("INTEGRALTYPEID"), "INTEGRALTYPENAME", co.get("INTEGRALTYPENAME"),
                        "INTEGRALTYPERATE", co.get("INTEGRALTYPERATE"), "ISPAYINTEGRAL", co.get("ISPAYINTEGRAL"),
                        "INTEGRALRATE", co.get("INTEGRALRATE"), "AUTOSENDPAYSMS", co.get("AUTOSENDPAYSMS")));
    }

    /**
     * Registration: mobileno, verifycode (the last SMS code sent to it), password (MD5), companyname,
     * linker, tradeid, ordermode. Makes a company, its shop and the boss account holding every permission.
     */
    static Object signUp(Req r) {
        String mobile = r.get("mobileno");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        if (!r.get("verifycode").equals(r.s.sms.get(mobile))) throw new Fail("验证码错误");
        if (r.s.one("users", "MOBILE", mobile) != null) throw new Fail("该手机号已注册");
        String name = r.need("companyname", "请输入商家名称"), password = r.need("password", "请输入密码").toUpperCase();
        JSONObject points = r.s.rows("points").get(0);
        String co = r.s.id(), shop = r.s.id(), user = r.s.id();
        JSONArray qx = new JSONArray();
        for (JSONObject q : r.s.rows("permissions")) qx.add(q.getString("ID"));
        r.s.rows("company").add(obj("ID", co, "CODE", "C" + co, "NAME", name, "LINKER", r.get("linker"), "MOBILE", mobile,
                "TRADEID", r.get("tradeid"), "ORDERMODE", r.get("ordermode"), "ISADVERSION", false, "SCANPAY", false,
                "INTEGRALTYPEID", points.get("ID"), "INTEGRALTYPENAME", points.get("NAME"), "INTEGRALTYPERATE", points.get("RATE"),
                "ISPAYINTEGRAL", false, "INTEGRALRATE", 100, "AUTOSENDPAYSMS", false));
        r.s.rows("shop").add(obj("ID", shop, "COMPANYID", co, "NAME", name, "TEL", mobile, "ADDRESS", ""));
        r.s.rows("users").add(obj("ID", user, "MOBILE", mobile, "NAME", r.get("linker").isEmpty() ? mobile : r.get("linker"),
                "PASSWORD", password, "COMPANYID", co, "SHOPID", shop, "ROLE", "boss", "TY", false, "QX", qx));
        r.s.sms.remove(mobile);
        r.msg = "注册成功";
        return obj("CompanyID", co, "ShopID", shop, "UserID", user);
    }
}
