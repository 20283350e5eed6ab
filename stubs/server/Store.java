package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend stand-in's in-memory store: seeded from stubs/server/seed.json (goods of both shop
 * types, categories, brands, banners, areas, config, pages, users with their orders...) and
 * changed by the requests (users, codes, tokens, bindings, withdrawals, messages, red packets).
 * The money figures (balance, earnings, rewards) are worked out from it on every call.
 */
class Store {
    static final long DAY = 86400;
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final String[] LEVELS = {"会员", "VIP金卡", "VIP铂金卡", "销售经理", "服务经理"};

    static class Goods {
        long id, brandId;
        String numIid, shortTitle, shopType, recommendReason = "", movieUrl = "";
        double nowPrice, orgPrice, couponMoney, commissionRate;
        int salesNum, cateId;
        List<Integer> areas = new ArrayList<>(), banners = new ArrayList<>();
        boolean isNew, rush;
        List<String> pics = new ArrayList<>();
    }

    static class PddGoods {
        long goodsId;
        int optId, soldQuantity;
        String goodsName;
        double minGroupPrice, couponDiscount, commissionRate;
        List<String> goodsGalleryUrls = new ArrayList<>();
    }

    static class User {
        int id, level, inviter, tbAuth = 1;
        double regDaysAgo;
        long regTime;
        String phone, password = "", nickName = "", headImg = "", realName = "", alipay = "", unionid = "", openid = "",
                sex = "", province = "", city = "", deliveryName = "", deliveryPhone = "", deliveryAddress = "";
    }

    static class Order {
        String orderNum, title, img, shopType;
        int userId, tkStatus;
        long goodsId, pddGoodsId, createTime, earningTime;
        double payPrice, commission, daysAgo, settleDaysAgo = -1;
    }

    static class Withdrawal {
        int userId, status = 1;
        double money, daysAgo;
        long time;
        String reason = "";
    }

    static class Msg {
        int userId, type;
        String title, content;
        double daysAgo;
        long time;
    }

    /** A red packet of an inviter for one fan who registered with his invite ID. */
    static class RedPacket {
        int userId, fanId;
        double money;
        long time;
    }

    /** Money put into a balance other than commission and rewards (red packets turned in). */
    static class Credit {
        int userId;
        double money;
        long time;
        String title;
    }

    /** One order as a user sees it: his own (type 1) or a direct fan's with the team share (type 2). */
    static class Row {
        Order o;
        double money;
        int type;
    }

    final String base;
    final JsonObject seed, cfg;
    final List<Goods> goods;
    final List<PddGoods> pddGoods;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<Order> orders;
    final List<Withdrawal> withdrawals;
    final List<Msg> messages;
    final List<RedPacket> redPackets = new ArrayList<>();
    final List<Credit> credits = new ArrayList<>();
    final Random random = new Random();
    int nextUserId = 10001;

