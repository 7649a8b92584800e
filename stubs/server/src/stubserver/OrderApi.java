// Stand-in backend (not the real service): tables, goods, members, coupons, ordering and checkout,
// plus the scan-to-pay stand-in (its rule is at scanPay below).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Code;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.filter;
import static stubserver.Store.m;
import static stubserver.Store.n;
import static stubserver.Store.obj;
import static stubserver.Store.r2;
import static stubserver.Store.with;

class OrderApi {

    static void register(Map<String, Code> c) {
        c.put("50102010101", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : r.s.of("desks", "SHOPID", r.need("ShopID", "请选择门店"))) {
                JSONObject b = r.s.openBill(d.getString("ID"));
                out.add(with(d, "WORKSTATYS", b == null ? "0" : "1", "STATE", b == null ? "空闲" : "就餐中",
                        "BILLID", b == null ? "" : b.get("BILLID"), "TOTALMONEY", b == null ? "" : b.get("TOTALMONEY")));
            }
            out.sort(Comparator.comparing(o -> o.getIntValue("DESCNO")));
            return list(out);
        });
        c.put("50102010701", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : r.s.forCompany("goods", company(r))) {
                if (!g.getString("NAME").contains(r.get("Name"))) continue;
                out.add(with(g, "TYPENAME", r.s.name("categories", g.getString("TYPEID")), "SIZECOUNT", g.getJSONArray("SIZELIST").size()));
            }
            out.sort(Comparator.comparing(o -> o.getIntValue("DESCNO")));
            return list(out);
        });
        c.put("50102010702", r -> list(r.s.forCompany("categories", company(r))));
        c.put("50102010723", OrderApi::saveGoods);
        c.put("50102010501", r -> list(filter(r.s.forCompany("paymodes", company(r)), o -> o.getString("NAME").contains(r.get("Name")))));
        c.put("50102010601", r -> list(r.s.forCompany("discounts", company(r))));
        c.put("50102010602", r -> list(r.s.forCompany("points", company(r))));
        c.put("50102010603", r -> list(filter(r.s.of("coupons", "VIPID", r.s.need("members", "ID", r.get("VipId"), "会员不存在").getString("ID")),
                OrderApi::usable)));
        c.put("50102010604", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : r.s.forCompany("coupons", company(r))) {
                out.add(with(o, "VIPNAME", r.s.name("members", o.getString("VIPID")),
                        "STATUSNAME", usable(o) ? "未使用" : "1".equals(o.getString("STATUS")) ? "已使用" : "已过期"));
            }
            return list(out);
        });
        c.put("50102010201", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : r.s.forCompany("members", company(r))) {
                out.add(with(v, "DISCOUNTNAME", r.s.name("discounts", v.getString("DISCOUNTTYPEID")),
                        "COUPONNUM", filter(r.s.of("coupons", "VIPID", v.getString("ID")), OrderApi::usable).size()));
            }
            return list(out);
        });
        c.put("501020207", r -> {
            JSONObject v = r.s.need("members", "ID", r.get("VipId"), "会员不存在");
            v.put("PASSWORD", r.get("Md5Pass"));
            v.put("ISUSEPASSWD", "true".equalsIgnoreCase(r.get("IsUsePasswd")));
            r.msg = "设置成功";
            return null;
        });
        c.put("501020401", OrderApi::order);
        c.put("501020402", OrderApi::update);
        c.put("501020403", r -> {
            JSONObject b = r.s.need("bills", "BILLID", r.get("BillId"), "账单不存在");
            return obj("Obj", ReportApi.slip(r.s, b), "GoodsList", b.get("GoodsList"));
        });
        c.put("501020404", r -> {
            open(r, r.get("BillId")).put("STATUS", Store.CANCELLED);
            r.msg = "撤单成功";
            return null;
        });
        c.put("501020405", OrderApi::close);
        c.put("501020410", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : filter(r.s.of("bills", "SHOPID", r.need("ShopID", "请选择门店")), o -> Store.OPEN.equals(o.getString("STATUS")))) {
                JSONObject row = with(b, "VIPNAME", r.s.name("members", b.getString("VIPID")));
                row.remove("GoodsList");
                out.add(row);
            }
            out.sort(Comparator.comparing(o -> o.getLong("WRITETIME")));
            return list(out);
        });
        c.put("000304_06", r -> obj("IsCheck", r.s.need("company", "CODE", r.get("CompanyCode"), "商户不存在").getBooleanValue("SCANPAY")));
        c.put("000306_V1", OrderApi::scanPay);
        c.put("000306_03", r -> {
            JSONObject t = r.s.need("trades", "out_trade_no", r.get("out_trade_no"), "交易不存在");
            t.put("queries", t.getIntValue("queries") + 1);
            if (t.getString("result_code").equals("03") && t.getIntValue("queries") >= 2) t.putAll(obj("result_code", "01", "return_msg", "支付成功"));
            return obj("obj", t);
        });
    }

    static JSONObject list(List<?> rows) {
        return obj("List", rows);
    }

    /** The company a call is about: CompanyID (any case), else the shop's. */
    static String company(Req r) {
        if (!r.get("CompanyID").isEmpty()) return r.get("CompanyID");
        return r.s.need("shop", "ID", r.get("ShopID"), "门店不存在").getString("COMPANYID");
    }

    static boolean usable(JSONObject coupon) {
        return "0".equals(coupon.getString("STATUS"))
                && coupon.getString("INVALIDDATE").compareTo(Store.fmt(System.currentTimeMillis(), "yyyy-MM-dd")) >= 0;
    }

    /** Id empty = new goods; SizeInfo = JSON array of SizeId, SizeName, Price, PurPrice. */
    static Object saveGoods(Req r) {
        String name = r.need("Name", "请输入商品名称");
        JSONObject type = r.s.need("categories", "ID", r.get("Typeid"), "请选择分类");
        JSONObject g = r.get("Id").isEmpty() ? null : r.s.need("goods", "ID", r.get("Id"), "商品不存在");
        JSONArray sizes = new JSONArray();
        BigDecimal price = m(r.get("Price"));
        for (Object x : r.get("SizeInfo").isEmpty() ? new JSONArray() : JSON.parseArray(r.get("SizeInfo"))) {
            JSONObject s = (JSONObject) x;
            BigDecimal p = r2(m(s.get("Price")));
            if (price.signum() == 0 || p.compareTo(price) < 0) price = p;
            String id = s.getString("SizeId");
            sizes.add(obj("ID", id == null || id.isEmpty() ? r.s.id() : id, "SIZENAME", s.getString("SizeName"), "PRICE", p,
                    "PURPRICE", r2(m(s.get("PurPrice")))));
        }
        if (g == null) r.s.rows("goods").add(g = obj("ID", r.s.id(), "CODE", ""));
        g.putAll(obj("CODE", r.get("Code").isEmpty() ? (g.getString("CODE").isEmpty() ? "G" + g.get("ID") : g.get("CODE")) : r.get("Code"),
                "NAME", name, "TYPEID", type.get("ID"), "UNITID", r.get("Unitid"), "BARCODE", r.get("Barcode"),
                "STATUS", r.get("Status").matches("(?i)true|1") ? "1" : "0", "PRICE", r2(price), "PURPRICE", r2(m(r.get("Purprice"))),
                "REMARK", r.get("Remark"), "ISGIFT", r.get("Isgift").matches("(?i)true|1") ? "true" : "false",
                "GIFTINTEGRAL", n(m(r.get("Giftintegral"))), "GOODSMODE", r.get("GoodsMode").equals("1") ? "1" : "0",
                "COMPANYID", company(r), "DESCNO", r.get("DescNo").isEmpty() ? "100" : r.get("DescNo"),
                "MINSTOCKNUMBER", n(m(r.get("MinStockNumber"))), "SIZELIST", sizes));
        r.msg = "保存成功";
        return obj("Outid", g.get("ID"));
    }

    static JSONObject open(Req r, String billId) {
        JSONObject b = r.s.need("bills", "BILLID", billId, "账单不存在");
        if (!Store.OPEN.equals(b.getString("STATUS"))) throw new Fail("该账单已结账或已撤销");
        return b;
    }

    /** Puts the desk on the bill; it must exist and hold no other open bill. */
    static void desk(Req r, String deskId, JSONObject bill) {
        JSONObject d = r.s.need("desks", "ID", deskId, "桌台不存在"), other = r.s.openBill(deskId);
        if (other != null && other != bill) throw new Fail("该桌台已有未结账单");
        bill.putAll(obj("DESKID", d.get("ID"), "DESKCODE", d.get("CODE"), "DESKNAME", d.get("NAME")));
    }

    /**
     * Order submit: a new pending bill (BillId empty; a desk that already has one gets the goods
     * added to it), or goods added to the open bill BillId. GoodsList is a JSON array of GoodsId,
     * SizeId, Name, Price (empty = list price), Qty, Remark.
     */
    static Object order(Req r) {
        JSONArray goods = r.get("GoodsList").isEmpty() ? new JSONArray() : JSON.parseArray(r.get("GoodsList"));
        if (goods.isEmpty()) throw new Fail("请选择商品");
        List<JSONObject> lines = new ArrayList<>();
        for (Object x : goods) {
            JSONObject g = (JSONObject) x;
            if (m(g.get("Qty")).signum() <= 0) throw new Fail("商品数量必须大于0");
            String price = g.getString("Price");
            lines.add(r.s.line(g.getString("GoodsId"), g.getString("SizeId"), m(g.get("Qty")),
                    price == null || price.isEmpty() ? null : m(price), m(1), g.getString("Remark")));
        }
        JSONObject b = r.get("BillId").isEmpty() ? r.s.openBill(r.get("DeskId")) : open(r, r.get("BillId"));
        r.msg = "加菜成功";
        if (b == null) {
            JSONObject shop = r.s.need("shop", "ID", r.need("ShopID", "请选择门店"), "门店不存在");
            boolean out = r.get("BillType").equals("1");
            long now = System.currentTimeMillis();
            String id = r.s.id();
            b = obj("BILLID", id, "BILLNO", "XS" + Store.fmt(now, "yyyyMMdd") + id, "SHOPID", shop.get("ID"), "COMPANYID", shop.get("COMPANYID"),
                    "DESKID", "", "DESKCODE", "", "DESKNAME", "", "BILLTYPE", out ? "1" : "0", "ORDERTYPEID", out ? "2" : "1",
                    "ORDERTYPENAME", out ? "外卖" : "堂食", "PLAYERQTY", r.get("PlayerQty").isEmpty() ? "1" : r.get("PlayerQty"),
                    "STATUS", Store.OPEN, "WRITETIME", String.valueOf(now), "USERID", r.get("UserID"), "VIPID", "",
                    "FAVORMONEY", r2(m(0)), "OTHERMONEY", r2(m(0)), "INTEGRALMONEY", r2(m(0)), "DISCOUNTNAME", "无折扣", "DISCOUNTRATE", "1",
                    "COUPONNO", "", "PAYTYPEID", "", "GETINTEGRAL", "0", "PAYINTEGRAL", "0", "REMARK", r.get("Remark"), "FNO", "", "GoodsList", new JSONArray());
            if (!r.get("DeskId").isEmpty()) desk(r, r.get("DeskId"), b);
            r.s.rows("bills").add(b);
            r.msg = "下单成功";
        }
        b.getJSONArray("GoodsList").addAll(lines);
        r.s.refresh(b);
        return obj("BillId", b.get("BILLID"), "BillNo", b.get("BILLNO"), "Money", b.get("TOTALMONEY"));
    }

    /**
     * Bill update from checkout: GoodsDetail (JSON array of Id, GoodsId, Price, Qty, Discount,
     * IsCancel, Remark; it replaces the goods), FavorMoney, OtherMoney, CouponNo, VipId (its discount
     * becomes the bill's), DeskId (change of table), PlayerQty, Remark and the takeaway fields.
     */
    static Object update(Req r) {
        JSONObject b = open(r, r.get("BillId"));
        boolean move = !r.get("DeskId").isEmpty() && !r.get("DeskId").equals(b.getString("DESKID"));
        if (move) desk(r, r.get("DeskId"), with(b));
        JSONObject v = r.get("VipId").isEmpty() ? null : r.s.need("members", "ID", r.get("VipId"), "会员不存在");
        JSONObject coupon = r.s.one("coupons", "COUPONCODE", r.get("CouponNo"));
        if (!r.get("CouponNo").isEmpty() && (coupon == null || !usable(coupon))) throw new Fail("优惠券不可用");
        if (!r.get("GoodsDetail").isEmpty()) {
            JSONArray lines = new JSONArray();
            for (Object x : JSON.parseArray(r.get("GoodsDetail"))) {
                JSONObject g = (JSONObject) x, l = null;
                BigDecimal qty = m(g.get("Qty")), price = g.get("Price") == null ? null : r2(m(g.get("Price")));
                if ("1".equals(g.getString("IsCancel")) || qty.signum() <= 0) continue;
                for (Object y : b.getJSONArray("GoodsList")) if (((JSONObject) y).getString("ID").equals(g.getString("Id"))) l = (JSONObject) y;
                if (l == null) {
                    l = r.s.line(g.getString("GoodsId"), "", qty, price, m(g.get("Discount")), g.getString("Remark"));
                } else {
                    l.putAll(obj("QTY", n(qty), "DISCOUNT", n(m(g.get("Discount"))), "REMARK", g.getString("Remark") == null ? "" : g.getString("Remark")));
                    if (price != null) l.putAll(obj("PRICE", price, "GOODSPRICE", price));
                }
                lines.add(l);
            }
            b.put("GoodsList", lines);
        }
        if (move) desk(r, r.get("DeskId"), b);
        if (!r.get("PlayerQty").isEmpty()) b.put("PLAYERQTY", r.get("PlayerQty"));
        if (!r.get("BillType").isEmpty()) b.put("BILLTYPE", r.get("BillType"));
        if (v != null) b.putAll(obj("DISCOUNTNAME", v.get("LEVELNAME"), "DISCOUNTRATE", v.get("RATE")));
        b.putAll(obj("FAVORMONEY", r2(m(r.get("FavorMoney"))), "OTHERMONEY", r2(m(r.get("OtherMoney"))), "COUPONNO", r.get("CouponNo"),
                "VIPID", r.get("VipId"), "REMARK", r.get("Remark"), "FNO", r.get("fNo"), "CUSTOMERNAME", r.get("CustomerName"),
                "CUSTOMERPHONE", r.get("CustomerPhone"), "ADDRESS", r.get("Address")));
        r.s.refresh(b);
        r.msg = move ? "换桌成功" : "保存成功";
        return obj("BillId", b.get("BILLID"), "Money", b.get("PAYMONEY"));
    }

    /**
     * Close (pay) a bill: NoteBillId, PaytypeId (-199 = from the member's balance), GetIntegral,
     * PayIntegral, IntegralMoney, Remark, IsSms. The member's balance and points and the coupon follow.
     */
    static Object close(Req r) {
        JSONObject b = open(r, r.get("NoteBillId").isEmpty() ? r.get("BillId") : r.get("NoteBillId"));
        String pay = r.need("PaytypeId", "请选择支付方式");
        if (!pay.equals("-199")) r.s.need("paymodes", "ID", pay, "支付方式不存在");
        JSONObject v = b.getString("VIPID").isEmpty() ? null : r.s.need("members", "ID", b.getString("VIPID"), "会员不存在");
        BigDecimal payPoints = m(r.get("PayIntegral")), getPoints = v == null ? m(0) : m(r.get("GetIntegral"));
        b.put("INTEGRALMONEY", r2(m(r.get("IntegralMoney"))));
        r.s.refresh(b);
        BigDecimal money = m(b.get("PAYMONEY"));
        if ((pay.equals("-199") || payPoints.signum() > 0) && v == null) throw new Fail("请选择会员");
        if (pay.equals("-199") && m(v.get("MONEY")).compareTo(money) < 0) throw new Fail("会员余额不足");
        if (v != null && m(v.get("INTEGRAL")).compareTo(payPoints) < 0) throw new Fail("会员积分不足");
        if (v != null) {
            if (pay.equals("-199")) v.put("MONEY", r2(m(v.get("MONEY")).subtract(money)));
            v.put("INTEGRAL", n(m(v.get("INTEGRAL")).subtract(payPoints).add(getPoints)));
            if (r.get("IsSms").equals("1")) {
                System.out.println("[stub SMS] to " + v.get("MOBILENO") + ": 您本次消费" + money + "元，余额" + v.get("MONEY") + "元，积分" + v.get("INTEGRAL"));
            }
        }
        JSONObject coupon = r.s.one("coupons", "COUPONCODE", b.getString("COUPONNO"));
        if (coupon != null) coupon.put("STATUS", "1");
        b.putAll(obj("STATUS", Store.PAID, "BILLDATE", String.valueOf(System.currentTimeMillis()), "PAYTYPEID", pay,
                "GETINTEGRAL", n(getPoints), "PAYINTEGRAL", n(payPoints)));
        if (!r.get("Remark").isEmpty()) b.put("REMARK", r.get("Remark"));
        r.msg = "结账成功";
        return obj("OutBillId", b.get("BILLID"), "PayMoney", money);
    }

    /**
     * Scan-to-pay stand-in: the payment code (auth_no) decides. Ending in 1 = paid "01", ending in
     * 2 = failed "02", anything else = waiting "03", which turns paid "01" on the second 000306_03
     * query of its out_trade_no.
     */
    static Object scanPay(Req r) {
        String code = r.need("auth_no", "付款码不能为空"), no = "T" + Store.fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + r.s.id();
        String result = code.endsWith("1") ? "01" : code.endsWith("2") ? "02" : "03";
        JSONObject t = obj("return_code", "01", "result_code", result,
                "return_msg", result.equals("01") ? "支付成功" : result.equals("02") ? "支付失败，付款码无效" : "等待用户输入密码",
                "out_trade_no", no, "terminal_trace", no, "pay_type", r.get("pay_type"), "total_fee", r.get("total_fee"),
                "bill_money", r.get("bill_money"), "paytypeid", r.get("paytypeid"), "auth_no", code, "queries", 0);
        r.s.rows("trades").add(t);
        return obj("obj", t);
    }
}
