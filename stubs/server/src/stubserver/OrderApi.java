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

import static stubserver.Store.decimal;
import static stubserver.Store.filter;
import static stubserver.Store.obj;
import static stubserver.Store.plainNumber;
import static stubserver.Store.round2;
import static stubserver.Store.with;

class OrderApi {

    static void register(Map<String, Code> codes) {
        codes.put("50102010101", request -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject desk : request.store.where("desks", "SHOPID", request.need("ShopID", "请选择门店"))) {
                JSONObject bill = request.store.openBill(desk.getString("ID"));
                out.add(with(desk, "WORKSTATYS", bill == null ? "0" : "1"));
            }
            out.sort(Comparator.comparing(row -> row.getIntValue("DESCNO")));
            return list(out);
        });
        codes.put("50102010701", request -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject goods : request.store.forCompany("goods", company(request))) {
                if (!goods.getString("NAME").contains(request.get("Name"))) {
                    continue;
                }
                out.add(with(goods, "TYPENAME", request.store.name("categories", goods.getString("TYPEID")),
                        "SIZECOUNT", goods.getJSONArray("SIZELIST").size()));
            }
            out.sort(Comparator.comparing(row -> row.getIntValue("DESCNO")));
            return list(out);
        });
        codes.put("50102010702", request -> list(request.store.forCompany("categories", company(request))));
        codes.put("50102010723", OrderApi::saveGoods);
        codes.put("50102010501", request -> list(filter(request.store.forCompany("paymodes", company(request)),
                payMode -> payMode.getString("NAME").contains(request.get("Name")))));
        codes.put("50102010601", request -> list(request.store.forCompany("discounts", company(request))));
        codes.put("50102010602", request -> list(request.store.forCompany("points", company(request))));
        codes.put("50102010603", request -> list(filter(request.store.where("coupons", "VIPID",
                request.store.need("members", "ID", request.get("VipId"), "会员不存在").getString("ID")), OrderApi::usable)));
        codes.put("50102010604", request -> list(request.store.forCompany("coupons", company(request))));
        codes.put("50102010201", request -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject member : request.store.forCompany("members", company(request))) {
                out.add(with(member, "DISCOUNTNAME", request.store.name("discounts", member.getString("DISCOUNTTYPEID")),
                        "COUPONNUM", filter(request.store.where("coupons", "VIPID", member.getString("ID")), OrderApi::usable).size()));
            }
            return list(out);
        });
        codes.put("501020207", request -> {
            JSONObject member = request.store.need("members", "ID", request.get("VipId"), "会员不存在");
            member.put("PASSWORD", request.get("Md5Pass"));
            member.put("ISUSEPASSWD", "true".equalsIgnoreCase(request.get("IsUsePasswd")));
            request.msg = "设置成功";
            return null;
        });
        codes.put("501020401", OrderApi::order);
        codes.put("501020402", OrderApi::update);
        codes.put("501020403", request -> {
            JSONObject bill = request.store.need("bills", "BILLID", request.get("BillId"), "账单不存在");
            return obj("Obj", ReportApi.slip(request.store, bill), "GoodsList", bill.get("GoodsList"));
        });
        codes.put("501020404", request -> {
            open(request, request.get("BillId")).put("STATUS", Store.CANCELLED);
            request.msg = "撤单成功";
            return null;
        });
        codes.put("501020405", OrderApi::close);
        codes.put("501020410", request -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject bill : filter(request.store.where("bills", "SHOPID", request.need("ShopID", "请选择门店")),
                    candidate -> Store.OPEN.equals(candidate.getString("STATUS")))) {
                JSONObject row = with(bill, "VIPNAME", request.store.name("members", bill.getString("VIPID")));
                row.remove("GoodsList");
                out.add(row);
            }
            out.sort(Comparator.comparing(row -> row.getLong("WRITETIME")));
            return list(out);
        });
        codes.put("000304_06", request -> obj("IsCheck",
                request.store.need("company", "CODE", request.get("CompanyCode"), "商户不存在").getBooleanValue("SCANPAY")));
        codes.put("000306_V1", OrderApi::scanPay);
        codes.put("000306_03", request -> {
            JSONObject trade = request.store.need("trades", "out_trade_no", request.get("out_trade_no"), "交易不存在");
            trade.put("queries", trade.getIntValue("queries") + 1);
            if (trade.getString("result_code").equals("03") && trade.getIntValue("queries") >= 2) {
                trade.putAll(obj("result_code", "01", "return_msg", "支付成功"));
            }
            return obj("obj", trade);
        });
    }

    static JSONObject list(List<?> rows) {
        return obj("List", rows);
    }

    /** The company a call is about: CompanyID (any case), else the shop's. */
    static String company(Req request) {
        if (!request.get("CompanyID").isEmpty()) {
            return request.get("CompanyID");
        }
        return request.store.need("shop", "ID", request.get("ShopID"), "门店不存在").getString("COMPANYID");
    }

    static boolean usable(JSONObject coupon) {
        return "0".equals(coupon.getString("STATUS"))
                && coupon.getString("INVALIDDATE").compareTo(Store.fmt(System.currentTimeMillis(), "yyyy-MM-dd")) >= 0;
    }

    /** Id empty = new goods; SizeInfo = JSON array of SizeId, SizeName, Price, PurPrice. */
    static Object saveGoods(Req request) {
        String name = request.need("Name", "请输入商品名称");
        JSONObject type = request.store.need("categories", "ID", request.get("Typeid"), "请选择分类");
        JSONObject goods = request.get("Id").isEmpty() ? null : request.store.need("goods", "ID", request.get("Id"), "商品不存在");
        JSONArray sizes = new JSONArray();
        BigDecimal price = decimal(request.get("Price"));
        for (Object item : request.get("SizeInfo").isEmpty() ? new JSONArray() : JSON.parseArray(request.get("SizeInfo"))) {
            JSONObject size = (JSONObject) item;
            BigDecimal sizePrice = round2(decimal(size.get("Price")));
            if (price.signum() == 0 || sizePrice.compareTo(price) < 0) {
                price = sizePrice;
            }
            String id = size.getString("SizeId");
            sizes.add(obj("ID", id == null || id.isEmpty() ? request.store.nextId() : id, "SIZENAME", size.getString("SizeName"),
                    "PRICE", sizePrice, "PURPRICE", round2(decimal(size.get("PurPrice")))));
        }
        if (goods == null) {
            request.store.rows("goods").add(goods = obj("ID", request.store.nextId(), "CODE", ""));
        }
        goods.putAll(obj("CODE", request.get("Code").isEmpty() ? (goods.getString("CODE").isEmpty() ? "G" + goods.get("ID") : goods.get("CODE"))
                        : request.get("Code"),
                "NAME", name, "TYPEID", type.get("ID"), "UNITID", request.get("Unitid"), "BARCODE", request.get("Barcode"),
                "STATUS", request.get("Status").matches("(?i)true|1") ? "1" : "0", "PRICE", round2(price),
                "PURPRICE", round2(decimal(request.get("Purprice"))), "REMARK", request.get("Remark"),
                "ISGIFT", request.get("Isgift").matches("(?i)true|1") ? "true" : "false",
                "GIFTINTEGRAL", plainNumber(decimal(request.get("Giftintegral"))), "GOODSMODE", request.get("GoodsMode").equals("1") ? "1" : "0",
                "COMPANYID", company(request), "DESCNO", request.get("DescNo").isEmpty() ? "100" : request.get("DescNo"),
                "MINSTOCKNUMBER", plainNumber(decimal(request.get("MinStockNumber"))), "SIZELIST", sizes));
        request.msg = "保存成功";
        return obj("Outid", goods.get("ID"));
    }

    static JSONObject open(Req request, String billId) {
        JSONObject bill = request.store.need("bills", "BILLID", billId, "账单不存在");
        if (!Store.OPEN.equals(bill.getString("STATUS"))) {
            throw new Fail("该账单已结账或已撤销");
        }
        return bill;
    }

    /** Puts the desk on the bill; it must exist and hold no other open bill. */
    static void desk(Req request, String deskId, JSONObject bill) {
        JSONObject desk = request.store.need("desks", "ID", deskId, "桌台不存在"), other = request.store.openBill(deskId);
        if (other != null && other != bill) {
            throw new Fail("该桌台已有未结账单");
        }
        bill.putAll(obj("DESKID", desk.get("ID"), "DESKCODE", desk.get("CODE"), "DESKNAME", desk.get("NAME")));
    }

    /**
     * Order submit: a new pending bill (BillId empty; a desk that already has one gets the goods
     * added to it), or goods added to the open bill BillId. GoodsList is a JSON array of GoodsId,
     * SizeId, Name, Price, Qty.
     */
    static Object order(Req request) {
        JSONArray goods = request.get("GoodsList").isEmpty() ? new JSONArray() : JSON.parseArray(request.get("GoodsList"));
        if (goods.isEmpty()) {
            throw new Fail("请选择商品");
        }
        List<JSONObject> lines = new ArrayList<>();
        for (Object item : goods) {
            JSONObject ordered = (JSONObject) item;
            if (decimal(ordered.get("Qty")).signum() <= 0) {
                throw new Fail("商品数量必须大于0");
            }
            lines.add(request.store.line(ordered.getString("GoodsId"), ordered.getString("SizeId"), decimal(ordered.get("Qty")),
                    decimal(ordered.get("Price")), decimal(1), ""));
        }
        JSONObject bill = request.get("BillId").isEmpty() ? request.store.openBill(request.get("DeskId")) : open(request, request.get("BillId"));
        request.msg = "加菜成功";
        if (bill == null) {
            JSONObject shop = request.store.need("shop", "ID", request.need("ShopID", "请选择门店"), "门店不存在");
            long now = System.currentTimeMillis();
            String id = request.store.nextId();
            bill = obj("BILLID", id, "BILLNO", "XS" + Store.fmt(now, "yyyyMMdd") + id, "SHOPID", shop.get("ID"),
                    "COMPANYID", shop.get("COMPANYID"), "DESKID", "", "DESKCODE", "", "DESKNAME", "", "BILLTYPE", "0",
                    "ORDERTYPEID", "1", "ORDERTYPENAME", "堂食", "PLAYERQTY", "1", "STATUS", Store.OPEN, "WRITETIME", String.valueOf(now),
                    "USERID", request.get("UserID"), "VIPID", "",
                    "FAVORMONEY", round2(decimal(0)), "OTHERMONEY", round2(decimal(0)), "INTEGRALMONEY", round2(decimal(0)),
                    "DISCOUNTNAME", "无折扣", "DISCOUNTRATE", "1", "COUPONNO", "", "PAYTYPEID", "", "GETINTEGRAL", "0", "PAYINTEGRAL", "0",
                    "REMARK", "", "FNO", "", "GoodsList", new JSONArray());
            if (!request.get("DeskId").isEmpty()) {
                desk(request, request.get("DeskId"), bill);
            }
            request.store.rows("bills").add(bill);
            request.msg = "下单成功";
        }
        bill.getJSONArray("GoodsList").addAll(lines);
        request.store.refresh(bill);
        return obj("BillId", bill.get("BILLID"), "BillNo", bill.get("BILLNO"), "Money", bill.get("TOTALMONEY"));
    }

    /**
     * Bill update from checkout: GoodsDetail (JSON array of Id, GoodsId, Price, Qty, Discount,
     * IsCancel, Remark; it replaces the goods), FavorMoney, OtherMoney, CouponNo, VipId (its discount
     * becomes the bill's), DeskId (change of table), PlayerQty, Remark and the takeaway fields.
     */
    static Object update(Req request) {
        JSONObject bill = open(request, request.get("BillId"));
        boolean move = !request.get("DeskId").isEmpty() && !request.get("DeskId").equals(bill.getString("DESKID"));
        if (move) {
            desk(request, request.get("DeskId"), with(bill));
        }
        JSONObject member = request.get("VipId").isEmpty() ? null : request.store.need("members", "ID", request.get("VipId"), "会员不存在");
        JSONObject coupon = request.store.one("coupons", "COUPONCODE", request.get("CouponNo"));
        if (!request.get("CouponNo").isEmpty() && (coupon == null || !usable(coupon))) {
            throw new Fail("优惠券不可用");
        }
        if (!request.get("GoodsDetail").isEmpty()) {
            JSONArray lines = new JSONArray();
            for (Object item : JSON.parseArray(request.get("GoodsDetail"))) {
                JSONObject detail = (JSONObject) item, line = null;
                BigDecimal qty = decimal(detail.get("Qty")), price = detail.get("Price") == null ? null : round2(decimal(detail.get("Price")));
                if ("1".equals(detail.getString("IsCancel")) || qty.signum() <= 0) {
                    continue;
                }
                for (Object existing : bill.getJSONArray("GoodsList")) {
                    if (((JSONObject) existing).getString("ID").equals(detail.getString("Id"))) {
                        line = (JSONObject) existing;
                    }
                }
                if (line == null) {
                    line = request.store.line(detail.getString("GoodsId"), "", qty, price, decimal(detail.get("Discount")),
                            detail.getString("Remark"));
                } else {
                    line.putAll(obj("QTY", plainNumber(qty), "DISCOUNT", plainNumber(decimal(detail.get("Discount"))),
                            "REMARK", detail.getString("Remark") == null ? "" : detail.getString("Remark")));
                    if (price != null) {
                        line.putAll(obj("PRICE", price, "GOODSPRICE", price));
                    }
                }
                lines.add(line);
            }
            bill.put("GoodsList", lines);
        }
        if (move) {
            desk(request, request.get("DeskId"), bill);
        }
        if (!request.get("PlayerQty").isEmpty()) {
            bill.put("PLAYERQTY", request.get("PlayerQty"));
        }
        if (!request.get("BillType").isEmpty()) {
            bill.put("BILLTYPE", request.get("BillType"));
        }
        if (member != null) {
            bill.putAll(obj("DISCOUNTNAME", member.get("LEVELNAME"), "DISCOUNTRATE", member.get("RATE")));
        }
        bill.putAll(obj("FAVORMONEY", round2(decimal(request.get("FavorMoney"))), "OTHERMONEY", round2(decimal(request.get("OtherMoney"))),
                "COUPONNO", request.get("CouponNo"), "VIPID", request.get("VipId"), "REMARK", request.get("Remark"), "FNO", request.get("fNo"),
                "CUSTOMERNAME", request.get("CustomerName"), "CUSTOMERPHONE", request.get("CustomerPhone"), "ADDRESS", request.get("Address")));
        request.store.refresh(bill);
        request.msg = move ? "换桌成功" : "保存成功";
        return obj("BillId", bill.get("BILLID"), "Money", bill.get("PAYMONEY"));
    }

    /**
     * Close (pay) a bill: NoteBillId, PaytypeId (-199 = from the member's balance), GetIntegral,
     * PayIntegral, IntegralMoney, Remark, IsSms. The member's balance and points and the coupon follow.
     */
    static Object close(Req request) {
        JSONObject bill = open(request, request.get("NoteBillId"));
        String pay = request.need("PaytypeId", "请选择支付方式");
        if (!pay.equals("-199")) {
            request.store.need("paymodes", "ID", pay, "支付方式不存在");
        }
        JSONObject member = bill.getString("VIPID").isEmpty() ? null : request.store.need("members", "ID", bill.getString("VIPID"), "会员不存在");
        BigDecimal payPoints = decimal(request.get("PayIntegral")),
                getPoints = member == null ? decimal(0) : decimal(request.get("GetIntegral"));
        bill.put("INTEGRALMONEY", round2(decimal(request.get("IntegralMoney"))));
        request.store.refresh(bill);
        BigDecimal money = decimal(bill.get("PAYMONEY"));
        if ((pay.equals("-199") || payPoints.signum() > 0) && member == null) {
            throw new Fail("请选择会员");
        }
        if (pay.equals("-199") && decimal(member.get("MONEY")).compareTo(money) < 0) {
            throw new Fail("会员余额不足");
        }
        if (member != null && decimal(member.get("INTEGRAL")).compareTo(payPoints) < 0) {
            throw new Fail("会员积分不足");
        }
        if (member != null) {
            if (pay.equals("-199")) {
                member.put("MONEY", round2(decimal(member.get("MONEY")).subtract(money)));
            }
            member.put("INTEGRAL", plainNumber(decimal(member.get("INTEGRAL")).subtract(payPoints).add(getPoints)));
            if (request.get("IsSms").equals("1")) {
                // Instead of a text message being sent, the notice is only printed to standard
                // output, showing the paid amount and the member's new balance and points.
                System.out.println("[stub SMS] to " + member.get("MOBILENO") + ": 您本次消费" + money + "元，余额" + member.get("MONEY") + "元，积分"
                        + member.get("INTEGRAL"));
            }
        }
        JSONObject coupon = request.store.one("coupons", "COUPONCODE", bill.getString("COUPONNO"));
        if (coupon != null) {
            coupon.put("STATUS", "1");
        }
        bill.putAll(obj("STATUS", Store.PAID, "BILLDATE", String.valueOf(System.currentTimeMillis()), "PAYTYPEID", pay,
                "GETINTEGRAL", plainNumber(getPoints), "PAYINTEGRAL", plainNumber(payPoints)));
        if (!request.get("Remark").isEmpty()) {
            bill.put("REMARK", request.get("Remark"));
        }
        request.msg = "结账成功";
        return obj("OutBillId", bill.get("BILLID"), "PayMoney", money);
    }

    /**
     * Scan-to-pay stand-in: the payment code (auth_no) decides. Ending in 1 = paid "01", ending in
     * 2 = failed "02", anything else = waiting "03", which turns paid "01" on the second 000306_03
     * query of its out_trade_no.
     */
    static Object scanPay(Req request) {
        String code = request.need("auth_no", "付款码不能为空"),
                tradeNo = "T" + Store.fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + request.store.nextId();
        String result = code.endsWith("1") ? "01" : code.endsWith("2") ? "02" : "03";
        // The trade is built and kept in the store with no payment provider called, and pay_type,
        // total_fee, bill_money and paytypeid are echoed back as sent.
        JSONObject trade = obj("return_code", "01", "result_code", result,
                "return_msg", result.equals("01") ? "支付成功" : result.equals("02") ? "支付失败，付款码无效" : "等待用户输入密码",
                "out_trade_no", tradeNo, "terminal_trace", tradeNo, "pay_type", request.get("pay_type"), "total_fee", request.get("total_fee"),
                "bill_money", request.get("bill_money"), "paytypeid", request.get("paytypeid"), "auth_no", code, "queries", 0);
        request.store.rows("trades").add(trade);
        return obj("obj", trade);
    }
}