    Store(String dir, String base) throws IOException {
        this.base = base;
        try (Reader in = Files.newBufferedReader(Paths.get(dir, "seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        cfg = seed.getAsJsonObject("config");
        Gson g = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        goods = g.fromJson(seed.get("goods"), new TypeToken<List<Goods>>() { }.getType());
        pddGoods = g.fromJson(seed.get("pdd_goods"), new TypeToken<List<PddGoods>>() { }.getType());
        orders = g.fromJson(seed.get("orders"), new TypeToken<List<Order>>() { }.getType());
        withdrawals = g.fromJson(seed.get("withdrawals"), new TypeToken<List<Withdrawal>>() { }.getType());
        messages = g.fromJson(seed.get("messages"), new TypeToken<List<Msg>>() { }.getType());
        List<User> seedUsers = g.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        long now = now();
        for (User u : seedUsers) {
            u.regTime = now - (long) (u.regDaysAgo * DAY);
            u.nickName = encodeNick(u.nickName);
            u.headImg = url(u.headImg);
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
            if (u.inviter != 0) {
                addRedPacket(u.inviter, u.id, u.regTime);
            }
        }
        for (Order o : orders) {
            o.createTime = now - (long) (o.daysAgo * DAY);
            o.earningTime = o.settleDaysAgo >= 0 ? now - (long) (o.settleDaysAgo * DAY) : 0;
            Goods gd = goodsById(o.goodsId);
            PddGoods pg = pddById(o.pddGoodsId);
            o.title = gd != null ? gd.shortTitle : pg.goodsName;
            o.img = url(gd != null ? gd.pics.get(0) : pg.goodsGalleryUrls.get(0));
            o.shopType = gd != null ? gd.shopType : "P";
        }
        for (Withdrawal w : withdrawals) w.time = now - (long) (w.daysAgo * DAY);
        for (Msg m : messages) m.time = now - (long) (m.daysAgo * DAY);
    }

    // ---------------- 工具 ----------------

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A price as the beans that keep it in a String want it: "59.9", "39". */
    static String price(double d) {
        return java.math.BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
    }

    static String time(long t, String pattern) {
        return t == 0 ? "" : DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(t).atZone(ZONE));
    }

    static long monthStart(LocalDate d) {
        return d.withDayOfMonth(1).atStartOfDay(ZONE).toEpochSecond();
    }

    static long today() {
        return LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
    }

    static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The nickname form the app sends and decodes (EncodeUtil.base64Encode): base64 of "\\u0061..." escapes. */
    static String encodeNick(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            String h = Integer.toHexString(c);
            b.append("\\u").append(h.length() < 3 ? "00" + h : h);
        }
        return Base64.getEncoder().encodeToString(b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Paths of the server's own images, pages and videos ("img/..", "h5/..", "video/..") become full URLs on it. */
    String url(String s) {
        return s == null ? "" : s.startsWith("img/") || s.startsWith("h5/") || s.startsWith("video/") ? base + s : s;
    }

    /** A piece of the seed with its own-host paths made full URLs. */
    JsonElement expand(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(url(e.getAsString()));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), expand(x.getValue()));
            return o;
        }
        return e;
    }

    double cfg(String key) {
        return cfg.get(key).getAsDouble();
    }

    // ---------------- 查找 ----------------

    Goods goodsById(long id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    Goods goodsByNumIid(String numIid) {
        for (Goods g : goods) if (g.numIid.equals(numIid)) return g;
        return null;
    }

    PddGoods pddById(long id) {
        for (PddGoods g : pddGoods) if (g.goodsId == id) return g;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userByUnionid(String unionid) {
        for (User u : users.values()) if (!u.unionid.isEmpty() && u.unionid.equals(unionid)) return u;
        return null;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** Issues a verification code for the phone and prints it: the SMS the stand-in can't send. */
    void issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[server] SMS to " + phone + ": verification code " + code);
    }

    void addMessage(int userId, int type, String title, String content) {
        Msg m = new Msg();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
    }

    void addRedPacket(int userId, int fanId, long time) {
        RedPacket p = new RedPacket();
        p.userId = userId;
        p.fanId = fanId;
        p.money = cfg("red_packet_money");
        p.time = time;
        redPackets.add(p);
    }

    // ---------------- 团队 / 收益 ----------------

    List<User> fans(int userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.inviter == userId) list.add(u);
        return list;
    }

    /** Fans of the fans: the "推荐粉丝". */
    List<User> indirectFans(int userId) {
        List<User> list = new ArrayList<>();
        for (User f : fans(userId)) list.addAll(fans(f.id));
        return list;
    }

    List<Row> rows(User u) {
        List<Row> list = new ArrayList<>();
        for (Order o : orders) {
            User buyer = users.get(o.userId);
            Row r = new Row();
            r.o = o;
            if (o.userId == u.id) {
                r.type = 1;
                r.money = o.commission;
            } else if (buyer != null && buyer.inviter == u.id) {
                r.type = 2;
                r.money = round(o.commission * cfg("team_rate"));
            } else {
                continue;
            }
            list.add(r);
        }
        list.sort((a, b) -> Long.compare(b.o.createTime, a.o.createTime));
        return list;
    }

    /** A fan's red packet is activated by his first paid order. */
    boolean activated(RedPacket p) {
        for (Order o : orders) if (o.userId == p.fanId && o.tkStatus != 13) return true;
        return false;
    }

    /**
     * Invite rewards (RewardBean.detail): type 1 every direct fan, valid once his settled orders
     * reach the threshold; type 2 every direct fan who became VIP铂金卡 or higher.
     */
    List<Map<String, Object>> inviteRewards(User u, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User f : fans(u.id)) {
            if (type == 2 && f.level < 2) continue;
            double paid = 0;
            for (Order o : orders) if (o.userId == f.id && o.tkStatus == 3) paid += o.payPrice;
            int status = type == 2 || paid >= cfg("reward_threshold") ? 1 : 0;
            list.add(Api.map("nick_name", f.nickName, "money", cfg(type == 1 ? "invite_new_reward" : "invite_shopper_reward"),
                    "phone", f.phone, "reg_date", time(f.regTime, "yyyy-MM-dd"), "head_img", f.headImg,
                    "user_level", f.level, "status", status));
        }
        return list;
    }

