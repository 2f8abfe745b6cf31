/*
 * Turns order items into kitchen tag labels, one group of PrinterModel entries per item, each
 * tagged with the item's order-item ids. Text is laid out on a 20-byte line measured in GB2312
 * bytes, so a Chinese character takes two columns and an ASCII character one. printerCenter,
 * printTwoData and printThreeData pad with spaces to that width. createTagTicket starts every
 * group with an enlarged, bold desk line, then adds either one label for a weighed item or one
 * label per unit sold, each ending in the dashed LINE.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class TagTicket {

    /**
     * All widths here are in GB2312 bytes as returned by getBytesLength, not in chars.
     */
    private final int LINE_BYTE_SIZE = 20;//小票默认大小（单位：byte）
    private final int LEFT_LENGTH = 10;// 左边的长度
    private final int RIGHT_LENGTH = 10;// 右边的长度

    /**
     * Measured in chars (String.length), not bytes, so six Chinese characters use 12 of the 20
     * bytes.
     */
    private final int LEFT_TEXT_MAX_LENGTH = 6; // 列表左边文字的最大长度


    /**
     * Centering an empty string with dashes gives (20 - 0) / 2 = 10 dashes on each side, so LINE
     * is 20 dashes plus a newline.
     */
    public String LINE = printerCenter("", "-");

    public String printerCenter(String subString) {
        return printerCenter(subString, " ");
    }

    /**
     * Both sides get the same fill count, (LINE_BYTE_SIZE - bytes) / 2, and the result ends with a
     * newline. For "叫起" (4 bytes) that is 8 fillers per side, 20 in total. A 5-byte text gets 7
     * per side, 19 in total. Text of 20 bytes or more gets no fill.
     */
    public String printerCenter(String subString, String replace) {
        StringBuilder sb = new StringBuilder();
        int length = getBytesLength(subString);
        int marginCode = (LINE_BYTE_SIZE - length) / 2;
        for (int j = 0; j < marginCode; j++) {
            sb.append(replace);
        }
        sb.append(subString);
        for (int j = 0; j < marginCode; j++) {
            sb.append(replace);
        }

        sb.append("\n");
        return sb.toString();
    }

    /**
     * 按固定长度拼接文字   左右拼接
     */
    @SuppressLint("NewApi")
    public String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // 左边最多显示 LEFT_TEXT_MAX_LENGTH 个字符，超出部分换行显示
        String leftTextTemp = leftText;
        // When left and right together reach 20 bytes or more, the padding loop runs zero times
        // and the right text follows directly.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftTextTemp = leftText.substring(0, LEFT_TEXT_MAX_LENGTH);
        }

        int leftTextLength = getBytesLength(leftTextTemp);
        int rightTextLength = getBytesLength(rightText);

        sb.append(leftTextTemp);

        // Example: "◆鱼香肉丝饭" (6 chars, 12 bytes) with "x 1份" (5 bytes) leaves 20 - 12 - 5 = 3
        // spaces, so the right text ends at byte 20.
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        sb.append(rightText);
        sb.append("\n");

        // Characters past the sixth go to a recursive call with a leading space and an empty right
        // text. A long name therefore wraps over further lines, six chars per line including that
        // space, until the rest fits.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            String leftTextLast = leftText.substring(LEFT_TEXT_MAX_LENGTH, leftText.length());
            sb.append(printTwoData(" " + leftTextLast, ""));
        }

        return sb.toString();
    }

    /**
     * 按固定长度拼接文字  左中右拼接
     */
    @SuppressLint("NewApi")
    public String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // 左边最多显示 LEFT_TEXT_MAX_LENGTH 个字符，超出部分换行显示
        String leftTextTemp = leftText;
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftTextTemp = leftText.substring(0, LEFT_TEXT_MAX_LENGTH);
        }

        // 计算左边字符需要的空格
        int leftTextLength = getBytesLength(leftTextTemp);
        int middleTextLength = getBytesLength(middleText);
        int rightTextLength = getBytesLength(rightText);

        sb.append(leftTextTemp);

        // The middle column is centered on byte 10 by taking half the middle width off both
        // margins. Example: left "可乐" (4 bytes), middle "2" (1) and right "6.00" (4) give 10 - 4 -
        // 0 = 6 spaces here and 10 - 0 - 4 = 6 spaces after the middle.
        int marginBetweenLeftAndMiddle = LEFT_LENGTH - leftTextLength - middleTextLength / 2;

        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }

        sb.append(middleText);

        int marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        // The last appended char (a space in the example, leaving 5) is dropped before the right
        // text. The example line is then 4 + 6 + 1 + 5 + 4 = 20 bytes.
        sb.delete(sb.length() - 1, sb.length()).append(rightText);

        sb.append("\n");

        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            String leftTextLast = leftText.substring(LEFT_TEXT_MAX_LENGTH, leftText.length());
            // The rest of a long left text continues on the next line with a two-space prefix and
            // empty middle and right columns.
            sb.append(printThreeData("  " + leftTextLast, "", ""));
        }

        return sb.toString();
    }

    /**
     * 一行里面 销售价取右对齐
     */
    public String printTwoDataToRight(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // Sixteen spaces always precede the left text. Padding is added only if those spaces plus
        // both texts total fewer than LINE_BYTE_SIZE bytes. No newline is appended.
        for (int i = 0; i < 16; i++) {
            sb.append(" ");
        }
        sb.append(leftText);
        int num = getBytesLength(sb.toString() + rightText);
        for (int i = 0; i < LINE_BYTE_SIZE - num; i++) {
            sb.append(" ");
        }
        sb.append(rightText);

        return sb.toString();
    }

    /**
     * 获取数据长度
     */
    @SuppressLint("NewApi")
    public int getBytesLength(String text) {
        // Null and empty text both measure 0; any other text is measured by its GB2312 encoding.
        return TextUtils.isEmpty(text) ? 0 : text.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * Returns one PrinterModelsObject per order item, in list order. orderItems must be non-null,
     * and a missing desk name prints as "未知".
     */
    public List<PrinterModelsObject> createTagTicket(String deskName, int people, boolean waitServing, List<OrderItem> orderItems) {

        List<PrinterModelsObject> listList = new ArrayList<>();

        for (OrderItem orderItem : orderItems) {

            List<PrinterModel> modelList = new ArrayList<>();

            PrinterModel printerModel;
            printerModel = new PrinterModel("桌号:" + (TextUtils.isEmpty(deskName) ? "未知" : deskName));
            printerModel.setTextSize(PrinterModel.TextSize.BIG);
            printerModel.setEmphasized(true);
            modelList.add(printerModel);


            // An item with weight status "YES" gets one label showing its weight. Any other item
            // gets one label per unit sold.
            if ("YES".equals(orderItem.getWeightStatus())) {//打印称重小票
                StringBuilder stringBuilder = new StringBuilder();

                StringBuilder goodName = new StringBuilder("◆");
                if ("PACK".equals(orderItem.getPackStatus())) {
                    goodName.append("[打包]");
                }
                if (GoodEnum.GoodsSkuID.TEMP.getId().equals(orderItem.getSkuId())) {
                    goodName.append("[临]");
                }
                // In this branch the dashed "叫起" banner sits above the item line, while in the
                // per-unit branch it follows the item line.
                if (waitServing) {
                    stringBuilder.append(printerCenter("叫起", "-"));
                }

                goodName.append(orderItem.getGoodsName());

                String itemUnit;
                if (TextUtils.isEmpty(orderItem.getUnit())) {
                    itemUnit = "份";
                } else {
                    itemUnit = orderItem.getUnit();
                }
                // The weight is formatted by DataUtil.fen2YuanToString and followed by the unit,
                // which defaults to "份" when empty.
                String gradeVolume = DataUtil.fen2YuanToString(orderItem.getWeight());

                stringBuilder.append(printTwoData(goodName.toString(),
                        "x " + gradeVolume + itemUnit));


                if (orderItem.getItemAttrList() != null && orderItem.getItemAttrList().size() > 0) {

                    for (OrderItemAttr orderItemAttr : orderItem.getItemAttrList()) {
                        // Attributes that are null or have no values are skipped, as are those
                        // whose code PrintData.isFeedByAttrCode rejects.
                        if (orderItemAttr == null || orderItemAttr.getItemAttrValueList() == null || orderItemAttr.getItemAttrValueList().size() <= 0) {
                            continue;
                        }

                        if (!PrintData.isFeedByAttrCode(orderItemAttr.getAttrCode())) continue;

                        List<OrderItemAttrValue> attrValues = orderItemAttr.getItemAttrValueList();
                        for (OrderItemAttrValue attrValue : attrValues) {
                            String attrValueName = attrValue.getAttrValueName();
                            // A null sell volume counts as 0. WEIGHT values go through
                            // fen2YuanToString, and other values print as the raw long after "x ".
                            long sellVolume_KG2G = attrValue.getSellVolume() == null ? 0 : attrValue.getSellVolume();

                            if (TextUtils.equals("WEIGHT", attrValue.getCalcMethod())) {
                                String gradeVolume_KG = DataUtil.fen2YuanToString(sellVolume_KG2G);
                                stringBuilder.append(printTwoData(attrValueName,
                                        "x " + gradeVolume_KG));
                            } else {

                                stringBuilder.append(printTwoData(attrValueName,
                                        "x " + sellVolume_KG2G));
                            }


                        }
                    }

                }

                // The weighed label carries no specification or remark line.
                stringBuilder.append(LINE);

                modelList.add(new PrinterModel(stringBuilder.toString())
                        .setAlign(PrinterModel.Align.LEFT));

            } else {

                // 按菜品数量逐份打印小票
                for (int j = 1; j <= orderItem.getSellVolume(); j++) {

                    // Runs for j from 1 to getSellVolume inclusive. A sell volume of 3 gives three
                    // identical labels, each reading "x 1" plus the unit. Zero or less gives no
                    // label, leaving only the desk line in the group.
                    StringBuilder stringBuilder = new StringBuilder();

                    StringBuilder goodName = new StringBuilder("◆");
                    if ("PACK".equals(orderItem.getPackStatus())) {
                        goodName.append("[打包]");
                    }
                    if (GoodEnum.GoodsSkuID.TEMP.getId().equals(orderItem.getSkuId())) {
                        goodName.append("[临]");
                    }

                    goodName.append(orderItem.getGoodsName());

                    String itemUnit;
                    if (TextUtils.isEmpty(orderItem.getUnit())) {
                        itemUnit = "份";
                    } else {
                        itemUnit = orderItem.getUnit();
                    }
                    stringBuilder.append(printTwoData(goodName.toString(),
                            "x 1" + itemUnit));

                    if (waitServing){
                        stringBuilder.append(printerCenter("叫起", "-"));
                    }

                    if (!TextUtils.isEmpty(orderItem.getSpecification())) {
                        stringBuilder.append(orderItem.getSpecification()).append("\n");
                    }

                    if (orderItem.getItemAttrList() != null && orderItem.getItemAttrList().size() > 0) {

                        for (OrderItemAttr orderItemAttr : orderItem.getItemAttrList()) {
                            if (orderItemAttr == null || orderItemAttr.getItemAttrValueList() == null || orderItemAttr.getItemAttrValueList().size() <= 0) {
                                continue;
                            }

                            if (!PrintData.isFeedByAttrCode(orderItemAttr.getAttrCode())) continue;

                            List<OrderItemAttrValue> attrValues = orderItemAttr.getItemAttrValueList();
                            for (OrderItemAttrValue attrValue : attrValues) {
                                String attrValueName = attrValue.getAttrValueName();
                                long sellVolume_KG2G = attrValue.getSellVolume() == null ? 0 : attrValue.getSellVolume();

                                if (TextUtils.equals("WEIGHT", attrValue.getCalcMethod())) {
                                    String gradeVolume_KG = DataUtil.fen2YuanToString(sellVolume_KG2G);
                                    stringBuilder.append(printTwoData(attrValueName,
                                            "x " + gradeVolume_KG));
                                } else {

                                    stringBuilder.append(printTwoData(attrValueName,
                                            "x " + sellVolume_KG2G));
                                }


                            }
                        }

                    }


                    // Flavor and remark come back joined by a newline, and an empty result adds no
                    // remark line.
                    String itemTickRemark = getTickRemark(orderItem);
                    if (!TextUtils.isEmpty(itemTickRemark)) {
                        stringBuilder.append("备注：").append(itemTickRemark).append("\n");
                    }


                    stringBuilder.append(LINE);

                    // Each unit becomes its own left-aligned PrinterModel, placed after the shared
                    // desk line.
                    modelList.add(new PrinterModel(stringBuilder.toString())
                            .setAlign(PrinterModel.Align.LEFT));
                }

            }

            // The id list is attached when it has entries; otherwise the single order-item id is
            // used. An item yields a group even when it produced no label.
            if (orderItem.getOrderItemIds() != null && orderItem.getOrderItemIds().size() > 0) {
                listList.add(new PrinterModelsObject(orderItem.getOrderItemIds(), modelList));
            } else {
                listList.add(new PrinterModelsObject(orderItem.getOrderItemId(), modelList));

            }
        }

        return listList;
    }


    /**
     * 获取菜品口味和备注
     */
    private static String getTickRemark(OrderItem orderItem) {
        StringBuilder stringBuilder = new StringBuilder();

        // 菜品口味
        if (!TextUtils.isEmpty(orderItem.getFlavorContent())) {
            stringBuilder
                    .append(orderItem.getFlavorContent()).append("\n");
        }

        if (!TextUtils.isEmpty(orderItem.getRemark())) {
            stringBuilder
                    .append(orderItem.getRemark()).append("\n");
        }

        // Only the final newline is trimmed, so flavor and remark stay on separate lines. With
        // both empty, the result is "".
        if (stringBuilder.toString().endsWith("\n")) {
            stringBuilder.delete(
                    (stringBuilder.length() - 1 < 0) ? 0 : stringBuilder.length() - 1,
                    stringBuilder.length());
        }

        return stringBuilder.toString();
    }

}
