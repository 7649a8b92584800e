// Stand-in backend (not the real service): the in-memory store, seeded from the JSON files in
// stubs/server/data. Everything a run changes stays in memory; a new StubServer starts afresh.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {

    static final String[] TABLES = {"company", "shop", "users", "permissions", "desks", "categories", "goods",
            "members", "paymodes", "discounts", "points", "coupons", "bills", "recharges", "expenses",
            "adjustments", "industries", "purchase"};
    /** STATUS of bills: open, paid, cancelled, voided; recharges, expenses and adjustments are "1" or voided. */
    static final String OPEN = "0", PAID = "1", CANCELLED = "2", VOID = "3";
    static final long DAY = 86400000L;

    final File dir;
    String baseUrl = "";
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();
    private long seq = 10000;

    Store(File dir) {
        this.dir = dir;
        for (String t : TABLES) {
            byte[] b = StubServer.readFile(new File(dir, t + ".json"));
            if (b == null) throw new IllegalStateException("missing seed file " + t + ".json in " + dir);
            JSONArray rows = JSON.parseObject(new String(b, StandardCharsets.UTF_8), Feature.OrderedField).getJSONArray("rows");
            tables.put(t, new ArrayList<>(rows.toJavaList(JSONObject.class)));
        }
        tables.put("trades", new ArrayList<>());
        seed();
    }

    /** stubs/server/data, found from the working directory up. */
    static File dataDir() {
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/server/data").isDirectory()) return new File(d, "stubs/server/data");
        }
        return new File("data");
    }

    /**
     * Seed times are DAY (days before today) and AT (HH:mm); they become BILLDATE ms, never later
     * than now. Coupons' VALIDDAYS become INVALIDDATE. Bill lines get names and prices from the goods.
     */
    private void seed() {
        long now = System.currentTimeMillis(), today = startOfDay(now);
        for (JSONObject o : rows("coupons")) o.put("INVALIDDATE", fmt(today + (Integer) o.remove("VALIDDAYS") * DAY, "yyyy-MM-dd"));
        String[] kinds = {"bills", "recharges", "expenses", "adjustments"};
        for (int k = 0; k < kinds.length; k++) {
            String t = kinds[k];
            for (JSONObject o : rows(t)) {
                String[] hm = ((String) o.remove("AT")).split(":");
                long at = today - (Integer) o.remove("DAY") * DAY + (Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1])) * 60000L;
                if (at >= now) at = Math.max(today, now - 60000L);
                o.put("BILLDATE", String.valueOf(at));
                o.put("BILLNO", "XSCZZCTZ".substring(2 * k, 2 * k + 2) + fmt(at, "yyyyMMdd") + o.getString("BILLID"));
                if (!t.equals("bills")) continue;
                boolean open = o.getString("STATUS").equals(OPEN);
                o.put("WRITETIME", String.valueOf(open ? at : at - 1800000L));
                if (open) o.remove("BILLDATE");
                JSONArray lines = new JSONArray();
                for (Object x : o.getJSONArray("GoodsList")) {
                    JSONObject l = (JSONObject) x;
                    lines.add(line(l.getString("GOODSID"), l.getString("SIZEID"), m(l.get("QTY")), null, m(1), ""));
                }
                o.put("GoodsList", lines);
                refresh(o);
            }
        }
    }

    // ---- lookups ----

    public List<JSONObject> rows(String table) {
        return tables.get(table);
    }

    List<JSONObject> of(String table, String key, String value) {
        return filter(rows(table), o -> value.equals(o.getString(key)));
    }

    JSONObject one(String table, String key, String value) {
        List<JSONObject> l = of(table, key, value == null ? "" : value);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject need(String table, String key, String value, String failMessage) {
        JSONObject o = one(table, key, value);
        if (o == null) throw new StubServer.Fail(failMessage);
        return o;
    }

    /** Rows shared by every company (no COMPANYID) plus the company's own. */
    List<JSONObject> forCompany(String table, String companyId) {
        return filter(rows(table), o -> o.getString("COMPANYID") == null || o.getString("COMPANYID").matches("|" + companyId));
    }

    synchronized String id() {
        return String.valueOf(++seq);
    }

    String name(String table, String id) {
        JSONObject o = one(table, "ID", id);
        return o == null ? "" : o.getString("NAME");
    }

    String payName(String id) {
        return "-199".equals(id) ? "余额支付" : name("paymodes", id);
    }

    byte[] file(String path) {
        byte[] b = uploads.get(path);
        return b != null ? b : StubServer.readFile(new File(dir, "resources/" + path));
    }

    /** The address a customer's QR code opens: the shop's member sign-up, or the member's card. */
    String signUpUrl(String companyId, String shopId, String vipId) {
        JSONObject shop = one("shop", "ID", shopId);
        if (companyId.isEmpty() && shop != null) companyId = shop.getString("COMPANYID");
        if (companyId.isEmpty()) return "";
        return baseUrl + "/wechat/" + (vipId.isEmpty() ? "signup" : "vipcard") + "?CompanyID=" + StubServer.enc(companyId)
                + "&ShopID=" + StubServer.enc(shopId) + (vipId.isEmpty() ? "" : "&VipID=" + StubServer.enc(vipId));
    }

    // ---- test hooks ----

    /** A goods row by its name (for reading the state after a job). */
    public synchronized JSONObject goods(String name) {
        return one("goods", "NAME", name);
    }

    /** The last SMS code sent to this mobile (also printed to stdout). */
    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    void newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("[stub SMS] to " + mobile + ": 验证码 " + code);
    }

    // ---- bills ----

    /** One goods line of a bill; price null = the goods' (or size's) list price. */
    JSONObject line(String goodsId, String sizeId, BigDecimal qty, BigDecimal price, BigDecimal discount, String remark) {
        JSONObject g = need("goods", "ID", goodsId, "商品不存在"), size = obj("ID", "", "SIZENAME", "", "PRICE", g.get("PRICE"),
                "PURPRICE", g.get("PURPRICE"));
        for (Object x : g.getJSONArray("SIZELIST")) if (((JSONObject) x).getString("ID").equals(sizeId)) size = (JSONObject) x;
        price = r2(price == null ? m(size.get("PRICE")) : price);
        return obj("ID", id(), "GOODSID", goodsId, "GOODSNAME", g.getString("NAME"), "SIZEID", size.getString("ID"),
                "SIZENAME", size.getString("SIZENAME"), "PRICE", price, "GOODSPRICE", price, "PURPRICE", r2(m(size.get("PURPRICE"))),
                "QTY", n(qty), "DISCOUNT", n(discount), "REMARK", remark == null ? "" : remark);
    }

    /** Recomputes the bill's sums: goods total, cost, quantity, and what was (or is to be) paid. */
    void refresh(JSONObject b) {
        BigDecimal total = m(0), cost = m(0), qty = m(0);
        for (Object x : b.getJSONArray("GoodsList")) {
            JSONObject l = (JSONObject) x;
            BigDecimal q = m(l.get("QTY"));
            l.put("MONEY", r2(m(l.get("GOODSPRICE")).multiply(q)));
            total = total.add(m(l.get("MONEY")));
            cost = cost.add(m(l.get("PURPRICE")).multiply(q));
            qty = qty.add(q);
        }
        b.put("TOTALMONEY", r2(total));
        b.put("COSTMONEY", r2(cost));
        b.put("QTY", n(qty));
        b.put("PAYMONEY", r2(total.subtract(m(b.get("FAVORMONEY"))).add(m(b.get("OTHERMONEY"))).subtract(m(b.get("INTEGRALMONEY")))));
    }

    /** The open bill on a desk, or null. */
    JSONObject openBill(String deskId) {
        for (JSONObject b : of("bills", "DESKID", deskId)) if (OPEN.equals(b.getString("STATUS"))) return b;
        return null;
    }

    // ---- json, numbers and dates ----

    /** An ordered object from key, value, key, value... */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> keep) {
        return rows.stream().filter(keep).collect(Collectors.toList());
    }

    /** A copy of a row plus key, value pairs. */
    static JSONObject with(JSONObject from, Object... kv) {
        JSONObject o = new JSONObject(true);
        o.putAll(from);
        o.putAll(obj(kv));
        return o;
    }

    static BigDecimal m(Object o) {
        try {
            return o == null || o.toString().trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal r2(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    /** A count or quantity without trailing zeros ("2", "1.5"). */
    static String n(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(ms);
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * A date parameter: ms, or "yyyy-MM-dd[ HH:mm[:ss]]" or "yyyy-MM" (a bare day or month as an
     * end means its last ms); empty gives the fallback.
     */
    static long time(String s, long fallback, boolean end) {
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            if (s.length() != p.length()) continue;
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat(p).parse(s));
                if (!end || p.length() > 10) return c.getTimeInMillis();
                c.add(p.length() == 7 ? Calendar.MONTH : Calendar.DATE, 1);
                return c.getTimeInMillis() - 1;
            } catch (ParseException ignored) {
            }
        }
        return fallback;
    }
}