    double validRewards(User u, int type) {
        double sum = 0;
        for (Map<String, Object> r : inviteRewards(u, type)) if ((int) r.get("status") == 1) sum += (double) r.get("money");
        return round(sum);
    }

    /** Everything the user has earned: settled commission, valid invite rewards and credits. */
    double earned(User u) {
        double sum = validRewards(u, 1) + validRewards(u, 2);
        for (Row r : rows(u)) if (r.o.tkStatus == 3) sum += r.money;
        for (Credit c : credits) if (c.userId == u.id) sum += c.money;
        return round(sum);
    }

    double balance(User u) {
        double sum = earned(u);
        for (Withdrawal w : withdrawals) if (w.userId == u.id && w.status != 3) sum -= w.money;
        return round(sum);
    }

    /** Sums of the user's rows: settled in [from,to) by earning time, or estimated (paid or settled) by create time. */
    double sum(List<Row> rows, boolean settled, long from, long to, int type, boolean pdd) {
        double s = 0;
        for (Row r : rows) {
            if ("P".equals(r.o.shopType) != pdd || (type != 0 && r.type != type)) continue;
            long t = settled ? r.o.earningTime : r.o.createTime;
            if ((settled ? r.o.tkStatus == 3 : r.o.tkStatus != 13) && t >= from && t < to) s += r.money;
        }
        return round(s);
    }

    int count(List<Row> rows, long from, int type, boolean pdd) {
        int n = 0;
        for (Row r : rows) if ("P".equals(r.o.shopType) == pdd && r.type == type && r.o.tkStatus != 13 && r.o.createTime >= from) n++;
        return n;
    }

    Map<String, Object> userInfo(User u) {
        List<Row> rows = rows(u);
        long month = monthStart(LocalDate.now(ZONE)), day = today(), end = Long.MAX_VALUE;
        return Api.map("user_id", u.id, "user_level", u.level, "nick_name", u.nickName, "head_img", u.headImg,
                "phone", u.phone, "real_name", u.realName, "alipay", u.alipay, "unionid", u.unionid,
                "remain_money", balance(u),
                "cur_month_commission", round(sum(rows, false, month, end, 0, false) + sum(rows, false, month, end, 0, true)),
                "today_commission", round(sum(rows, false, day, end, 0, false) + sum(rows, false, day, end, 0, true)),
                "team_count", fans(u.id).size() + indirectFans(u.id).size(),
                "delivery_name", u.deliveryName, "delivery_phone", u.deliveryPhone, "delivery_address", u.deliveryAddress);
    }

    /** The user's commission share of a goods' full commission, by his level (none when logged out). */
    double share(User u, double fullCommission) {
        return levelShare(u == null ? 0 : u.level, fullCommission);
    }

    double levelShare(int level, double fullCommission) {
        return round(fullCommission * cfg.getAsJsonArray("level_share").get(level).getAsDouble());
    }
}
