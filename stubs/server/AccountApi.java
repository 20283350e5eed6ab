package server;

import server.Api.Fail;
import server.Api.Reply;
import server.Api.Req;
import server.Api.Route;
import server.Store.Credit;
import server.Store.Msg;
import server.Store.RedPacket;
import server.Store.Row;
import server.Store.User;
import server.Store.Withdrawal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Api.map;
import static server.Store.round;

/**
 * The backend stand-in's account calls: register and login, bindings, wallet and withdrawals,
 * orders and earnings, fans and rewards, red packets, messages and invite posters.
 */
final class AccountApi {
    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void routes(Map<String, Route> m) {
        m.put("api/user/register", new Route(false, this::register));
        m.put("api/user/login_wx", new Route(false, this::loginWx));
        m.put("api/user/login", new Route(false, this::login));
        m.put("api/user/check_phone", new Route(false, this::checkPhone));
        m.put("api/user/send_code", new Route(false, this::sendCode));
        m.put("api/user/set_password", new Route(false, this::setPassword));
        m.put("api/user/logout", new Route(false, r -> {
            s.tokens.remove(r.opt("token"));
            return map();
        }));
        m.put("api/user/bind_wx", new Route(true, this::bindWx));
        m.put("api/user/unbind_wx", new Route(true, this::unbindWx));
        m.put("api/user/bind_alipay", new Route(true, this::bindAlipay));
        m.put("api/user/info", new Route(true, r -> s.userInfo(r.user)));
        m.put("api/user/check_token", new Route(true, r -> map("user_id", r.user.id)));
        m.put("api/user/address_list", new Route(true, this::addresses));
        m.put("api/user/account_info", new Route(true, r -> map("user_id", r.user.id, "phone", r.user.phone,
                "real_name", r.user.realName, "alipay", r.user.alipay, "has_password", r.user.password.isEmpty() ? 0 : 1,
                "wx_bound", r.user.unionid.isEmpty() ? 0 : 1)));
        m.put("api/wallet/withdraw", new Route(true, this::withdraw));
        m.put("api/wallet/withdraw_records", new Route(true, this::withdrawRecords));
        m.put("api/wallet/withdraw_info", new Route(true, r -> map("remain_money", s.balance(r.user),
                "alipay", r.user.alipay, "real_name", r.user.realName, "min_money", s.cfg("min_withdraw"))));
        m.put("api/wallet/record_list", new Route(true, this::records));
        m.put("api/wallet/income", new Route(true, r -> income(r.user, false)));
        m.put("api/wallet/pdd_income", new Route(true, r -> income(r.user, true)));
        m.put("api/wallet/commissions", new Route(true, this::commissions));
        m.put("api/order/list", new Route(true, this::orders));
        m.put("api/team/invite_rewards", new Route(true, this::inviteRewards));
        m.put("api/team/rewards", new Route(true, this::teamRewards));
        m.put("api/team/fans", new Route(true, this::fans));
        m.put("api/team/user_fans", new Route(true, this::userFans));
        m.put("api/team/upgrade_fan", new Route(true, this::upgradeFan));
        m.put("api/redpacket/balance", new Route(true, this::redPacketBalance));
        m.put("api/redpacket/detail", new Route(true, this::redPacketDetail));
        m.put("api/redpacket/transfer", new Route(true, this::redPacketTransfer));
        m.put("api/redpacket/marquee", new Route(false, this::redPacketMarquee));
        m.put("api/redpacket/open", new Route(true, r -> map("money", s.cfg("red_packet_money"),
                "count", myRedPackets(r.user).size(), "title", s.cfg.get("red_packet_title").getAsString(),
                "img", s.url("img/poster.png"), "invite_id", r.user.id, "share_url", inviteUrl(r.user))));
        m.put("api/message/list", new Route(true, r -> messages(r, r.user.id, r.oneOf("type", -1, 1, 2))));
        m.put("api/message/notice_list", new Route(false, r -> messages(r, 0, 0)));
        m.put("api/share/posters", new Route(true, r -> map("poster", s.expand(s.cfg.get("posters")), "share_url", inviteUrl(r.user))));
    }

