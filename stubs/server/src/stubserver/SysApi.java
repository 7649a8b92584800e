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

/**
 * Fills the server's code table with the system interface codes, whose handlers read the Req
 * parameters, look up or add rows in the shared Store while the server holds its lock, and return
 * the content or throw Fail with the message the envelope carries.
 */
class SysApi {

    static void register(Map<String, Code> codes) {
        codes.put("2100100", request -> obj("ServerTime", System.currentTimeMillis()));
        codes.put("50101001", SysApi::login);
        codes.put("50101002", SysApi::signUp);
        codes.put("50101003", request -> {
            if (!request.get("Mobile").matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号码");
            }
            request.store.newSmsCode(request.get("Mobile"));
            request.msg = "验证码已发送";
            return null;
        });
        codes.put("50101004", request -> {
            JSONObject user = request.store.need("users", "ID", request.get("UserID"), "用户不存在");
            if (user.getBooleanValue("TY")) {
                throw new Fail("体验账号不可修改密码");
            }
            if (!user.getString("PASSWORD").equalsIgnoreCase(request.get("OldPwd"))) {
                throw new Fail("原密码错误");
            }
            user.put("PASSWORD", request.need("NewPwd", "请输入新密码").toUpperCase());
            request.msg = "密码修改成功";
            return null;
        });
        codes.put("50101005", request -> {
            JSONObject company = request.store.need("company", "ID", request.get("CompanyID"), "商户不存在");
            return with(request.store.rows("purchase").get(0), "COMPANYID", company.get("ID"), "COMPANYNAME", company.get("NAME"),
                    "ISADVERSION", company.getBooleanValue("ISADVERSION"));
        });
        codes.put("50101006", request -> {
            request.store.need("company", "ID", request.get("CompanyID"), "商户不存在");
            if (!request.get("PayType").matches("[12]")) {
                throw new Fail("请选择支付方式");
            }
            System.out.println("[stub purchase] company " + request.get("CompanyID") + " pay type " + request.get("PayType") + ": unpaid");
            throw new Fail("支付未完成");
        });
        codes.put("50101019", request -> {
            JSONArray permissionIds = request.store.need("users", "ID", request.get("UserID"), "用户不存在").getJSONArray("QX");
            return obj("List", filter(request.store.rows("permissions"), permission -> permissionIds.contains(permission.getString("ID"))));
        });
        codes.put("50101025", request -> {
            JSONObject shop = request.store.need("shop", "ID", request.get("ShopID"), "门店不存在");
            return obj("BarCode", request.store.signUpUrl(shop.getString("COMPANYID"), shop.getString("ID"), ""));
        });
        codes.put("2100122", request -> obj("List", filter(request.store.rows("industries"),
                industry -> industry.getString("TYPE").matches(request.get("Type").isEmpty() ? ".*" : request.get("Type")))));
    }

    /** Mobile + Password (MD5 hex of the plain password, either case). */
    static Object login(Req request) {
        JSONObject user = request.store.one("users", "MOBILE", request.get("Mobile"));
        if (user == null || !user.getString("PASSWORD").equalsIgnoreCase(request.get("Password"))) {
            throw new Fail("用户名或密码错误");
        }
        JSONObject company = request.store.need("company", "ID", user.getString("COMPANYID"), "商户不存在");
        JSONObject shop = request.store.need("shop", "ID", user.getString("SHOPID"), "门店不存在");
        request.msg = "登录成功";
        return obj("LoginInfo", obj("UserID", user.get("ID"), "UserName", user.get("NAME"), "Mobile", user.get("MOBILE"),
                "CompanyID", company.get("ID"), "CompanyName", company.get("NAME"), "CompanyCode", company.get("CODE"),
                "ShopID", shop.get("ID"), "IsAdVersion", company.getBooleanValue("ISADVERSION"), "IsTy", user.getBooleanValue("TY")),
                "MdInfo", with(shop, "SHOPID", shop.get("ID")),
                "CompanyConfig", obj("INTEGRALTYPEID", company.get("INTEGRALTYPEID"), "INTEGRALTYPENAME", company.get("INTEGRALTYPENAME"),
                        "INTEGRALTYPERATE", company.get("INTEGRALTYPERATE"), "ISPAYINTEGRAL", company.get("ISPAYINTEGRAL"),
                        "INTEGRALRATE", company.get("INTEGRALRATE"), "AUTOSENDPAYSMS", company.get("AUTOSENDPAYSMS")));
    }

    /**
     * Registration: mobileno, verifycode (the last SMS code sent to it), password (MD5), companyname,
     * linker, tradeid, ordermode. Makes a company, its shop and the boss account holding every permission.
     */
    static Object signUp(Req request) {
        String mobile = request.get("mobileno");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        if (!request.get("verifycode").equals(request.store.sms.get(mobile))) {
            throw new Fail("验证码错误");
        }
        if (request.store.one("users", "MOBILE", mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        String name = request.need("companyname", "请输入商家名称"), password = request.need("password", "请输入密码").toUpperCase();
        JSONObject points = request.store.rows("points").get(0);
        String company = request.store.nextId(), shop = request.store.nextId(), user = request.store.nextId();
        JSONArray permissionIds = new JSONArray();
        for (JSONObject permission : request.store.rows("permissions")) {
            permissionIds.add(permission.getString("ID"));
        }
        request.store.rows("company").add(obj("ID", company, "CODE", "C" + company, "NAME", name, "LINKER", request.get("linker"),
                "MOBILE", mobile, "TRADEID", request.get("tradeid"), "ORDERMODE", request.get("ordermode"), "ISADVERSION", false,
                "SCANPAY", false, "INTEGRALTYPEID", points.get("ID"), "INTEGRALTYPENAME", points.get("NAME"),
                "INTEGRALTYPERATE", points.get("RATE"), "ISPAYINTEGRAL", false, "INTEGRALRATE", 100, "AUTOSENDPAYSMS", false));
        request.store.rows("shop").add(obj("ID", shop, "COMPANYID", company, "NAME", name, "TEL", mobile, "ADDRESS", ""));
        request.store.rows("users").add(obj("ID", user, "MOBILE", mobile,
                "NAME", request.get("linker").isEmpty() ? mobile : request.get("linker"), "PASSWORD", password, "COMPANYID", company,
                "SHOPID", shop, "ROLE", "boss", "TY", false, "QX", permissionIds));
        request.store.sms.remove(mobile);
        request.msg = "注册成功";
        return obj("CompanyID", company, "ShopID", shop, "UserID", user);
    }
}
