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
    /** The record tables, in the order of the report list Types 2-5 and of the bill number prefixes XS, CZ, ZC, TZ. */
    static final String[] KINDS = {"bills", "recharges", "expenses", "adjustments"};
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
        for (String table : TABLES) {
            byte[] bytes = StubServer.readFile(new File(dir, table + ".json"));
            if (bytes == null) {
                throw new IllegalStateException("missing seed file " + table + ".json in " + dir);
            }
            JSONArray rows = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField).getJSONArray("rows");
            tables.put(table, new ArrayList<>(rows.toJavaList(JSONObject.class)));
        }
        tables.put("trades", new ArrayList<>());
        seed();
    }

    /** stubs/server/data, found from the working directory up. */
    static File dataDir() {
        for (File folder = new File("").getAbsoluteFile(); folder != null; folder = folder.getParentFile()) {
            if (new File(folder, "stubs/server/data").isDirectory()) {
                return new File(folder, "stubs/server/data");
            }
        }
        return new File("data");
    }

    /**
     * Seed times are DAY (days before today) and AT (HH:mm); they become BILLDATE ms, never later
     * than now. Coupons' VALIDDAYS become INVALIDDATE. Bill lines get names and prices from the goods.
     */
    private void seed() {
        long now = System.currentTimeMillis(), today = startOfDay(now);
        for (JSONObject coupon : rows("coupons")) {
            coupon.put("INVALIDDATE", fmt(today + (Integer) coupon.remove("VALIDDAYS") * DAY, "yyyy-MM-dd"));
        }
        for (int k = 0; k < KINDS.length; k++) {
            String table = KINDS[k];
            for (JSONObject row : rows(table)) {
                String[] hourMinute = ((String) row.remove("AT")).split(":");
                long at = today - (Integer) row.remove("DAY") * DAY
                        + (Long.parseLong(hourMinute[0]) * 60 + Long.parseLong(hourMinute[1])) * 60000L;
                if (at >= now) {
                    at = Math.max(today, now - 60000L);
                }
                row.put("BILLDATE", String.valueOf(at));
                row.put("BILLNO", "XSCZZCTZ".substring(2 * k, 2 * k + 2) + fmt(at, "yyyyMMdd") + row.getString("BILLID"));
                if (!table.equals("bills")) {
                    continue;
                }
                boolean open = row.getString("STATUS").equals(OPEN);
                row.put("WRITETIME", String.valueOf(open ? at : at - 1800000L));
                if (open) {
                    row.remove("BILLDATE");
                }
                JSONArray lines = new JSONArray();
                for (Object item : row.getJSONArray("GoodsList")) {
                    JSONObject seedLine = (JSONObject) item;
                    lines.add(line(seedLine.getString("GOODSID"), seedLine.getString("SIZEID"), decimal(seedLine.get("QTY")), null,
                            decimal(1), ""));
                }
                row.put("GoodsList", lines);
                refresh(row);
            }
        }
    }

    // ---- lookups ----

    public List<JSONObject> rows(String table) {
        return tables.get(table);
    }

    List<JSONObject> where(String table, String key, String value) {
        return filter(rows(table), row -> value.equals(row.getString(key)));
    }

    JSONObject one(String table, String key, String value) {
        List<JSONObject> found = where(table, key, value == null ? "" : value);
        return found.isEmpty() ? null : found.get(0);
    }

    JSONObject need(String table, String key, String value, String failMessage) {
        JSONObject row = one(table, key, value);
        if (row == null) {
            throw new StubServer.Fail(failMessage);
        }
        return row;
    }

    /** Rows shared by every company (no COMPANYID) plus the company's own. */
    List<JSONObject> forCompany(String table, String companyId) {
        return filter(rows(table), row -> row.getString("COMPANYID") == null || row.getString("COMPANYID").matches("|" + companyId));
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String name(String table, String id) {
        JSONObject row = one(table, "ID", id);
        return row == null ? "" : row.getString("NAME");
    }

    String payName(String id) {
        return "-199".equals(id) ? "余额支付" : name("paymodes", id);
    }

    byte[] file(String path) {
        byte[] bytes = uploads.get(path);
        return bytes != null ? bytes : StubServer.readFile(new File(dir, "resources/" + path));
    }

    /** The address a customer's QR code opens: the shop's member sign-up, or the member's card. */
    String signUpUrl(String companyId, String shopId, String vipId) {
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
        JSONObject goods = need("goods", "ID", goodsId, "商品不存在"), size = obj("ID", "", "SIZENAME", "", "PRICE", goods.get("PRICE"),
                "PURPRICE", goods.get("PURPRICE"));
        for (Object item : goods.getJSONArray("SIZELIST")) {
            if (((JSONObject) item).getString("ID").equals(sizeId)) {
                size = (JSONObject) item;
            }
        }
        price = round2(price == null ? decimal(size.get("PRICE")) : price);
        return obj("ID", nextId(), "GOODSID", goodsId, "GOODSNAME", goods.getString("NAME"), "SIZEID", size.getString("ID"),
                "SIZENAME", size.getString("SIZENAME"), "PRICE", price, "GOODSPRICE", price,
                "PURPRICE", round2(decimal(size.get("PURPRICE"))), "QTY", plainNumber(qty), "DISCOUNT", plainNumber(discount),
                "REMARK", remark == null ? "" : remark);
    }

    /** Recomputes the bill's sums: goods total, cost, quantity, and what was (or is to be) paid. */
    void refresh(JSONObject bill) {
        BigDecimal total = decimal(0), cost = decimal(0), qty = decimal(0);
        for (Object item : bill.getJSONArray("GoodsList")) {
            JSONObject line = (JSONObject) item;
            BigDecimal lineQty = decimal(line.get("QTY"));
            line.put("MONEY", round2(decimal(line.get("GOODSPRICE")).multiply(lineQty)));
            total = total.add(decimal(line.get("MONEY")));
            cost = cost.add(decimal(line.get("PURPRICE")).multiply(lineQty));
            qty = qty.add(lineQty);
        }
        bill.put("TOTALMONEY", round2(total));
        bill.put("COSTMONEY", round2(cost));
        bill.put("QTY", plainNumber(qty));
        bill.put("PAYMONEY", round2(total.subtract(decimal(bill.get("FAVORMONEY"))).add(decimal(bill.get("OTHERMONEY")))
                .subtract(decimal(bill.get("INTEGRALMONEY")))));
    }

    /** The open bill on a desk, or null. */
    JSONObject openBill(String deskId) {
        for (JSONObject bill : where("bills", "DESKID", deskId)) {
            if (OPEN.equals(bill.getString("STATUS"))) {
                return bill;
            }
        }
        return null;
    }

    // ---- json, numbers and dates ----

    /** An ordered object from key, value, key, value... */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> keep) {
        return rows.stream().filter(keep).collect(Collectors.toList());
    }

    /** A copy of a row plus key, value pairs. */
    static JSONObject with(JSONObject from, Object... keysAndValues) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(from);
        copy.putAll(obj(keysAndValues));
        return copy;
    }

    static BigDecimal decimal(Object value) {
        try {
            return value == null || value.toString().trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal round2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    /** A count or quantity without trailing zeros ("2", "1.5"). */
    static String plainNumber(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(ms);
    }

    static long startOfDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A date parameter: ms, or "yyyy-MM-dd" or "yyyy-MM" (a day or month as an end means its last
     * ms); empty gives the fallback.
     */
    static long time(String text, long fallback, boolean end) {
        if (text.matches("\\d{9,}")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-MM"}) {
            if (text.length() != pattern.length()) {
                continue;
            }
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat(pattern).parse(text));
                if (!end) {
                    return calendar.getTimeInMillis();
                }
                calendar.add(pattern.length() == 7 ? Calendar.MONTH : Calendar.DATE, 1);
                return calendar.getTimeInMillis() - 1;
            } catch (ParseException ignored) {
            }
        }
        return fallback;
    }
}
