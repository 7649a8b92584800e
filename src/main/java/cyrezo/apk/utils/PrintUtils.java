/*
 * Builds a list of byte arrays, one printer command per entry, for the receipt printer. printDatas
 * does the core work: it starts with a printer reset, walks the rows, switches alignment and
 * character size around the special rows, puts a goods table after a subtitle's dashed line, and
 * ends with a feed and a cut. printIntegtalDatas and printAdjust only assemble row lists and pass
 * them to printDatas. addGoods, row, width and addLine lay the text out in fixed columns.
 */
package cyrezo.apk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cyrezo.apk.javabean.baobiao.GoodsObjBean;
import cyrezo.apk.javabean.baobiao.NotesConfigurationBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.javabean.wode.AdjustBean;
import cyrezo.apk.javabean.wode.ConfigurableBean;
import cyrezo.apk.javabean.wode.ConfigurablePrinterField;
import cyrezo.apk.javabean.wode.PrinterField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos80;

/**
 * Turns the receipt rows built by Presenter / PrintAssist into ESC/POS commands for the 80 mm
 * receipt printer (48 characters a line, text in GBK).
 */
public class PrintUtils {

    /**
     * Characters per line at normal size; the dashed line and the column layout both assume this
     * width.
     */
    private static final int LINE_WIDTH = 48;
    /**
     * Width of the name column; the other columns take 8 each, so four columns fill 24 + 3 * 8 =
     * 48.
     */
    private static final int NAME_WIDTH = 24;
    /**
     * Built once as 48 hyphens.
     */
    private static final String DASHED_LINE = repeat('-', LINE_WIDTH);

    public static List<byte[]> printDatas(List<ConfigurableBean> datas, NotesConfigurationBean bean, int type, Bitmap bitmap) {
        // which is -1, which never equals 2, so this overload always prints prices.
        return printDatas(datas, bean, type, bitmap, -1);
    }