    private String inviteUrl(User u) {
        return s.url("h5/invite") + "?invite_id=" + u.id;
    }

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(1, "请输入有效的手机号码");
        return phone;
    }

    private void checkCode(String phone, Req r) {
        if (!r.str("code").equals(s.codes.get(phone))) throw new Fail(1, "验证码错误");
        s.codes.remove(phone);
    }

    private static String password(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 12) throw new Fail(1, "密码应为6-12位");
        return pwd;
    }

    // ---------------- 注册 / 登录 ----------------

    private Object register(Req r) {
        String phone = phone(r), unionid = r.str("unionid"), pwd = password(r.str("password"));
        if (s.userByPhone(phone) != null) throw new Fail(1002, "您已是手机注册用户，请用手机号登录");
        if (s.userByUnionid(unionid) != null) throw new Fail(1, "该微信已绑定其他账号");
        User inviter;
        try {
            inviter = s.users.get(Integer.parseInt(r.str("invite_user_id")));
        } catch (NumberFormatException e) {
            inviter = null;
        }
        if (inviter == null) throw new Fail(1007, "邀请人不存在");
        checkCode(phone, r);
        User u = new User();
        u.id = s.nextUserId++;
        u.phone = phone;
        u.password = pwd;
        u.inviter = inviter.id;
        u.regTime = Store.now();
        u.unionid = unionid;
        u.openid = r.opt("openid");
        u.nickName = r.opt("nick_name");
        u.headImg = r.opt("head_img");
        u.sex = r.opt("sex");
        u.province = r.opt("province");
        u.city = r.opt("city");
        s.users.put(u.id, u);
        s.addRedPacket(inviter.id, u.id, u.regTime);
        s.addMessage(inviter.id, 1, "新粉丝加入", "用户" + Store.mask(phone) + "通过您的邀请注册，成为您的直属粉丝");
        s.addMessage(u.id, 1, "注册成功", "欢迎加入，您的邀请ID是" + u.id);
        return map("token", s.login(u), "user_id", u.id);
    }

    private Object loginWx(Req r) {
        User u = s.userByUnionid(r.str("unionid"));
        // 1 未注册：去绑定手机号；2 已注册：直接登录
        if (u == null) return map("status", 1, "relation", 0, "invite_user_id", 0);
        return map("status", 2, "token", s.login(u), "relation", u.inviter == 0 ? 0 : 1, "invite_user_id", u.inviter);
    }

    private Object login(Req r) {
        User u = s.userByPhone(r.str("phone"));
        String pwd = r.str("password");
        if (u == null) throw new Fail(1, "该手机号未注册");
        if (u.password.isEmpty() || !u.password.equals(pwd)) throw new Fail(1, "手机号或密码错误");
        return map("token", s.login(u), "user_id", u.id);
    }

    private Object checkPhone(Req r) {
        String phone = phone(r);
        if (s.userByPhone(phone) != null) throw new Fail(1002, "您已是手机注册用户，请用手机号登录");
        s.issueCode(phone);
        return map("phone", phone);
    }

    private Object sendCode(Req r) {
        String phone = phone(r);
        if (s.userByPhone(phone) == null) throw new Fail(1, "该手机号未注册");
        s.issueCode(phone);
        return map("phone", phone);
    }

    private Object setPassword(Req r) {
        String phone = phone(r), pwd = password(r.str("first_pwd"));
        User u = s.userByPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册");
        if (!pwd.equals(r.str("second_pwd"))) throw new Fail(1, "两次输入的密码不一致");
        checkCode(phone, r);
        u.password = pwd;
        return map("user_id", u.id);
    }

    // ---------------- 绑定 ----------------

    private Object bindWx(Req r) {
        String unionid = r.str("unionid");
        User other = s.userByUnionid(unionid);
        if (other != null && other != r.user) throw new Fail(1, "该微信已绑定其他账号");
        User u = r.user;
        u.unionid = unionid;
        u.openid = r.opt("openid");
        u.nickName = r.opt("nick_name");
        u.headImg = r.opt("head_img");
        u.sex = r.opt("sex");
        u.province = r.opt("province");
        u.city = r.opt("city");
        return s.userInfo(u);
    }

    private Object unbindWx(Req r) {
        String unionid = r.str("unionid");
        if (r.user.unionid.isEmpty() || !r.user.unionid.equals(unionid)) throw new Fail(1, "未绑定该微信");
        if (r.user.password.isEmpty()) throw new Fail(1005, "解绑微信前请先设置登录密码");
        r.user.unionid = "";
        r.user.openid = "";
        return s.userInfo(r.user);
    }

    private Object bindAlipay(Req r) {
        r.user.realName = r.str("real_name");
        r.user.alipay = r.str("alipay");
        return s.userInfo(r.user);
    }

    private Object addresses(Req r) {
        List<Object> list = new ArrayList<>();
        User u = r.user;
        if (!u.deliveryName.isEmpty()) {
            list.add(map("delivery_name", u.deliveryName, "delivery_phone", u.deliveryPhone, "delivery_address", u.deliveryAddress));
        }
        return list;
    }

    // ---------------- 钱包 ----------------

    private Object withdraw(Req r) {
        int money = r.num("money");
        User u = r.user;
        if (!r.opt("user_id").isEmpty() && !r.opt("user_id").equals("" + u.id)) throw new Fail(1, "用户信息不符");
        if (money < s.cfg("min_withdraw")) throw new Fail(1, "提现金额不能少于" + Store.price(s.cfg("min_withdraw")) + "元");
        if (u.alipay.isEmpty()) throw new Fail(1, "请先绑定支付宝");
        if (money > s.balance(u)) throw new Fail(1, "可提现余额不足");
        Withdrawal w = new Withdrawal();
        w.userId = u.id;
        w.money = money;
        w.time = Store.now();
        s.withdrawals.add(w);
        s.addMessage(u.id, 1, "提现申请已提交", "您申请提现" + money + "元到支付宝" + u.alipay + "，正在审核中");
        return new Reply("提现申请已提交", map("remain_money", s.balance(u)));
    }

    private Object withdrawRecords(Req r) {
        List<Withdrawal> mine = new ArrayList<>();
        for (Withdrawal w : s.withdrawals) if (w.userId == r.user.id) mine.add(w);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> list = new ArrayList<>();
        for (Withdrawal w : r.page(mine)) list.add(map("create_time", w.time, "money", w.money, "status", w.status, "reason", w.reason));
        return list;
    }

    /** Balance movements: settled commission, red packets turned in, withdrawals. */
    private Object records(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row row : s.rows(r.user)) {
            if (row.o.tkStatus == 3) list.add(map("title", "佣金结算：" + row.o.title, "money", row.money, "create_time", row.o.earningTime));
        }
        for (Credit c : s.credits) if (c.userId == r.user.id) list.add(map("title", c.title, "money", c.money, "create_time", c.time));
        for (Withdrawal w : s.withdrawals) {
            if (w.userId == r.user.id && w.status != 3) list.add(map("title", "提现", "money", -w.money, "create_time", w.time));
        }
        list.sort((a, b) -> Long.compare((long) b.get("create_time"), (long) a.get("create_time")));
        return list;
    }

    private Object income(User u, boolean pdd) {
        List<Row> rows = s.rows(u);
        LocalDate d = LocalDate.now(Store.ZONE);
        long m0 = Store.monthStart(d), m1 = Store.monthStart(d.minusMonths(1)), day = Store.today(), end = Long.MAX_VALUE;
        String p = pdd ? "pdd_" : "";
        Map<String, Object> m = map(p + "cur_month_settle", s.sum(rows, true, m0, end, 0, pdd),
                p + "cur_month_pre", s.sum(rows, false, m0, end, 0, pdd),
                p + "last_month_settle", s.sum(rows, true, m1, m0, 0, pdd),
                p + "last_month_pre", s.sum(rows, false, m1, m0, 0, pdd),
                p + "today_own_pre", s.sum(rows, false, day, end, 1, pdd), p + "today_own_orders", s.count(rows, day, 1, pdd),
                p + "today_team_pre", s.sum(rows, false, day, end, 2, pdd), p + "today_team_orders", s.count(rows, day, 2, pdd));
        if (!pdd) {
            m.put("remain_money", s.balance(u));
            m.put("total_money", s.earned(u));
            m.put("invite_new_reward", s.validRewards(u, 1));
            m.put("invite_shopper_reward", s.validRewards(u, 2));
            m.put("team_reward", round(s.sum(rows, true, 0, end, 2, false) + s.sum(rows, true, 0, end, 2, true)));
        }
        return m;
    }

    /** The month the app's date parameter names ("<picker index>-<month>"), the latest one up to now. */
    private static long[] month(Req r) {
        String date = r.str("date");
        int m;
        try {
            m = Integer.parseInt(date.substring(date.lastIndexOf('-') + 1).trim());
        } catch (NumberFormatException e) {
            m = 0;
        }
        if (m < 1 || m > 12) throw new Fail(1, "参数错误 date");
        LocalDate now = LocalDate.now(Store.ZONE);
        LocalDate first = LocalDate.of(m <= now.getMonthValue() ? now.getYear() : now.getYear() - 1, m, 1);
        return new long[]{Store.monthStart(first), Store.monthStart(first.plusMonths(1))};
    }

    private Object commissions(Req r) {
        boolean all = r.oneOf("is_all", 1, 0, 1) == 1;
        long[] range = all ? new long[]{0, Long.MAX_VALUE} : month(r);
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (Row row : s.rows(r.user)) {
            if (row.o.tkStatus != 3 || row.o.earningTime < range[0] || row.o.earningTime >= range[1]) continue;
            total += row.money;
            list.add(map("title", row.o.title, "money", row.money, "earning_time", Store.time(row.o.earningTime, "yyyy-MM-dd"),
                    "order_num", row.o.orderNum, "type", row.type));
        }
        return map("total_money", round(total), "detail", r.page(list));
    }

    private Object orders(Req r) {
        boolean all = r.oneOf("is_all", 1, 0, 1) == 1;
        int shopType = r.oneOf("shop_type", 0, 0, 1, 2), status = r.oneOf("status", 0, 0, 1, 2, 3);
        long[] range = all ? new long[]{0, Long.MAX_VALUE} : month(r);
        int tk = new int[]{0, 12, 3, 13}[status];
        List<Object> list = new ArrayList<>();
        for (Row row : s.rows(r.user)) {
            boolean pdd = "P".equals(row.o.shopType);
            if ((shopType == 1 && pdd) || (shopType == 2 && !pdd) || (tk != 0 && row.o.tkStatus != tk)
                    || row.o.createTime < range[0] || row.o.createTime >= range[1]) continue;
            list.add(map("img", row.o.img, "title", row.o.title, "pay_price", row.o.payPrice, "money", row.money,
                    "create_time", Store.time(row.o.createTime, "yyyy-MM-dd HH:mm"),
                    "earning_time", Store.time(row.o.earningTime, "yyyy-MM-dd HH:mm"),
                    "order_num", row.o.orderNum, "type", row.type, "tk_status", row.o.tkStatus));
        }
        return r.page(list);
    }

    // ---------------- 团队 ----------------

    private Object inviteRewards(Req r) {
        int type = r.oneOf("type", -1, 1, 2);
        List<Map<String, Object>> list = s.inviteRewards(r.user, type);
        return map("total_count", list.size(), "total_money", s.validRewards(r.user, type), "detail", r.page(list));
    }

    /** Team reward of each direct fan this month and last month (FansRewardBean). */
    private Object teamRewards(Req r) {
        LocalDate d = LocalDate.now(Store.ZONE);
        long m0 = Store.monthStart(d), m1 = Store.monthStart(d.minusMonths(1));
        List<Row> rows = s.rows(r.user);
        List<Object> list = new ArrayList<>();
        for (User f : s.fans(r.user.id)) {
            double cur = 0, last = 0;
            for (Row row : rows) {
                if (row.type != 2 || row.o.userId != f.id || row.o.tkStatus == 13) continue;
                if (row.o.createTime >= m0) cur += row.money;
                else if (row.o.createTime >= m1) last += row.money;
            }
            if (cur + last > 0) {
                list.add(map("nick_name", f.nickName, "head_img", f.headImg, "cur_month_money", round(cur), "last_month_money", round(last)));
            }
        }
        return list;
    }

    private Map<String, Object> fansList(Req r, List<User> set, int level) {
        int normal = 0, vip = 0, shopper = 0;
        List<Object> list = new ArrayList<>();
        set.sort((a, b) -> Long.compare(b.regTime, a.regTime));
        for (User f : set) {
            if (f.level == 0) normal++;
            else if (f.level == 1) vip++;
            else shopper++;
            if (level == 0 || (level == 5 ? f.level == 0 : f.level == level)) {
                list.add(map("user_id", f.id, "nick_name", f.nickName, "phone", f.phone, "reg_date", Store.time(f.regTime, "yyyy-MM-dd"),
                        "head_img", f.headImg, "user_level", f.level, "invete_count", s.fans(f.id).size()));
            }
        }
        return map("normal_vip_count", normal, "vip_count", vip, "shopper_count", shopper, "detail", r.page(list));
    }

    private Object fans(Req r) {
        int type = r.oneOf("type", 0, 0, 1, 2), level = r.oneOf("level", 0, 0, 1, 2, 3, 4, 5);
        List<User> set = new ArrayList<>();
        if (type != 2) set.addAll(s.fans(r.user.id));
        if (type != 1) set.addAll(s.indirectFans(r.user.id));
        return fansList(r, set, level);
    }

    private Object userFans(Req r) {
        User target = s.users.get(r.num("user_id"));
        if (target == null || (target != r.user && target.inviter != r.user.id && !s.indirectFans(r.user.id).contains(target))) {
            throw new Fail(1, "只能查看自己团队的粉丝");
        }
        return fansList(r, s.fans(target.id), 0);
    }

    private Object upgradeFan(Req r) {
        User fan = s.users.get(r.num("normal_vip_id"));
        if (fan == null || fan.inviter != r.user.id) throw new Fail(1, "只能升级自己的直属粉丝");
        if (r.user.level < 2) throw new Fail(1, "VIP铂金卡及以上才能升级粉丝");
        if (fan.level >= 1) throw new Fail(1, "该粉丝已是" + Store.LEVELS[fan.level]);
        fan.level = 1;
        s.addMessage(fan.id, 1, "会员升级", "您已升级为" + Store.LEVELS[1]);
        return new Reply("升级成功!", map("user_id", fan.id, "user_level", fan.level));
    }

    // ---------------- 红包 ----------------

    private List<RedPacket> myRedPackets(User u) {
        List<RedPacket> list = new ArrayList<>();
        for (RedPacket p : s.redPackets) if (p.userId == u.id) list.add(p);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** Activated red packets not yet turned into the balance. */
    private double validRedPackets(User u) {
        double v = 0;
        for (RedPacket p : myRedPackets(u)) if (s.activated(p)) v += p.money;
        for (Credit c : s.credits) if (c.userId == u.id) v -= c.money;
        return round(v);
    }

    private Object redPacketBalance(Req r) {
        double total = 0;
        for (RedPacket p : myRedPackets(r.user)) total += p.money;
        return map("total_money", round(total), "valid_money", validRedPackets(r.user));
    }

    private Object redPacketDetail(Req r) {
        boolean active = r.oneOf("is_activate", -1, 0, 1) == 1;
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (RedPacket p : myRedPackets(r.user)) {
            if (s.activated(p) != active) continue;
            User fan = s.users.get(p.fanId);
            total += p.money;
            list.add(map("nick_name_encrypt", fan.nickName, "content", active ? " 已完成首单，红包已激活" : " 通过您的邀请注册，首单付款后激活",
                    "money", p.money, "open_time", (int) p.time));
        }
        return map("total_money", round(total), "detail", r.page(list));
    }

    private Object redPacketTransfer(Req r) {
        double valid = validRedPackets(r.user);
        if (valid <= 0) throw new Fail(1, "暂无可转入的红包余额");
        Credit c = new Credit();
        c.userId = r.user.id;
        c.money = valid;
        c.time = Store.now();
        c.title = "红包转入";
        s.credits.add(c);
        return new Reply("已转入余额¥" + Store.price(valid), map("money", valid, "remain_money", s.balance(r.user)));
    }

    private Object redPacketMarquee(Req r) {
        List<RedPacket> all = new ArrayList<>(s.redPackets);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<String> msg = new ArrayList<>();
        for (RedPacket p : all.subList(0, Math.min(10, all.size()))) {
            msg.add(Store.mask(s.users.get(p.userId).phone) + " 邀请好友获得红包" + Store.price(p.money) + "元");
        }
        return map("msg", msg);
    }

    // ---------------- 消息 ----------------

    /** Messages to everyone and to the user (userId 0: to everyone only), newest first; type 0 = all types. */
    private Object messages(Req r, int userId, int type) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : s.messages) {
            if ((m.userId == 0 || m.userId == userId) && (type == 0 || m.type == type)) list.add(m);
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (Msg m : userId == 0 ? list : r.page(list)) {
            out.add(map("title", m.title, "content", m.content, "create_time", Store.time(m.time, "yyyy-MM-dd HH:mm")));
        }
        return out;
    }
}
