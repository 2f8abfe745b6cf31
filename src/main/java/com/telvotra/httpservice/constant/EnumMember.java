/*
 * Groups string-coded enums for report date ranges, member-card discount modes and roles; each
 * coded constant keeps the string it is compared by and exposes it through a getter.
 */
package com.telvotra.httpservice.constant;

public final class EnumMember
{
    /**
     * 报表日期筛选
     */
    public enum REPORT_TYPE
    {
        HOUR("8000"), //当前时间-前一个整点小时
        DAY("8100"), //当天24小时
        MONTH("8200"), //当月
        YEAR("8300"), //当年
        THAT_DAY("8400"), //指定某一天 0点到24点
        SEVEN_DAY("8500"), //过去7天
        THIRTY_DAYS("8600"), //过去30天
        ALL("9999");//全部数据

        private String reportType;

        private REPORT_TYPE(String reportType)
        {
            this.reportType = reportType;
        }

        public String getReportType()
        {
            return reportType;
        }

        /**
         * Enum constants are single shared instances, so a call here changes the code that every
         * caller sees for that constant for the rest of the process.
         */
        public void setReportType(String reportType)
        {
            this.reportType = reportType;
        }
    }

    /**
     * 会员卡折扣类型
     * 1 价格权益 2 会员分级 3 无
     */
    public enum MEMBER_DISCOUNT_TYPE
    {
        MEMBER_PRICE_BENEFIT("MEMBER_PRICE_BENEFIT"), //价格权益
        MEMBER_LEVEL_DISCOUNT("MEMBER_LEVEL_DISCOUNT"), //会员等级折扣
        NONE_DISCOUNT("NONE_DISCOUNT");//无折扣

        private String memberDiscountType;

        private MEMBER_DISCOUNT_TYPE(String memberDiscountType)
        {
            this.memberDiscountType = memberDiscountType;
        }

        public String getMemberDiscountType()
        {
            return memberDiscountType;
        }

        /**
         * 是否是价格权益
         */
        public static boolean isDiscountByPrice(String type){
            // Calling equals on the constant's code makes a null type return false; only the exact
            // string MEMBER_PRICE_BENEFIT yields true.
            String priceDiscountType = MEMBER_PRICE_BENEFIT.getMemberDiscountType();
            if(priceDiscountType.equals(type)){
                return true;
            }
            return false;
        }
    }

    /**
     * 角色
     */
    public enum MemberRoleEnum
    {
        MERCHANT_MEMBER, //商家端
        TENDER_MEMBER //会员端
    }

}
