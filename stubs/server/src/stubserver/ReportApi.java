// Stand-in backend (not the real service): the day's figures, the report lists, bill and recharge
// slips, and voiding; every figure is summed from the store's bills, recharges and expenses.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Code;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.m;
import static stubserver.Store.obj;
import static stubserver.Store.r2;

class ReportApi {

    /** The record tables of the report lists by Type 2, 3, 4, 5. */
    static final String[] KINDS = {"bills", "recharges", "expenses", "adjustments"};

    static void register(Map<String, Code> c) {
        c.put("5010301", ReportApi::figures);
        c.put("5010301_01", r -> {
            String index = r.need("Index", "请选择明细");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : in(r, index.equals("3") ? "expenses" : index.equals("4") ? "recharges" : "bills")) {
                if (!index.equals("2") || !o.getString("VIPID").isEmpty()) out.add(row(r.s, o));
            }
            return OrderApi.list(out);
        });
        c.put("5010302_01", ReportApi::report);
        c.put("5010305_01", ReportApi::sales);
        c.put("5010307_01", ReportApi::member);
        c.put("50102010502", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : in(r, "expenses")) out.add(row(r.s, e));
            return OrderApi.list(out);
        });
        c.put("501020305", r -> obj("Obj", slip(r.s, r.s.need("recharges", "BILLID", r.get("BillId"), "单据不存在"))));
        Code bill = r -> {
            JSONObject b = r.s.need("bills", "BILLID", r.get("BillId"), "单据不存在");
            return obj("Obj", slip(r.s, b), "GoodsObj", b.get("GoodsList"));
        };
        c.put("501020317", bill);
        c.put("501020406", bill);
        c.put("501020412", bill);
        c.put("501020411", ReportApi::voidBill);
        c.put("501020302", r -> {
            JSONObject x = live(r.s.need("recharges", "BILLID", r.get("BillId"), "单据不存在"));
            JSONObject v = r.s.need("members", "ID", x.getString("VIPID"), "会员不存在");
            BigDecimal back = m(x.get("ADDMONEY")).add(m(x.get("GIFTMONEY")));
            if (m(v.get("MONEY")).compareTo(back) < 0) throw new Fail("会员余额不足，不能作废");
            v.put("MONEY", r2(m(v.get("MONEY")).subtract(back)));
            x.put("STATUS", Store.VOID);
            r.msg = "作废成功";
            return null;
        });
        c.put("501020614", r -> {
            live(r.s.need("expenses", "BILLID", r.get("BillId"), "单据不存在")).put("STATUS", Store.VOID);
            r.msg = "作废成功";
            return null;
        });
    }

    // ---- selection and sums ----

    /** ShipIDList ('1','2'), else ShopID, else every shop of CompanyId. */
    static Set<String> shops(Req r) {
        Set<String> out = new LinkedHashSet<>();
        for (String s : r.get("ShipIDList").replace("'", "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        if (out.isEmpty() && !r.get("ShopID").isEmpty()) out.add(r.get("ShopID"));
        if (out.isEmpty()) for (JSONObject s : r.s.of("shop", "COMPANYID", r.get("CompanyId"))) out.add(s.getString("ID"));
        if (out.isEmpty()) throw new Fail("请选择门店");
        return out;
    }

    /** Paid bills, or live recharges / expenses / adjustments, of the shops within BeginDate..EndDate, newest first. */
    static List<JSONObject> in(Req r, String table) {
        return in(r, table, Store.time(r.get("BeginDate"), 0, false), Store.time(r.get("EndDate"), System.currentTimeMillis(), true));
    }

    static List<JSONObject> in(Req r, String table, long begin, long end) {
        Set<String> shops = shops(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : r.s.rows(table)) {
            long t = o.getLongValue("BILLDATE");
            if (Store.PAID.equals(o.getString("STATUS")) && shops.contains(o.getString("SHOPID")) && t >= begin && t <= end) out.add(o);
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("BILLDATE")).reversed());
        return out;
    }

    static JSONObject live(JSONObject o) {
        if (Store.VOID.equals(o.getString("STATUS"))) throw new Fail("该单据已作废");
        if (!Store.PAID.equals(o.getString("STATUS"))) throw new Fail("该单据未结账，不能作废");
        return o;
    }

    static BigDecimal sum(List<JSONObject> rows, String key) {
        BigDecimal s = m(0);
        for (JSONObject o : rows) s = s.add(m(o.get(key)));
        return r2(s);
    }

    /** Adds to the group row of key (made from init on first use): MONEY keys to cents, others as counts. */
    static void add(Map<String, JSONObject> groups, String key, Object[] init, String... sums) {
        JSONObject g = groups.computeIfAbsent(key, k -> obj(init));
        for (int i = 0; i < sums.length; i += 2) {
            BigDecimal v = m(g.get(sums[i])).add(m(sums[i + 1]));
            g.put(sums[i], sums[i].endsWith("MONEY") ? r2(v) : new BigDecimal(Store.n(v)));
        }
    }

    // ---- codes ----

    /**
     * The home figures: SaleMoney (paid bills), SaleVipMoney (paid bills of members), AddMoney
     * (recharges), ExpMoney (expenses), GainMoney = SaleMoney - what members paid from their
     * balance + AddMoney - ExpMoney (the money taken in), PayList = money taken per pay mode.
     */
    static Object figures(Req r) {
        List<JSONObject> bills = in(r, "bills"), adds = in(r, "recharges"), exps = in(r, "expenses");
        BigDecimal vip = m(0), balance = m(0);
        Map<String, JSONObject> pay = new LinkedHashMap<>();
        for (JSONObject b : bills) {
            if (!b.getString("VIPID").isEmpty()) vip = vip.add(m(b.get("PAYMONEY")));
            if (b.getString("PAYTYPEID").equals("-199")) balance = balance.add(m(b.get("PAYMONEY")));
            add(pay, b.getString("PAYTYPEID"), payInit(r.s, b), "MONEY", b.getString("PAYMONEY"));
        }
        for (JSONObject x : adds) add(pay, x.getString("PAYTYPEID"), payInit(r.s, x), "MONEY", x.getString("ADDMONEY"));
        BigDecimal sale = sum(bills, "PAYMONEY"), add = sum(adds, "ADDMONEY"), exp = sum(exps, "EXPENDMONEY");
        return obj("SaleMoney", sale, "SaleVipMoney", r2(vip), "AddMoney", add, "ExpMoney", exp,
                "GainMoney", r2(sale.subtract(balance).add(add).subtract(exp)), "PayList", new ArrayList<>(pay.values()));
    }

    static Object[] payInit(Store s, JSONObject o) {
        return new Object[]{"PAYTYPEID", o.getString("PAYTYPEID"), "PAYTYPENAME", s.payName(o.getString("PAYTYPEID")), "MONEY", r2(m(0))};
    }

    /**
     * Report lists by Type: 0 by day, 1 by goods, 2 bills, 3 recharges, 4 expenses, 5 member
     * adjustments, 6 pay modes, 7 members' consumption; paged by PN (from 1) and PageSize.
     */
    static Object report(Req r) {
        if (!r.get("Type").matches("[0-7]")) throw new Fail("未知报表类型");
        int type = Integer.parseInt(r.get("Type"));
        List<JSONObject> rows = new ArrayList<>();
        Map<String, JSONObject> g = new LinkedHashMap<>();
        if (type == 0) {
            for (JSONObject b : in(r, "bills")) {
                day(g, b, "SALEMONEY", b.getString("PAYMONEY"), "MONEY", b.getString("PAYMONEY"), "QTY", b.getString("QTY"),
                        "GAINMONEY", m(b.get("PAYMONEY")).subtract(m(b.get("COSTMONEY"))).toPlainString(), "BILLCOUNT", "1",
                        "SALEVIPMONEY", b.getString("VIPID").isEmpty() ? "0" : b.getString("PAYMONEY"));
            }
            for (JSONObject x : in(r, "recharges")) day(g, x, "ADDMONEY", x.getString("ADDMONEY"));
            for (JSONObject x : in(r, "expenses")) day(g, x, "EXPMONEY", x.getString("EXPENDMONEY"));
            rows.addAll(g.values());
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("DateStr")).reversed());
        } else if (type == 1) {
            rows = goods(in(r, "bills"), "MONEY");
        } else if (type >= 2 && type <= 5) {
            for (JSONObject o : in(r, KINDS[type - 2])) rows.add(row(r.s, o));
        } else if (type == 6) {
            for (JSONObject b : in(r, "bills")) add(g, b.getString("PAYTYPEID"), payInit(r.s, b), "MONEY", b.getString("PAYMONEY"), "COUNT", "1");
            for (JSONObject x : in(r, "recharges")) add(g, x.getString("PAYTYPEID"), payInit(r.s, x), "MONEY", x.getString("ADDMONEY"), "COUNT", "1");
            rows.addAll(g.values());
        } else {
            for (JSONObject b : in(r, "bills")) {
                JSONObject v = r.s.one("members", "ID", b.getString("VIPID"));
                if (v == null) continue;
                add(g, v.getString("ID"), new Object[]{"VIPID", v.get("ID"), "VIPCODE", v.get("CODE"), "VIPNAME", v.get("NAME"),
                        "MOBILENO", v.get("MOBILENO")}, "SALEMONEY", b.getString("PAYMONEY"), "SALECOUNT", "1");
            }
            rows.addAll(g.values());
            rows.sort(Comparator.comparing((JSONObject o) -> m(o.get("SALEMONEY"))).reversed());
        }
        return page(r, rows, "List");
    }

    static void day(Map<String, JSONObject> g, JSONObject o, String... sums) {
        String d = Store.fmt(o.getLongValue("BILLDATE"), "yyyy-MM-dd");
        Object[] init = {"DateStr", d, "DATESTR", d, "SALEMONEY", 0, "MONEY", 0, "GAINMONEY", 0, "QTY", 0, "BILLCOUNT", 0,
                "SALEVIPMONEY", 0, "ADDMONEY", 0, "EXPMONEY", 0};
        add(g, d, init, "SALEMONEY", "0", "MONEY", "0", "GAINMONEY", "0", "SALEVIPMONEY", "0", "ADDMONEY", "0", "EXPMONEY", "0");
        add(g, d, init, sums);
    }

    /** One row per goods (and size) sold: GOODSNAME, QTY, MONEY, GAINMONEY (money less cost), sorted by key, largest first. */
    static List<JSONObject> goods(List<JSONObject> bills, String sortKey) {
        Map<String, JSONObject> g = new LinkedHashMap<>();
        for (JSONObject b : bills) {
            for (Object x : b.getJSONArray("GoodsList")) {
                JSONObject l = (JSONObject) x;
                BigDecimal q = m(l.get("QTY")), money = m(l.get("MONEY"));
                String size = l.getString("SIZENAME");
                add(g, l.getString("GOODSID") + "/" + l.getString("SIZEID"), new Object[]{"GOODSID", l.get("GOODSID"),
                        "GOODSNAME", l.getString("GOODSNAME") + (size.isEmpty() ? "" : "(" + size + ")"), "SIZENAME", size},
                        "QTY", q.toPlainString(), "MONEY", money.toPlainString(),
                        "GAINMONEY", money.subtract(m(l.get("PURPRICE")).multiply(q)).toPlainString());
            }
        }
        List<JSONObject> rows = new ArrayList<>(g.values());
        rows.sort(Comparator.comparing((JSONObject o) -> m(o.get(sortKey))).reversed());
        return rows;
    }

    /** One page of rows: PN (from 1), PageSize rows (5 when the request names none). */
    static JSONObject page(Req r, List<JSONObject> rows, String key) {
        int size = Math.max(1, r.get("PageSize").isEmpty() ? 5 : Integer.parseInt(r.get("PageSize")));
        int pn = Math.max(1, r.get("PN").isEmpty() ? 1 : Integer.parseInt(r.get("PN")));
        int from = Math.min(rows.size(), (pn - 1) * size);
        return obj(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "PageSize", size, "PN", pn,
                "PageCount", (rows.size() + size - 1) / size, "RecordCount", rows.size());
    }

    /** Goods sold on DateStr by quantity (OrderType 0), or in its month by money (OrderType 1): SumInfo, PageData. */
    static Object sales(Req r) {
        String date = r.need("DateStr", "请选择日期");
        boolean month = r.get("OrderType").equals("1");
        String period = month && date.length() >= 7 ? date.substring(0, 7) : date;
        long begin = Store.time(period, -1, false);
        if (begin < 0) throw new Fail("日期格式错误");
        List<JSONObject> rows = goods(in(r, "bills", begin, Store.time(period, -1, true)), month ? "MONEY" : "QTY");
        for (JSONObject o : rows) o.put("DateStr", date);
        return obj("SumInfo", obj("QTY", new BigDecimal(Store.n(sum(rows, "QTY"))), "MONEY", sum(rows, "MONEY"), "GAINMONEY", sum(rows, "GAINMONEY")),
                "PageData", page(r, rows, "DataArr"));
    }

    /** One member's consumption within BeginDate..EndDate: last time, highest, average, top goods, totals. */
    static Object member(Req r) {
        JSONObject v = r.s.need("members", "ID", r.get("VipId"), "会员不存在");
        List<JSONObject> bills = new ArrayList<>();
        for (JSONObject b : in(r, "bills")) if (v.getString("ID").equals(b.getString("VIPID"))) bills.add(b);
        BigDecimal total = sum(bills, "PAYMONEY"), max = m(0);
        for (JSONObject b : bills) max = max.max(m(b.get("PAYMONEY")));
        List<JSONObject> top = goods(bills, "QTY");
        return obj("LastSaleTime", bills.isEmpty() ? "" : Store.fmt(bills.get(0).getLongValue("BILLDATE"), "yyyy-MM-dd HH:mm"),
                "MaxSaleMoney", r2(max), "OneSaleMoney", bills.isEmpty() ? r2(max) : total.divide(new BigDecimal(bills.size()), 2, RoundingMode.HALF_UP),
                "GoodsList", top.subList(0, Math.min(5, top.size())),
                "SumInfo", obj("VIPNAME", v.get("NAME"), "VIPCODE", v.get("CODE"), "SALECOUNT", String.valueOf(bills.size()),
                        "SALEMONEY", total, "MONEY", v.get("MONEY"), "INTEGRAL", v.get("INTEGRAL")));
    }

    /** Voids a paid bill: the member gets back what was paid from the balance and the points move back. */
    static Object voidBill(Req r) {
        JSONObject b = live(r.s.need("bills", "BILLID", r.get("BillId"), "单据不存在"));
        JSONObject v = r.s.one("members", "ID", b.getString("VIPID")), coupon = r.s.one("coupons", "COUPONCODE", b.getString("COUPONNO"));
        if (v != null && b.getString("PAYTYPEID").equals("-199")) v.put("MONEY", r2(m(v.get("MONEY")).add(m(b.get("PAYMONEY")))));
        if (v != null) v.put("INTEGRAL", Store.n(m(v.get("INTEGRAL")).subtract(m(b.get("GETINTEGRAL"))).add(m(b.get("PAYINTEGRAL")))));
        if (coupon != null) coupon.put("STATUS", "0");
        b.put("STATUS", Store.VOID);
        r.msg = "作废成功";
        return null;
    }

    // ---- rows and slips ----

    /** A list row of a bill, recharge, expense or adjustment (the fields of the report beans). */
    static JSONObject row(Store s, JSONObject o) {
        JSONObject v = vip(s, o), x = obj("BILLID", o.get("BILLID"), "BILLNO", o.get("BILLNO"), "SHOPID", o.get("SHOPID"),
                "SHOPNAME", s.name("shop", o.getString("SHOPID")), "DATESTR", Store.fmt(o.getLongValue("BILLDATE"), "yyyy-MM-dd HH:mm"),
                "VIPID", v.get("ID"), "VIPCODE", v.get("CODE"), "VIPNAME", v.get("NAME"), "PAYTYPENAME", s.payName(o.getString("PAYTYPEID")),
                "EMPNAME", s.name("users", o.getString("USERID")), "REMARK", o.get("REMARK"));
        x.putAll(obj("FDATE", x.get("DATESTR"), "SALEEMPNAME", x.get("EMPNAME"), "USERNAME", x.get("EMPNAME"), "BILLDATE", x.get("DATESTR")));
        if (o.containsKey("GoodsList")) {
            x.putAll(obj("DESKNAME", o.get("DESKNAME"), "ITEMNAME", o.getString("DESKNAME").isEmpty() ? o.get("ORDERTYPENAME") : o.get("DESKNAME"),
                    "MONEY", o.get("PAYMONEY"), "PAYMONEY", o.get("PAYMONEY"), "TOTALMONEY", o.get("TOTALMONEY")));
        } else if (o.containsKey("ADDMONEY")) {
            BigDecimal sum = r2(m(o.get("ADDMONEY")).add(m(o.get("GIFTMONEY"))));
            x.putAll(obj("ITEMNAME", v.get("NAME"), "MONEY", o.get("ADDMONEY"), "ADDMONEY", o.get("ADDMONEY"), "GIFTMONEY", o.get("GIFTMONEY"),
                    "ADDSUMMONEY", sum, "SUMMONEY", sum));
        } else if (o.containsKey("EXPENDMONEY")) {
            x.putAll(obj("ITEMNAME", o.get("ITEMNAME"), "MONEY", o.get("EXPENDMONEY"), "EXPENDMONEY", o.get("EXPENDMONEY")));
        } else {
            x.putAll(obj("TYPENAME", o.get("TYPENAME"), "OLDVALUE", o.get("OLDVALUE"), "ADJUSTVALUE", o.get("ADJUSTVALUE"), "NEWVALUE", o.get("NEWVALUE")));
        }
        return x;
    }

    static JSONObject vip(Store s, JSONObject o) {
        JSONObject v = s.one("members", "ID", o.getString("VIPID"));
        return v != null ? v : obj("ID", "", "CODE", "", "NAME", "", "MOBILENO", "", "MONEY", "", "INTEGRAL", "", "OPENID", "");
    }

    /** A record as its slip (and a bill as its detail): its fields plus shop, company, cashier, member and pay mode. */
    static JSONObject slip(Store s, JSONObject o) {
        JSONObject shop = s.one("shop", "ID", o.getString("SHOPID")), v = vip(s, o), n = Store.with(o);
        long time = o.containsKey("BILLDATE") ? o.getLongValue("BILLDATE") : o.getLongValue("WRITETIME");
        n.remove("GoodsList");
        n.putAll(obj("BILLDATE", String.valueOf(time), "BILLTIME", Store.fmt(time, "yyyy-MM-dd HH:mm:ss"),
                "COMPANYNAME", s.name("company", shop.getString("COMPANYID")), "SHOPNAME", shop.get("NAME"), "SHOPTEL", shop.get("TEL"),
                "SHOPADDRESS", shop.get("ADDRESS"), "USERNAME", s.name("users", o.getString("USERID")),
                "SALESMAN", s.name("users", o.getString("USERID")), "PAYTYPENAME", s.payName(o.getString("PAYTYPEID")),
                "VIPCODE", v.get("CODE"), "VIPNAME", v.get("NAME"), "VIPMOBILENO", v.get("MOBILENO"), "VIPTEL", v.get("MOBILENO"),
                "VIPMONEY", v.get("MONEY"), "CURRMONEY", v.get("MONEY"), "CURRINTEGRAL", v.get("INTEGRAL"), "INTEGRAL", v.get("INTEGRAL"),
                "OPENID", v.get("OPENID")));
        if (o.containsKey("ADDMONEY")) n.put("ADDSUMMONEY", r2(m(o.get("ADDMONEY")).add(m(o.get("GIFTMONEY")))));
        return n;
    }
}