    /**
     * Rows flagged false are left out. "商家名称" is the title (centred, double size), "小标题" the
     * centred subtitle, a row with neither label nor value a dashed line, "注脚" the centred
     * footnote, preceded by the QR image when bitmap is given and printer field 3 (店铺二维码) is
     * on. Other rows print as "label value". The goods of bean follow the first dashed line after
     * each subtitle; the order slip for the kitchen (type 3, which 2) lists them without prices.
     */
    public static List<byte[]> printDatas(List<ConfigurableBean> datas, NotesConfigurationBean bean, int type, Bitmap bitmap, int which) {
        List<byte[]> list = new ArrayList<>();
        // Resets the printer so that size and alignment left over from an earlier job do not carry
        // over.
        list.add(DataForSendToPrinterPos80.initializePrinter());
        // Read once per job; qrCode is later set to null once printed, so the image appears at
        // most once.
        Bitmap qrCode = isQrCodeOn() ? bitmap : null;
        // A subtitle sets this and the next dashed line clears it. A subtitle with no dashed line
        // after it prints no goods, and a second dashed line needs another subtitle before goods
        // appear again.
        boolean goodsDue = false;
        // Null datas still prints: a reset, the QR code if it is switched on, then a feed and a
        // cut.
        for (ConfigurableBean row : datas == null ? new ArrayList<ConfigurableBean>() : datas) {
            if (!row.isShow()) {
                continue;
            }
            String name = Utils.getContent(row.getName());
            String value = Utils.getContent(row.getValue());
            if ("商家名称".equals(name)) {
                list.add(DataForSendToPrinterPos80.selectAlignment(1));
                // 0x11 selects double width and double height, which leaves 24 columns per line;
                // the 0 below restores normal size, so only the title is large.
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0x11));
                addLine(list, value);
                list.add(DataForSendToPrinterPos80.selectCharacterSize(0));
                // Alignment returns to left after each centred row, so the rows after it print
                // left-aligned.
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
            } else if ("小标题".equals(name)) {
                list.add(DataForSendToPrinterPos80.selectAlignment(1));
                addLine(list, value);
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
                goodsDue = true;
            } else if ("注脚".equals(name)) {
                list.add(DataForSendToPrinterPos80.selectAlignment(1));
                if (qrCode != null) {
                    list.add(DataForSendToPrinterPos80.printRasterBmp(0, qrCode));
                    // Cleared so the QR code is not printed again at the end of the job.
                    qrCode = null;
                }
                addLine(list, value);
                list.add(DataForSendToPrinterPos80.selectAlignment(0));
            } else if (name.isEmpty() && value.isEmpty()) {
                addLine(list, DASHED_LINE);
                if (goodsDue && bean != null && bean.getGoodsObjBeanList() != null) {
                    // Type 3 with which 2 drops the prices. printAdjust passes a null bean, so its
                    // dashed lines never add goods.
                    addGoods(list, bean.getGoodsObjBeanList(), type == 3 && which == 2);
                    addLine(list, DASHED_LINE);
                }
                // Cleared even when no goods were printed, so a later dashed line does not pick
                // them up.
                goodsDue = false;
            } else {
                // A label that ends in either colon, ￥ or a space is joined as it is, and an empty
                // label prints the value alone. Any other label gets a full-width colon: 单号: with
                // 1001 gives 单号:1001, while 合计 with 5 gives 合计：5.
                addLine(list, name.isEmpty() || name.matches(".*[:：￥ ]$") ? name + value : name + "：" + value);
            }
        }
        // No 注脚 row used the QR code, so it goes at the end, centred.
        if (qrCode != null) {
            list.add(DataForSendToPrinterPos80.selectAlignment(1));
            list.add(DataForSendToPrinterPos80.printRasterBmp(0, qrCode));
            list.add(DataForSendToPrinterPos80.selectAlignment(0));
        }
        list.add(DataForSendToPrinterPos80.printAndFeedForward(4));
        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
        return list;
    }

    /**
     * The consumption receipt: its rows (header, member, shop contact) get dashed lines between
     * the parts, the goods under the header and the payment line after them.
     */
    public static List<byte[]> printIntegtalDatas(List<ConfigurableBean> datas, NotesConfigurationBean bean, int type, Bitmap bitmap) {
        // Rows are copied into a new list along with the added separators, so the caller's list is
        // not changed.
        List<ConfigurableBean> rows = new ArrayList<>();
        String last = "";
        for (ConfigurableBean row : datas == null ? new ArrayList<ConfigurableBean>() : datas) {
            String name = Utils.getContent(row.getName());
            // Each row whose label starts with 会员卡号 gets a dashed line and then the payment line
            // before it, so bean must not be null here. A type name of 现金 with 128 prints 现金 ￥128,
            // because the label ends in ￥. The payment line is hidden when no type name is set.
            if (name.startsWith("会员卡号")) {
                rows.add(new ConfigurableBean("", "", true));
                rows.add(new ConfigurableBean(Utils.getContent(bean.getPAYTYPENAME()) + " ￥", Utils.getContentZ(bean.getPAYMONEY()),
                        !TextUtils.isEmpty(bean.getPAYTYPENAME())));
            } else if (name.startsWith("联系") && !last.startsWith("联系")) {
                rows.add(new ConfigurableBean("", "", true));
            }
            rows.add(row);
            // Recorded for every row, hidden ones included, so a hidden 联系 row still suppresses
            // the separator before the next one.
            last = name;
        }
        return printDatas(rows, bean, type, bitmap);
    }

    /**
     * Slip of a member balance or points adjustment.
     */
    public static List<byte[]> printAdjust(AdjustBean adjustBean) {
        // An empty title, or the placeholder 默认取商家名称, falls back to the logged-in company name, so
        // SYSBeanStore.loginInfo must be set before this runs.
        ConfigurablePrinterField field = SingletonPattern.getInstance().getConfigurablePrinterField();
        String title = TextUtils.isEmpty(field.getTitle()) || field.getTitle().equals("默认取商家名称")
                ? SYSBeanStore.loginInfo.getCompanyName() : field.getTitle();
        List<ConfigurableBean> rows = new ArrayList<>();
        rows.add(new ConfigurableBean("商家名称", title, true));
        // For example, TYPENAME 积分调整 gives the subtitle 积分调整小票.
        rows.add(new ConfigurableBean("小标题", Utils.getContent(adjustBean.getTYPENAME()) + "小票", true));
        rows.add(new ConfigurableBean("单号:", adjustBean.getBILLNO(), true));
        rows.add(new ConfigurableBean("日期:", DateUtil.getLongMinuteFromString(adjustBean.getBILLDATE()), true));
        rows.add(new ConfigurableBean("门店:", adjustBean.getSHOPNAME(), !TextUtils.isEmpty(adjustBean.getSHOPNAME())));
        rows.add(new ConfigurableBean("操作员:", adjustBean.getUSERNAME(), true));
        // This dashed line follows the subtitle, but printDatas receives a null bean, so no goods
        // table is added.
        rows.add(new ConfigurableBean("", "", true));
        rows.add(new ConfigurableBean("会员卡号:", adjustBean.getVIPCODE(), true));
        rows.add(new ConfigurableBean("会员姓名:", adjustBean.getVIPNAME(), true));
        rows.add(new ConfigurableBean("调整前:", Utils.getContentZ(adjustBean.getOLDVALUE()), true));
        rows.add(new ConfigurableBean("调整值:", Utils.getContentZ(adjustBean.getADJUSTVALUE()), true));
        rows.add(new ConfigurableBean("调整后:", Utils.getContentZ(adjustBean.getNEWVALUE()), true));
        rows.add(new ConfigurableBean("备注:", adjustBean.getREMARK(), !TextUtils.isEmpty(adjustBean.getREMARK())));
        rows.add(new ConfigurableBean("", "", true));
        rows.add(new ConfigurableBean("注脚", field.getFootnote(), true));
        // Type 0 and no bitmap mean no QR code, and the kitchen form never applies.
        return printDatas(rows, null, 0, null);
    }

    /**
     * Name, quantity, price and amount columns and a total; the kitchen slip shows only names and
     * quantities. A name too wide for its column gets a line of its own.
     */
    private static void addGoods(List<byte[]> list, List<GoodsObjBean> goods, boolean kitchen) {
        addLine(list, kitchen ? row("品名", "数量") : row("品名", "数量", "单价", "金额"));
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalMoney = BigDecimal.ZERO;
        for (GoodsObjBean item : goods) {
            String name = Utils.getContent(item.getGOODSNAME());
            if (!TextUtils.isEmpty(item.getSIZENAME())) {
                name += "(" + item.getSIZENAME() + ")";
            }
            // Quantity and price are parsed from the text Utils.getContentZ returns; text that is
            // not a number makes new BigDecimal throw NumberFormatException.
            BigDecimal qty = new BigDecimal(Utils.getContentZ(item.getQTY()));
            // GOODSPRICE is used first; PRICE is used only when GOODSPRICE is empty or null.
            BigDecimal price = new BigDecimal(Utils.getContentZ(TextUtils.isEmpty(item.getGOODSPRICE()) ? item.getPRICE() : item.getGOODSPRICE()));
            // Each line amount is rounded half-up to 2 places, so 3 x 2.335 = 7.005 becomes 7.01;
            // the total adds up these rounded amounts.
            BigDecimal money = BigDecimalUtils.safeMultiply(qty, price, 2);
            totalQty = BigDecimalUtils.safeAdd(totalQty, qty);
            totalMoney = BigDecimalUtils.safeAdd(totalMoney, money);
            // A name wider than 23 columns would leave no gap before the next column, so it prints
            // alone and the numbers follow with an empty name; 12 Chinese characters make 24
            // columns and take their own line.
            if (width(name) > NAME_WIDTH - 1) {
                addLine(list, name);
                name = "";
            }
            // Trailing zeros are dropped, so 2.000 prints as 2 and 1.50 as 1.5; toPlainString
            // keeps 10 as 10 rather than 1E+1.
            String qtyText = qty.stripTrailingZeros().toPlainString();
            // The price is shown at 2 places; money already has that scale from safeMultiply.
            addLine(list, kitchen ? row(name, qtyText) : row(name, qtyText, price.setScale(2, RoundingMode.HALF_UP).toPlainString(), money.toPlainString()));
        }
        if (!kitchen) {
            // The total row leaves the price column blank.
            addLine(list, row("合计", totalQty.stripTrailingZeros().toPlainString(), "", totalMoney.toPlainString()));
        }
    }

    /**
     * The first column left-aligned in NAME_WIDTH, the others right-aligned in 8 columns each.
     */
    private static String row(String name, String... columns) {
        // A name of 24 columns or more gets no padding, because repeat adds nothing for a zero or
        // negative count, and the line then runs past 48.
        StringBuilder builder = new StringBuilder(name).append(repeat(' ', NAME_WIDTH - width(name)));
        for (String column : columns) {
            // Each column is right-aligned in 8, so 5.00 gets 4 spaces before it; a value wider
            // than 8 columns pushes the line past 48.
            builder.append(repeat(' ', 8 - width(column))).append(column);
        }
        return builder.toString();
    }

    /**
     * Printed width in columns: a GBK double-byte character takes two.
     */
    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char above 0x7f counts as two columns, which matches Chinese in GBK; for
            // example, 可乐2 measures 5.
            width += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return width;
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }

    private static void addLine(List<byte[]> list, String text) {
        // Each line takes two commands, the text bytes and then print-and-feed.
        list.add(StringUtil.strTobytes(text));
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
    }

    private static boolean isQrCodeOn() {
        List<PrinterField> fields = SingletonPattern.getInstance().getConfigurablePrinterField().getPrinterFields();
        // True only when at least four fields are configured and the one at index 3 is checked;
        // with fewer fields, no QR code is printed.
        return fields != null && fields.size() > 3 && fields.get(3).isCheck();
    }
}
