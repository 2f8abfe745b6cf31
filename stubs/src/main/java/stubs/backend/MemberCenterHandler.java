/*
 * Answers member, label, account-record and statistics calls from the lists and maps held in the
 * shared Store. Balance and credit movements are recorded through flow. Pay codes are kept in a
 * map in memory and printed on the console.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Api.num;
import static stubs.backend.Api.str;

/**
 * Part of the backend stand-in (see BackendServer): the app's MemberCenterAPI — members (add,
 * find, details, account, remark), member labels, the member statistics, the balance and credit
 * records, the member discount setting and the member's pay code.
 *
 * <p>A member's pay code would reach the member's phone by SMS; the stand-in prints it on its
 * console instead.
 */
final class MemberCenterHandler implements Api.Handler {

    /** The make type of a credit record whose points were taken off (an exchange). */
    static final int CREDIT_TAKEN_OFF = 1200;

    private final Store store;
    private final Random random = new Random();
    private final java.util.Map<String, String> payCodes = new java.util.HashMap<>();

    MemberCenterHandler(Store store) {
        this.store = store;
    }

    @Override
    public void register(Api.Routes routes) {
        routes.get("member/queryMemberStatistics", req -> {
            String mobile = req.param("mobile");
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject m : store.members) {
                if (mobile == null || mobile.isEmpty() || str(m, "mobile").contains(mobile)
                        || str(m, "realName", "").contains(mobile)) found.add(view(store, m));
            }
            return Api.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });
        routes.get("member/queryMemberSevenDayStatistics", req -> {
            long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.members) if (num(m, "registerDate") >= since) list.add(view(store, m));
            return list;
        });
        routes.get("reporting/member/getMemberRecharge", req -> rechargeStatistic(req));
        routes.get("reporting/member/getShopMemberReportStatistic", req -> statistic());
        routes.get("member/merchantMember/{merchantMemberId}", req -> view(store, member(req.pathVar("merchantMemberId"))));
        routes.get("member/merchantMemberConsumeStatistic/{merchantMemberId}", req -> view(store, member(req.pathVar("merchantMemberId"))));
        routes.get("member/selectMemberAccount/{merchantMemberId}", req -> account(member(req.pathVar("merchantMemberId"))));
        routes.post("member/updateMerchantMemberRemark/{merchantMemberId}", req -> {
            member(req.pathVar("merchantMemberId")).addProperty("remark", req.param("remark"));
            return true;
        });
        routes.post("member/addMerchantMember", req -> add(req.bodyObject(), req.session()));
        routes.get("member/label/queryMerchantLabel", req -> labels(null));
        routes.get("member/label/queryMemberLabel/{merchantMemberId}", req -> labels(member(req.pathVar("merchantMemberId"))));
        routes.post("member/label/addMemberLabel", req -> addLabel(req.bodyObject()));
        routes.post("member/label/attachMemberLabel", req -> attachLabel(req.bodyObject()));
        routes.post("member/label/detachMemberLabels", req -> {
            for (String id : Api.strings(req.bodyArray())) {
                for (List<String> linked : store.memberLabels.values()) linked.remove(id);
            }
            return null;
        });
        routes.get("member/account/v2/queryMemberConsumeFlowRecords", req -> flows(req.param("merchantMemberId"), "CONSUME", 0, req));
        routes.get("member/account/queryMemberRechargeFlowRecords", req -> flows(req.param("merchantMemberId"), "RECHARGE_ORDER", 0, req));
        routes.get("member/account/queryMemberCreditFlowRecords", req -> flows(req.param("merchantMemberId"), "CREDIT", 0, req));
        routes.get("member/account/queryShopCreditExchangeRecords", req -> flows(null, "CREDIT", CREDIT_TAKEN_OFF, req));
        routes.post("member/account/queryMemberAccountFlowRecords", req -> {
            JsonObject query = req.bodyObject();
            long from = Store.parseTime(str(query, "startTime"), Long.MIN_VALUE);
            long to = Store.parseTime(str(query, "endTime"), Long.MAX_VALUE);
            String source = str(query, "flowSourceTypeEnum");
            List<JsonElement> found = new ArrayList<>();
            for (int i = store.memberFlows.size() - 1; i >= 0; i--) {
                JsonObject f = store.memberFlows.get(i);
                long time = num(f, "updateTime");
                if ((source == null || source.equals(str(f, "flowSource"))) && time >= from && time <= to) found.add(f);
            }
            return Api.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
        });
        routes.post("member/account/exchangeMemberCredit", req -> {
            JsonObject m = member(req.param("merchantMemberId"));
            long credit = req.longParam("credit", 0);
            if (credit <= 0 || credit > num(m, "credit")) throw new Api.Failure("4002", "积分不足");
            m.addProperty("credit", num(m, "credit") - credit);
            m.addProperty("totalUseCredit", num(m, "totalUseCredit") + credit);
            flow(store, m, "CREDIT", -credit, null);
            return null;
        });
        routes.get("member/setting/getMerchantMemberDiscountSetting", req -> discountSetting());
        routes.post("member/setting/bindMerchantMemberDiscountSetting", req -> {
            String type = str(req.bodyObject(), "memberDiscountTypeEnum");
            if (type == null) throw new Api.Failure("400", "请选择会员优惠方式");
            store.memberDiscountType = type;
            return null;
        });
        routes.get("member/account/getMerchantMemberPayCode", req -> {
            JsonObject m = member(req.param("merchantMemberId"));
            String code = String.format("%06d", random.nextInt(1000000));
            payCodes.put(str(m, "merchantMemberId"), code);
            System.out.println("[backend stand-in] pay code for member " + str(m, "mobile") + ": " + code);
            return true;
        });
        routes.get("member/account/checkMerchantMemberPayCode", req -> {
            String expected = payCodes.get(req.param("merchantMemberId"));
            if (expected == null || !expected.equals(req.param("payCode"))) throw new Api.Failure("4003", "支付验证码错误");
            payCodes.remove(req.param("merchantMemberId"));
            return true;
        });
    }

    private JsonObject member(String merchantMemberId) throws Api.Failure {
        JsonObject m = store.memberById(merchantMemberId);
        if (m == null) throw new Api.Failure("4001", "会员不存在");
        return m;
    }

    /** A member in the shapes the app reads (MemberInfo, MerchantMemberInfo, MemberLoginInfo). */
    static JsonObject view(Store store, JsonObject m) {
        JsonObject v = new JsonObject();
        v.addProperty("merchantMemberId", num(m, "merchantMemberId"));
        v.addProperty("memberId", num(m, "memberId"));
        v.addProperty("merchantId", store.merchantId());
        v.addProperty("mobile", str(m, "mobile"));
        v.addProperty("loginAccount", str(m, "mobile"));
        v.addProperty("realName", str(m, "realName"));
        v.addProperty("nickName", str(m, "realName"));
        v.addProperty("sex", num(m, "sex"));
        v.addProperty("birthDate", str(m, "birthDate"));
        v.addProperty("birthday", str(m, "birthDate"));
        v.addProperty("memberNum", str(m, "memberNum", "M" + num(m, "merchantMemberId")));
        v.addProperty("levelCode", num(m, "levelCode"));
        v.addProperty("levelName", str(m, "levelName", "普通会员"));
        v.addProperty("discount", m.has("discount") ? m.get("discount").getAsDouble() : 10);
        v.addProperty("levelDiscount", (long) ((m.has("discount") ? m.get("discount").getAsDouble() : 10) * 10));
        v.addProperty("currentAmount", num(m, "balance"));
        v.addProperty("currentCredit", num(m, "credit"));
        // the member list shows totalCredit as the points left and exchanges from it
        v.addProperty("totalCredit", num(m, "credit"));
        v.addProperty("totalUseCredit", num(m, "totalUseCredit"));
        v.addProperty("costTimes", num(m, "costTimes"));
        v.addProperty("rechargeTimes", num(m, "rechargeTimes"));
        v.addProperty("totalCostAmount", num(m, "totalCostAmount"));
        v.addProperty("totalRechargeAmount", num(m, "totalRechargeAmount"));
        v.addProperty("registerDate", num(m, "registerDate"));
        v.addProperty("remark", str(m, "remark", ""));
        v.addProperty("introducerMobile", str(m, "introducerMobile"));
        if (m.has("introducerMemberId")) v.addProperty("introducerMemberId", num(m, "introducerMemberId"));
        v.addProperty("sourceShopId", store.shopId());
        v.addProperty("sourceShopName", str(store.shop, "shopName"));
        // registered at the till by a cashier (21100), else signed up by the member (21200)
        v.addProperty("sourceType", m.has("waiterUserId") ? 21100 : 21200);
        v.addProperty("waiterName", str(m, "waiterName"));
        if (m.has("waiterUserId")) v.addProperty("waiterUserId", num(m, "waiterUserId"));
        v.addProperty("memberDiscountTypeEnum", store.memberDiscountType);
        v.addProperty("memberRoleEnum", "MERCHANT_MEMBER");
        return v;
    }

    private JsonObject account(JsonObject m) {
        JsonObject a = new JsonObject();
        a.addProperty("accountId", str(m, "merchantMemberId"));
        a.addProperty("merchantMemberId", str(m, "merchantMemberId"));
        a.addProperty("merchantId", String.valueOf(store.merchantId()));
        a.addProperty("currentAmount", num(m, "balance"));
        a.addProperty("surplusAmount", num(m, "balance"));
        a.addProperty("surplusCredit", num(m, "credit"));
        a.addProperty("totalCredit", num(m, "credit") + num(m, "totalUseCredit"));
        a.addProperty("totalUseCredit", num(m, "totalUseCredit"));
        a.addProperty("costTimes", num(m, "costTimes"));
        a.addProperty("rechargeTimes", num(m, "rechargeTimes"));
        a.addProperty("totalCostAmount", num(m, "totalCostAmount"));
        return a;
    }

    /** A member added at the till; the signed-in cashier registers it. */
    private JsonObject add(JsonObject sent, Store.Session session) throws Api.Failure {
        String mobile = str(sent, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Api.Failure("4004", "手机号格式不正确");
        if (store.memberByMobile(mobile) != null) throw new Api.Failure("4005", "该手机号已是会员");
        JsonObject m = new JsonObject();
        long id = store.nextId();
        m.addProperty("merchantMemberId", id);
        m.addProperty("memberId", store.nextId());
        m.addProperty("mobile", mobile);
        m.addProperty("realName", str(sent, "realName", mobile));
        m.addProperty("sex", num(sent, "sex"));
        m.addProperty("birthDate", str(sent, "birthDate"));
        m.addProperty("remark", str(sent, "remark"));
        m.addProperty("introducerMobile", str(sent, "introducerMobile"));
        JsonObject introducer = store.memberByMobile(str(sent, "introducerMobile"));
        if (introducer != null) m.addProperty("introducerMemberId", num(introducer, "merchantMemberId"));
        m.addProperty("levelCode", 1);
        m.addProperty("levelName", "普通会员");
        m.addProperty("discount", 10);
        m.addProperty("balance", 0);
        m.addProperty("credit", 0);
        m.addProperty("registerDate", System.currentTimeMillis());
        m.addProperty("waiterName", session.staffName());
        m.addProperty("waiterUserId", num(session.staff, "userId"));
        store.members.add(m);
        return view(store, m);
    }

    private List<JsonObject> labels(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        List<String> linked = member == null ? null : store.memberLabels.get(str(member, "merchantMemberId"));
        for (JsonObject l : store.labels) {
            if (member != null && (linked == null || !linked.contains(str(l, "labelId")))) continue;
            JsonObject label = new JsonObject();
            label.addProperty("id", Api.toLong(str(l, "labelId"), 0));
            label.addProperty("labelId", str(l, "labelId"));
            label.addProperty("labelName", str(l, "labelName"));
            if (member != null) label.addProperty("merchantMemberId", num(member, "merchantMemberId"));
            list.add(label);
        }
        return list;
    }

    private JsonObject addLabel(JsonObject sent) throws Api.Failure {
        String name = str(sent, "labelName");
        if (name == null || name.trim().isEmpty()) throw new Api.Failure("4006", "标签名称不能为空");
        JsonObject label = null;
        for (JsonObject l : store.labels) if (name.equals(str(l, "labelName"))) label = l;
        if (label == null) {
            label = new JsonObject();
            label.addProperty("labelId", String.valueOf(store.nextId()));
            label.addProperty("labelName", name);
            store.labels.add(label);
        }
        sent.addProperty("labelId", str(label, "labelId"));
        return attachLabel(sent);
    }

    private JsonObject attachLabel(JsonObject sent) throws Api.Failure {
        JsonObject member = member(str(sent, "merchantMemberId"));
        String labelId = str(sent, "labelId");
        JsonObject label = null;
        for (JsonObject l : store.labels) if (str(l, "labelId").equals(labelId)) label = l;
        if (label == null) throw new Api.Failure("4007", "标签不存在");
        List<String> linked = store.memberLabels.computeIfAbsent(str(member, "merchantMemberId"), k -> new ArrayList<>());
        if (!linked.contains(labelId)) linked.add(labelId);
        JsonObject result = new JsonObject();
        result.addProperty("id", Api.toLong(labelId, 0));
        result.addProperty("labelId", labelId);
        result.addProperty("labelName", str(label, "labelName"));
        result.addProperty("merchantMemberId", num(member, "merchantMemberId"));
        return result;
    }

    /** A member's balance or credit records of one source (and make type, unless 0), newest first, a page at a time. */
    private Object flows(String merchantMemberId, String source, long makeType, Api.Req req) {
        List<JsonElement> found = new ArrayList<>();
        for (int i = store.memberFlows.size() - 1; i >= 0; i--) {
            JsonObject f = store.memberFlows.get(i);
            if (source.equals(str(f, "flowSource")) && (makeType == 0 || makeType == num(f, "makeType"))
                    && (merchantMemberId == null || merchantMemberId.equals(str(f, "merchantMemberId")))) found.add(f);
        }
        return Api.page(found, req.intParam("pageNum", 1), req.intParam("pageSize", 20));
    }

    private JsonObject rechargeStatistic(Api.Req req) {
        long day = Store.startOfDay(Store.parseTime(req.param("reportDate"), System.currentTimeMillis()));
        long end = day + TimeUnit.DAYS.toMillis(1);
        int newMembers = 0;
        for (JsonObject m : store.members) {
            if (num(m, "registerDate") >= day && num(m, "registerDate") < end) newMembers++;
        }
        int recharges = 0;
        long amount = 0;
        for (JsonObject f : store.memberFlows) {
            if ("RECHARGE_ORDER".equals(str(f, "flowSource")) && num(f, "updateTime") >= day && num(f, "updateTime") < end) {
                recharges++;
                amount += num(f, "amount");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("memberIncreaseNum", newMembers);
        s.addProperty("rechargeNum", recharges);
        s.addProperty("rechargeAmount", amount);
        return s;
    }

    private JsonObject statistic() {
        long today = Store.startOfDay(System.currentTimeMillis());
        int newMembers = 0;
        for (JsonObject m : store.members) if (num(m, "registerDate") >= today) newMembers++;
        int consumes = 0;
        long amount = 0;
        java.util.Set<String> active = new java.util.HashSet<>();
        for (JsonObject f : store.memberFlows) {
            if ("CONSUME".equals(str(f, "flowSource")) && num(f, "updateTime") >= today) {
                consumes++;
                amount += num(f, "amount");
                active.add(str(f, "merchantMemberId"));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("shopId", store.shopId());
        s.addProperty("shopName", str(store.shop, "shopName"));
        s.addProperty("memberTotalNum", store.members.size());
        s.addProperty("memberIncreaseNum", newMembers);
        s.addProperty("memberActiveNum", active.size());
        s.addProperty("memberConsumeNum", consumes);
        s.addProperty("memberAmount", amount);
        return s;
    }

    private JsonObject discountSetting() {
        JsonObject s = new JsonObject();
        s.addProperty("merchantId", String.valueOf(store.merchantId()));
        s.addProperty("memberDiscountTypeEnum", store.memberDiscountType);
        return s;
    }

    /**
     * Records a change of a member's balance, the amount (fen) that moved, tradeType 2 for money going out; or, for
     * CREDIT, of the member's points: tradeType 3100, the points in obtainCredit, makeType 1200 when taken off
     * (amount below 0) and 1100 when earned.
     */
    static void flow(Store store, JsonObject member, String source, long amount, String orderNo) {
        long now = System.currentTimeMillis();
        JsonObject f = new JsonObject();
        f.addProperty("flowDetailId", String.valueOf(store.nextId()));
        f.addProperty("flowId", String.valueOf(store.nextId()));
        f.addProperty("flowSource", source);
        f.addProperty("merchantMemberId", str(member, "merchantMemberId"));
        f.addProperty("merchantId", String.valueOf(store.merchantId()));
        f.addProperty("shopId", String.valueOf(store.shopId()));
        f.addProperty("mobile", str(member, "mobile"));
        f.addProperty("realName", str(member, "realName"));
        boolean credit = "CREDIT".equals(source);
        f.addProperty("amount", credit ? 0 : amount);
        f.addProperty("orderNo", orderNo);
        f.addProperty("tradeTime", now);
        f.addProperty("updateTime", now);
        f.addProperty("createTime", String.valueOf(now));
        f.addProperty("tradeType", credit ? 3100 : "CONSUME".equals(source) || amount < 0 ? 2 : 1);
        if (credit) {
            f.addProperty("makeType", amount < 0 ? CREDIT_TAKEN_OFF : 1100);
            f.addProperty("obtainCredit", Math.abs(amount));
        }
        store.memberFlows.add(f);
    }
}
