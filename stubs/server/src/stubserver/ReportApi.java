// Stand-in backend (not the real service): the day's figures, the report lists, bill and recharge
// slips, and voiding; every figure is summed from the store's bills, recharges and expenses.
package stubserver;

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

import static stubserver.Store.decimal;
import static stubserver.Store.obj;
import static stubserver.Store.round2;

class ReportApi {

    static void register(Map<String, Code> codes) {
        codes.put("5010301", ReportApi::figures);
        codes.put("5010301_01", request -> {
            String index = request.need("Index", "请选择明细");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : inPeriod(request, index.equals("3") ? "expenses" : index.equals("4") ? "recharges" : "bills")) {
                if (!index.equals("2") || !row.getString("VIPID").isEmpty()) {
                    out.add(row(request.store, row));
                }
            }
            return OrderApi.list(out);
        });
        codes.put("5010302_01", ReportApi::report);
        codes.put("5010305_01", ReportApi::sales);
        codes.put("5010307_01", ReportApi::member);
        codes.put("50102010502", request -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject expense : inPeriod(request, "expenses")) {
                out.add(row(request.store, expense));
            }
            return OrderApi.list(out);
        });
        codes.put("501020305", request -> obj("Obj",
                slip(request.store, request.store.need("recharges", "BILLID", request.get("BillId"), "单据不存在"))));
        Code bill = request -> {
            JSONObject found = request.store.need("bills", "BILLID", request.get("BillId"), "单据不存在");
            return obj("Obj", slip(request.store, found), "GoodsObj", found.get("GoodsList"));
        };
        codes.put("501020317", bill);
        codes.put("501020406", bill);
        codes.put("501020412", bill);
        codes.put("501020411", ReportApi::voidBill);
        codes.put("501020302", request -> {
            JSONObject recharge = live(request.store.need("recharges", "BILLID", request.get("BillId"), "单据不存在"));
            JSONObject member = request.store.need("members", "ID", recharge.getString("VIPID"), "会员不存在");
            BigDecimal back = decimal(recharge.get("ADDMONEY")).add(decimal(recharge.get("GIFTMONEY")));
            if (decimal(member.get("MONEY")).compareTo(back) < 0) {
                throw new Fail("会员余额不足，不能作废");
            }
            member.put("MONEY", round2(decimal(member.get("MONEY")).subtract(back)));
            recharge.put("STATUS", Store.VOID);
            request.msg = "作废成功";
            return null;
        });
        codes.put("501020614", request -> {
            live(request.store.need("expenses", "BILLID", request.get("BillId"), "单据不存在")).put("STATUS", Store.VOID);
            request.msg = "作废成功";
            return null;
        });
    }

    // ---- selection and sums ----

    /** ShipIDList ('1','2'), else ShopID, else every shop of CompanyId. */
    static Set<String> shops(Req request) {
        Set<String> out = new LinkedHashSet<>();
        for (String shopId : request.get("ShipIDList").replace("'", "").split(",")) {
            if (!shopId.trim().isEmpty()) {
                out.add(shopId.trim());
            }
        }
        if (out.isEmpty() && !request.get("ShopID").isEmpty()) {
            out.add(request.get("ShopID"));
        }
        if (out.isEmpty()) {
            for (JSONObject shop : request.store.where("shop", "COMPANYID", request.get("CompanyId"))) {
                out.add(shop.getString("ID"));
            }
        }
        if (out.isEmpty()) {
            throw new Fail("请选择门店");
        }
        return out;
    }

    /** Paid bills, or live recharges / expenses / adjustments, of the shops within BeginDate..EndDate, newest first. */
    static List<JSONObject> inPeriod(Req request, String table) {
        return inPeriod(request, table, Store.time(request.get("BeginDate"), 0, false),
                Store.time(request.get("EndDate"), System.currentTimeMillis(), true));
    }

    static List<JSONObject> inPeriod(Req request, String table, long begin, long end) {
        Set<String> shops = shops(request);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : request.store.rows(table)) {
            long time = row.getLongValue("BILLDATE");
            if (Store.PAID.equals(row.getString("STATUS")) && shops.contains(row.getString("SHOPID")) && time >= begin && time <= end) {
                out.add(row);
            }
        }
        out.sort(Comparator.comparing((JSONObject row) -> row.getLongValue("BILLDATE")).reversed());
        return out;
    }

    static JSONObject live(JSONObject row) {
        if (Store.VOID.equals(row.getString("STATUS"))) {
            throw new Fail("该单据已作废");
        }
        if (!Store.PAID.equals(row.getString("STATUS"))) {
            throw new Fail("该单据未结账，不能作废");
        }
        return row;
    }

    static BigDecimal sum(List<JSONObject> rows, String key) {
        BigDecimal total = decimal(0);
        for (JSONObject row : rows) {
            total = total.add(decimal(row.get(key)));
        }
        return round2(total);
    }

    /** Adds to the group row of key (made from init on first use): MONEY keys to cents, others as counts. */
    static void add(Map<String, JSONObject> groups, String key, Object[] init, String... sums) {
        JSONObject group = groups.computeIfAbsent(key, newKey -> obj(init));
        for (int i = 0; i < sums.length; i += 2) {
            BigDecimal value = decimal(group.get(sums[i])).add(decimal(sums[i + 1]));
            group.put(sums[i], sums[i].endsWith("MONEY") ? round2(value) : new BigDecimal(Store.plainNumber(value)));
        }
    }

    // ---- codes ----

    /**
     * The home figures: SaleMoney (paid bills), SaleVipMoney (paid bills of members), AddMoney
     * (recharges), ExpMoney (expenses), GainMoney = SaleMoney - what members paid from their
     * balance + AddMoney - ExpMoney (the money taken in), PayList = money taken per pay mode.
     */
    static Object figures(Req request) {
        List<JSONObject> bills = inPeriod(request, "bills"), adds = inPeriod(request, "recharges"), exps = inPeriod(request, "expenses");
        BigDecimal vip = decimal(0), balance = decimal(0);
        for (JSONObject bill : bills) {
            if (!bill.getString("VIPID").isEmpty()) {
                vip = vip.add(decimal(bill.get("PAYMONEY")));
            }
            if (bill.getString("PAYTYPEID").equals("-199")) {
                balance = balance.add(decimal(bill.get("PAYMONEY")));
            }
        }
        BigDecimal sale = sum(bills, "PAYMONEY"), add = sum(adds, "ADDMONEY"), exp = sum(exps, "EXPENDMONEY");
        return obj("SaleMoney", sale, "SaleVipMoney", round2(vip), "AddMoney", add, "ExpMoney", exp,
                "GainMoney", round2(sale.subtract(balance).add(add).subtract(exp)), "PayList", payModes(request.store, bills, adds));
    }

    /** One row per pay mode: PAYTYPEID, PAYTYPENAME, MONEY (what the bills, then the recharges, took in it). */
    static List<JSONObject> payModes(Store store, List<JSONObject> bills, List<JSONObject> recharges) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        List<JSONObject> records = new ArrayList<>(bills);
        records.addAll(recharges);
        for (JSONObject row : records) {
            String id = row.getString("PAYTYPEID");
            add(groups, id, new Object[]{"PAYTYPEID", id, "PAYTYPENAME", store.payName(id)},
                    "MONEY", row.getString(row.containsKey("GoodsList") ? "PAYMONEY" : "ADDMONEY"));
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * Report lists by Type: 0 by day, 1 by goods, 2 bills, 3 recharges, 4 expenses, 5 member
     * adjustments, 6 pay modes, 7 members' consumption; paged by PN (from 1).
     */
    static Object report(Req request) {
        if (!request.get("Type").matches("[0-7]")) {
            throw new Fail("未知报表类型");
        }
        int type = Integer.parseInt(request.get("Type"));
        List<JSONObject> rows = new ArrayList<>();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        if (type == 0) {
            for (JSONObject bill : inPeriod(request, "bills")) {
                day(groups, bill, bill.getString("PAYMONEY"),
                        decimal(bill.get("PAYMONEY")).subtract(decimal(bill.get("COSTMONEY"))).toPlainString());
            }
            // a day with only recharges or expenses still gets its row, with no sales
            for (JSONObject recharge : inPeriod(request, "recharges")) {
                day(groups, recharge, "0", "0");
            }
            for (JSONObject expense : inPeriod(request, "expenses")) {
                day(groups, expense, "0", "0");
            }
            rows.addAll(groups.values());
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("DateStr")).reversed());
        } else if (type == 1) {
            rows = goods(inPeriod(request, "bills"), "MONEY");
        } else if (type >= 2 && type <= 5) {
            for (JSONObject row : inPeriod(request, Store.KINDS[type - 2])) {
                rows.add(row(request.store, row));
            }
        } else if (type == 6) {
            rows = payModes(request.store, inPeriod(request, "bills"), inPeriod(request, "recharges"));
        } else {
            for (JSONObject bill : inPeriod(request, "bills")) {
                JSONObject member = request.store.one("members", "ID", bill.getString("VIPID"));
                if (member == null) {
                    continue;
                }
                add(groups, member.getString("ID"), new Object[]{"VIPID", member.get("ID"), "VIPCODE", member.get("CODE"),
                        "VIPNAME", member.get("NAME"), "MOBILENO", member.get("MOBILENO")}, "SALEMONEY", bill.getString("PAYMONEY"),
                        "SALECOUNT", "1");
            }
            rows.addAll(groups.values());
            rows.sort(Comparator.comparing((JSONObject row) -> decimal(row.get("SALEMONEY"))).reversed());
        }
        return page(request, rows, "List");
    }

    /** Adds to the row of the record's day: DateStr, MONEY (paid bills), GAINMONEY (money less cost). */
    static void day(Map<String, JSONObject> groups, JSONObject row, String money, String gain) {
        String date = Store.fmt(row.getLongValue("BILLDATE"), "yyyy-MM-dd");
        add(groups, date, new Object[]{"DateStr", date}, "MONEY", money, "GAINMONEY", gain);
    }

    /** One row per goods (and size) sold: GOODSNAME, QTY, MONEY, GAINMONEY (money less cost), sorted by key, largest first. */
    static List<JSONObject> goods(List<JSONObject> bills, String sortKey) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject bill : bills) {
            for (Object item : bill.getJSONArray("GoodsList")) {
                JSONObject line = (JSONObject) item;
                BigDecimal qty = decimal(line.get("QTY")), money = decimal(line.get("MONEY"));
                String size = line.getString("SIZENAME");
                add(groups, line.getString("GOODSID") + "/" + line.getString("SIZEID"), new Object[]{"GOODSID", line.get("GOODSID"),
                        "GOODSNAME", line.getString("GOODSNAME") + (size.isEmpty() ? "" : "(" + size + ")"), "SIZENAME", size},
                        "QTY", qty.toPlainString(), "MONEY", money.toPlainString(),
                        "GAINMONEY", money.subtract(decimal(line.get("PURPRICE")).multiply(qty)).toPlainString());
            }
        }
        List<JSONObject> rows = new ArrayList<>(groups.values());
        rows.sort(Comparator.comparing((JSONObject row) -> decimal(row.get(sortKey))).reversed());
        return rows;
    }

    /** Page PN (from 1) of the rows, 5 rows a page: the rows under key, PageSize, PageCount. */
    static JSONObject page(Req request, List<JSONObject> rows, String key) {
        int size = 5, from = Math.min(rows.size(), (Integer.parseInt(request.get("PN")) - 1) * size);
        return obj(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "PageSize", size,
                "PageCount", (rows.size() + size - 1) / size);
    }

    /** Goods sold on DateStr by quantity (OrderType 0), or in its month by money (OrderType 1): SumInfo, PageData. */
    static Object sales(Req request) {
        String date = request.need("DateStr", "请选择日期");
        boolean month = request.get("OrderType").equals("1");
        String period = month && date.length() >= 7 ? date.substring(0, 7) : date;
        long begin = Store.time(period, -1, false);
        if (begin < 0) {
            throw new Fail("日期格式错误");
        }
        List<JSONObject> rows = goods(inPeriod(request, "bills", begin, Store.time(period, -1, true)), month ? "MONEY" : "QTY");
        for (JSONObject row : rows) {
            row.put("DateStr", date);
        }
        return obj("SumInfo", obj("QTY", new BigDecimal(Store.plainNumber(sum(rows, "QTY"))), "MONEY", sum(rows, "MONEY"),
                "GAINMONEY", sum(rows, "GAINMONEY")), "PageData", page(request, rows, "DataArr"));
    }

    /** One member's consumption within BeginDate..EndDate: last time, highest, average, top goods, totals. */
    static Object member(Req request) {
        JSONObject member = request.store.need("members", "ID", request.get("VipId"), "会员不存在");
        List<JSONObject> bills = new ArrayList<>();
        for (JSONObject bill : inPeriod(request, "bills")) {
            if (member.getString("ID").equals(bill.getString("VIPID"))) {
                bills.add(bill);
            }
        }
        BigDecimal total = sum(bills, "PAYMONEY"), max = decimal(0);
        for (JSONObject bill : bills) {
            max = max.max(decimal(bill.get("PAYMONEY")));
        }
        List<JSONObject> top = goods(bills, "QTY");
        return obj("LastSaleTime", bills.isEmpty() ? "" : Store.fmt(bills.get(0).getLongValue("BILLDATE"), "yyyy-MM-dd HH:mm"),
                "MaxSaleMoney", round2(max),
                "OneSaleMoney", bills.isEmpty() ? round2(max) : total.divide(new BigDecimal(bills.size()), 2, RoundingMode.HALF_UP),
                "GoodsList", top.subList(0, Math.min(5, top.size())),
                "SumInfo", obj("VIPNAME", member.get("NAME"), "VIPCODE", member.get("CODE"), "SALECOUNT", String.valueOf(bills.size()),
                        "SALEMONEY", total, "MONEY", member.get("MONEY"), "INTEGRAL", member.get("INTEGRAL")));
    }

    /** Voids a paid bill: the member gets back what was paid from the balance and the points move back. */
    static Object voidBill(Req request) {
        JSONObject bill = live(request.store.need("bills", "BILLID", request.get("BillId"), "单据不存在"));
        JSONObject member = request.store.one("members", "ID", bill.getString("VIPID")),
                coupon = request.store.one("coupons", "COUPONCODE", bill.getString("COUPONNO"));
        if (member != null && bill.getString("PAYTYPEID").equals("-199")) {
            member.put("MONEY", round2(decimal(member.get("MONEY")).add(decimal(bill.get("PAYMONEY")))));
        }
        if (member != null) {
            member.put("INTEGRAL", Store.plainNumber(decimal(member.get("INTEGRAL")).subtract(decimal(bill.get("GETINTEGRAL")))
                    .add(decimal(bill.get("PAYINTEGRAL")))));
        }
        if (coupon != null) {
            coupon.put("STATUS", "0");
        }
        bill.put("STATUS", Store.VOID);
        request.msg = "作废成功";
        return null;
    }

    // ---- rows and slips ----

    /** A list row of a bill, recharge, expense or adjustment (the fields of the report beans). */
    static JSONObject row(Store store, JSONObject row) {
        JSONObject member = vip(store, row), listRow = obj("BILLID", row.get("BILLID"), "BILLNO", row.get("BILLNO"), "SHOPID", row.get("SHOPID"),
                "SHOPNAME", store.name("shop", row.getString("SHOPID")), "DATESTR", Store.fmt(row.getLongValue("BILLDATE"), "yyyy-MM-dd HH:mm"),
                "VIPID", member.get("ID"), "VIPCODE", member.get("CODE"), "VIPNAME", member.get("NAME"),
                "PAYTYPENAME", store.payName(row.getString("PAYTYPEID")), "EMPNAME", store.name("users", row.getString("USERID")),
                "REMARK", row.get("REMARK"));
        listRow.putAll(obj("FDATE", listRow.get("DATESTR"), "SALEEMPNAME", listRow.get("EMPNAME"), "USERNAME", listRow.get("EMPNAME"),
                "BILLDATE", listRow.get("DATESTR")));
        if (row.containsKey("GoodsList")) {
            listRow.putAll(obj("DESKNAME", row.get("DESKNAME"),
                    "ITEMNAME", row.getString("DESKNAME").isEmpty() ? row.get("ORDERTYPENAME") : row.get("DESKNAME"),
                    "MONEY", row.get("PAYMONEY"), "PAYMONEY", row.get("PAYMONEY"), "TOTALMONEY", row.get("TOTALMONEY")));
        } else if (row.containsKey("ADDMONEY")) {
            BigDecimal sum = round2(decimal(row.get("ADDMONEY")).add(decimal(row.get("GIFTMONEY"))));
            listRow.putAll(obj("ITEMNAME", member.get("NAME"), "MONEY", row.get("ADDMONEY"), "ADDMONEY", row.get("ADDMONEY"),
                    "GIFTMONEY", row.get("GIFTMONEY"), "ADDSUMMONEY", sum, "SUMMONEY", sum));
        } else if (row.containsKey("EXPENDMONEY")) {
            listRow.putAll(obj("ITEMNAME", row.get("ITEMNAME"), "MONEY", row.get("EXPENDMONEY"), "EXPENDMONEY", row.get("EXPENDMONEY")));
        } else {
            listRow.putAll(obj("TYPENAME", row.get("TYPENAME"), "OLDVALUE", row.get("OLDVALUE"), "ADJUSTVALUE", row.get("ADJUSTVALUE"),
                    "NEWVALUE", row.get("NEWVALUE")));
        }
        return listRow;
    }

    static JSONObject vip(Store store, JSONObject row) {
        JSONObject member = store.one("members", "ID", row.getString("VIPID"));
        return member != null ? member : obj("ID", "", "CODE", "", "NAME", "", "MOBILENO", "", "MONEY", "", "INTEGRAL", "", "OPENID", "");
    }

    /** A record as its slip (and a bill as its detail): its fields plus shop, company, cashier, member and pay mode. */
    static JSONObject slip(Store store, JSONObject row) {
        JSONObject shop = store.one("shop", "ID", row.getString("SHOPID")), member = vip(store, row), slip = Store.with(row);
        long time = row.containsKey("BILLDATE") ? row.getLongValue("BILLDATE") : row.getLongValue("WRITETIME");
        slip.remove("GoodsList");
        slip.putAll(obj("BILLDATE", String.valueOf(time), "BILLTIME", Store.fmt(time, "yyyy-MM-dd HH:mm:ss"),
                "COMPANYNAME", store.name("company", shop.getString("COMPANYID")), "SHOPNAME", shop.get("NAME"), "SHOPTEL", shop.get("TEL"),
                "SHOPADDRESS", shop.get("ADDRESS"), "USERNAME", store.name("users", row.getString("USERID")),
                "SALESMAN", store.name("users", row.getString("USERID")), "PAYTYPENAME", store.payName(row.getString("PAYTYPEID")),
                "VIPCODE", member.get("CODE"), "VIPNAME", member.get("NAME"), "VIPMOBILENO", member.get("MOBILENO"),
                "VIPTEL", member.get("MOBILENO"), "VIPMONEY", member.get("MONEY"), "CURRMONEY", member.get("MONEY"),
                "CURRINTEGRAL", member.get("INTEGRAL"), "INTEGRAL", member.get("INTEGRAL"), "OPENID", member.get("OPENID")));
        if (row.containsKey("ADDMONEY")) {
            slip.put("ADDSUMMONEY", round2(decimal(row.get("ADDMONEY")).add(decimal(row.get("GIFTMONEY")))));
        }
        return slip;
    }
}
