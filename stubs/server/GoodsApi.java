package server;

import com.google.gson.JsonElement;

import server.Api.Fail;
import server.Api.Req;
import server.Api.Route;
import server.Store.Goods;
import server.Store.PddGoods;
import server.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.Api.map;
import static server.Store.price;
import static server.Store.round;

/**
 * The backend stand-in's goods calls: the home screen, Taobao/Tmall and Pinduoduo goods lists
 * (filtered, sorted and paged as the app asks), details, coupons, brands, share texts and feeds,
 * the app's config and help pages, and the H5 pages its WebViews open.
 */
final class GoodsApi {
    private final Store s;

    GoodsApi(Store s) {
        this.s = s;
    }

    void routes(Map<String, Route> m) {
        // 首页
        m.put("api/home/popup", new Route(false, r -> s.expand(s.cfg.get("popup"))));
        m.put("api/home/activities", new Route(false, r -> s.expand(s.seed.get("activities"))));
        m.put("api/home/advert", new Route(false, r -> s.expand(s.cfg.get("advert"))));
        m.put("api/home/banners", new Route(false, r -> s.expand(s.seed.get("banners"))));
        m.put("api/home/areas", new Route(false, r -> s.expand(s.seed.get("areas"))));
        m.put("api/home/categories", new Route(false, r -> s.expand(s.seed.get("categories"))));
        m.put("api/home/rush_goods", new Route(false, r -> goods(r, g -> g.rush, byId(), false)));
        m.put("api/home/goods", new Route(false, r -> goods(r, g -> true, byId(), true)));
        // 高佣榜：佣金比例达到 high_rate 的商品，比例高的在前
        m.put("api/home/banner_list", new Route(false, r -> goods(r, g -> g.commissionRate >= s.cfg("high_rate"),
                Comparator.comparingDouble((Goods g) -> -g.commissionRate), true)));
        // 淘宝商品
        m.put("api/goods/list", new Route(false, this::cateOrKeyword));
        m.put("api/goods/search", new Route(false, r -> goods(r, keyword(r), sort(r), true)));
        m.put("api/goods/area", new Route(false, r -> {
            int type = seedId(r, "areas", "type", "type");
            return goods(r, g -> g.areas.contains(type), sort(r), true);
        }));
        m.put("api/goods/banner", new Route(false, r -> {
            int id = seedId(r, "banners", "banner_id", "banner_id");
            return goods(r, g -> g.banners.contains(id), sort(r), true);
        }));
        m.put("api/goods/brand", new Route(false, r -> {
            int id = seedId(r, "brands", "brand_id", "brand_id");
            return goods(r, g -> g.brandId == id, sort(r), true);
        }));
        m.put("api/goods/today", new Route(false, r -> goods(r, g -> g.isNew, sort(r), true)));
        m.put("api/goods/detail", new Route(false, this::detail));
        m.put("api/goods/similar", new Route(false, r -> {
            Goods g = found(s.goodsById(r.num("id")));
            return goods(r, o -> o.cateId == g.cateId && o != g, bySales(), false);
        }));
        m.put("api/goods/recommend", new Route(false, r -> {
            Goods g = found(s.goodsByNumIid(r.str("num_iid")));
            List<Object> list = goods(r, o -> o != g, Comparator.comparing((Goods o) -> !o.shopType.equals(g.shopType)).thenComparing(bySales()), false);
            return list.subList(0, Math.min(6, list.size()));
        }));
        m.put("api/goods/coupon", new Route(false, this::coupon));
        m.put("api/brand/list", new Route(false, this::brands));
        m.put("api/brand/tmall", new Route(false, r -> s.expand(s.seed.get("tmall"))));
        // 拼多多
        m.put("api/pdd/goods", new Route(false, r -> pdd(r, g -> true, 0)));
        m.put("api/pdd/categories", new Route(false, r -> s.expand(s.seed.get("pdd_categories"))));
        m.put("api/pdd/category_goods", new Route(false, r -> {
            int opt = seedId(r, "pdd_categories", "opt_id", "opt_id");
            return pdd(r, g -> g.optId == opt, r.oneOf("sort_type", 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
        }));
        m.put("api/pdd/search", new Route(false, r -> {
            String k = searched(r);
            return pdd(r, g -> g.goodsName.toLowerCase().contains(k), r.oneOf("sort_type", 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
        }));
        m.put("api/pdd/coupon", new Route(false, this::pddCoupon));
        m.put("api/pdd/detail", new Route(false, r -> {
            PddGoods g = found(s.pddById(r.num("goods_id")));
            return map("goods_name", g.goodsName, "coupon_discount", g.couponDiscount, "now_price", now(g),
                    "min_group_price", g.minGroupPrice, "sold_quantity", g.soldQuantity, "goods_gallery_urls", urls(g.goodsGalleryUrls));
        }));
        // 分享
        m.put("api/share/goods_link", new Route(false, r -> {
            Goods g = found(s.goodsByNumIid(r.str("num_iid")));
            String url = itemUrl(g, viewer(r));
            return map("text", shareText(g, r.oneOf("text_type", 0, 0, 1, 2), url), "url", url);
        }));
        m.put("api/share/detail_link", new Route(false, this::detailLink));
        m.put("api/share/daily", new Route(false, this::daily));
        m.put("api/share/show", new Route(false, r -> r.page(s.expand(s.seed.get("shows")).getAsJsonArray().asList())));
        // 应用
        m.put("api/app/config", new Route(false, r -> map("api_host", s.base, "pay_host", s.base)));
        m.put("api/app/contact", new Route(false, r -> s.expand(s.cfg.get("contact"))));
        m.put("api/app/service_info", new Route(false, r -> s.expand(s.cfg.get("contact"))));
        m.put("api/app/help_list", new Route(false, r -> pages("help")));
        m.put("api/app/about_list", new Route(false, r -> pages("about")));
        m.put("api/app/coupon_list", new Route(false, r -> map("url_list", s.cfg.get("url_patterns"))));
        m.put("api/search/hot_keys", new Route(false, r -> hotKeys()));
    }

    // ---------------- 列表 ----------------

    /** The user whose commission share the goods show: the token's, else the user_id sent (none: logged out). */
    private User viewer(Req r) {
        if (r.user != null) return r.user;
        try {
            return s.users.get(Integer.parseInt(r.opt("user_id")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static <T> T found(T goods) {
        if (goods == null) throw new Fail(1001, "商品已下架");
        return goods;
    }

    private static Comparator<Goods> byId() {
        return Comparator.comparingLong(g -> g.id);
    }

    private static Comparator<Goods> bySales() {
        return Comparator.comparingInt(g -> -g.salesNum);
    }

    /** The app's sort: 0 综合, 1 券后价 low to high, 2 销量, 3 超优惠 (coupon), 4 券后价 high to low. */
    private static Comparator<Goods> sort(Req r) {
        switch (r.oneOf("sort", 0, 0, 1, 2, 3, 4)) {
            case 1: return Comparator.comparingDouble(g -> g.nowPrice);
            case 2: return bySales();
            case 3: return Comparator.comparingDouble(g -> -g.couponMoney);
            case 4: return Comparator.comparingDouble(g -> -g.nowPrice);
            default: return byId();
        }
    }

    /** An id the app took from a seed list (area type, banner, brand, category) that must be there. */
    private int seedId(Req r, String list, String field, String param) {
        int id = r.num(param);
        for (JsonElement e : s.seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsInt() == id) return id;
        }
        throw new Fail(1, "参数错误 " + param);
    }

    /** The keyword of a search, counted for the hot keys on its first page. */
    private String searched(Req r) {
        String k = r.str("keyword");
        if (r.num("page") == 1) s.searches.merge(k, 1, Integer::sum);
        return k.toLowerCase();
    }

    private Predicate<Goods> keyword(Req r) {
        String k = searched(r);
        return g -> g.shortTitle.toLowerCase().contains(k) || g.recommendReason.toLowerCase().contains(k) || g.numIid.equals(k);
    }

    private Object cateOrKeyword(Req r) {
        if (!r.opt("cate_id").isEmpty()) {
            int cate = seedId(r, "categories", "cate_id", "cate_id");
            return goods(r, g -> g.cateId == cate, sort(r), true);
        }
        if (!r.opt("keyword").isEmpty()) return goods(r, keyword(r), sort(r), true);
        throw new Fail(1, "缺少参数 cate_id 或 keyword");
    }

    private double full(Goods g) {
        return g.nowPrice * g.commissionRate / 100;
    }

    private List<String> urls(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String p : paths) list.add(s.url(p));
        return list;
    }

    private Map<String, Object> goodsJson(Goods g, User u) {
        return map("id", g.id, "num_iid", g.numIid, "now_price", price(g.nowPrice), "org_price", price(g.orgPrice),
                "pic_url", s.url(g.pics.get(0)), "short_title", g.shortTitle, "sales_num", g.salesNum,
                "coupon_money", g.couponMoney, "shop_type", g.shopType, "movie_url", s.url(g.movieUrl), "commission", s.share(u, full(g)));
    }

    private List<Object> goods(Req r, Predicate<Goods> filter, Comparator<Goods> order, boolean paged) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods) if (filter.test(g)) list.add(g);
        list.sort(order);
        User u = viewer(r);
        List<Object> out = new ArrayList<>();
        for (Goods g : paged ? r.page(list) : list) out.add(goodsJson(g, u));
        return out;
    }

    private Object brands(Req r) {
        List<Object> list = new ArrayList<>();
        User u = viewer(r);
        for (JsonElement e : s.seed.getAsJsonArray("brands")) {
            int id = e.getAsJsonObject().get("brand_id").getAsInt();
            List<Object> goods = new ArrayList<>();
            for (Goods g : s.goods) if (g.brandId == id && goods.size() < 6) goods.add(goodsJson(g, u));
            list.add(map("brand_id", id, "title", e.getAsJsonObject().get("title").getAsString(),
                    "img", s.url(e.getAsJsonObject().get("img").getAsString()), "brand_goods", goods));
        }
        return r.page(list);
    }

    // ---------------- 详情 / 券 ----------------

    private Object detail(Req r) {
        int id = r.num("id");
        Goods g = id == -1 ? null : s.goodsById(id);
        if (g == null && !r.opt("num_iid").isEmpty()) g = s.goodsByNumIid(r.opt("num_iid"));
        found(g);
        return map("id", g.id, "num_iid", g.numIid, "short_title", g.shortTitle, "coupon_money", g.couponMoney,
                "now_price", price(g.nowPrice), "org_price", price(g.orgPrice), "shop_type", g.shopType, "sales_num", g.salesNum,
                "pic_list", urls(g.pics), "recommend_reason", g.recommendReason, "pic_url", s.url(g.pics.get(0)), "movie_url", s.url(g.movieUrl));
    }

    private String itemUrl(Goods g, User u) {
        return s.url("h5/item.htm") + "?id=" + g.numIid + (u == null ? "" : "&uid=" + u.id);
    }

    private Object coupon(Req r) {
        Goods g = s.goodsByNumIid(r.str("num_iid"));
        if (g == null) throw new Fail(1003, "该商品暂无优惠券");
        User u = viewer(r);
        return map("tb_auth", u == null ? 1 : u.tbAuth, "user_level", u == null ? 0 : u.level,
                "vip_commission", s.levelShare(1, full(g)), "shopper_commission", s.levelShare(2, full(g)),
                "coupon_click_url", itemUrl(g, u), "auth_url", s.url("h5/tb_auth"));
    }

    /** Share text by the user's text_type: 0 淘口令, 1 短链接, 2 仅文案. */
    private String shareText(Goods g, int type, String url) {
        String t = g.shortTitle + "\n【原价】¥" + price(g.orgPrice) + "\n【券后价】¥" + price(g.nowPrice)
                + "\n【优惠券】" + price(g.couponMoney) + "元";
        if (type == 0) {
            String code = Long.toString(Math.abs((long) url.hashCode()), 36).toUpperCase();
            return t + "\n复制这条信息￥" + code + "￥，打开【手机淘宝】即可领券购买";
        }
        return type == 1 ? t + "\n【领券购买】" + url : t + "\n" + g.recommendReason;
    }

    /** Coupon of a goods page browsed in the app: found by the id in its URL (CouponInfoBean). */
    private Object detailLink(Req r) {
        Matcher m = Pattern.compile("[?&]id=(\\d+)").matcher(r.str("detail_url"));
        int type = r.oneOf("text_type", 0, 0, 1, 2);
        User u = viewer(r);
        int tbAuth = u == null ? 1 : u.tbAuth;
        Goods g = m.find() ? s.goodsByNumIid(m.group(1)) : null;
        // 3：不在库中，没有佣金
        if (g == null) return map("tb_auth", tbAuth, "status", 3, "auth_url", s.url("h5/tb_auth"));
        String url = itemUrl(g, u);
        return map("tb_auth", tbAuth, "status", g.couponMoney > 0 ? 1 : 2, "commission", s.share(u, full(g)),
                "coupon_money", g.couponMoney, "pic_list", urls(g.pics), "short_title", g.shortTitle, "now_price", g.nowPrice,
                "shop_type", g.shopType, "org_price", g.orgPrice, "share_url", url, "text", shareText(g, type, url), "auth_url", s.url("h5/tb_auth"));
    }

    // ---------------- 拼多多 ----------------

    private static double now(PddGoods g) {
        return round(g.minGroupPrice - g.couponDiscount);
    }

    private Map<String, Object> pddJson(PddGoods g, User u) {
        return map("goods_id", g.goodsId, "goods_name", g.goodsName, "goods_thumbnail_url", s.url(g.goodsGalleryUrls.get(0)),
                "coupon_discount", g.couponDiscount, "min_group_price", g.minGroupPrice, "now_price", now(g),
                "sold_quantity", g.soldQuantity, "commission", s.share(u, now(g) * g.commissionRate / 100),
                "goods_gallery_urls", urls(g.goodsGalleryUrls));
    }

    /** Pinduoduo's sort_type: 0 综合; odd ascending, even descending by 1-2 佣金比例, 3-4 价格, 5-6 销量, 7-8 券额, 9-10 券后价. */
    private Object pdd(Req r, Predicate<PddGoods> filter, int sort) {
        ToDoubleFunction<PddGoods> key;
        switch ((sort + 1) / 2) {
            case 1: key = g -> g.commissionRate; break;
            case 2: key = g -> g.minGroupPrice; break;
            case 3: key = g -> g.soldQuantity; break;
            case 4: key = g -> g.couponDiscount; break;
            case 5: key = GoodsApi::now; break;
            default: key = g -> g.goodsId;
        }
        Comparator<PddGoods> order = Comparator.comparingDouble(key);
        List<PddGoods> list = new ArrayList<>();
        for (PddGoods g : s.pddGoods) if (filter.test(g)) list.add(g);
        list.sort(sort != 0 && sort % 2 == 0 ? order.reversed() : order);
        User u = viewer(r);
        List<Object> out = new ArrayList<>();
        for (PddGoods g : r.page(list)) out.add(pddJson(g, u));
        return out;
    }

    private Object pddCoupon(Req r) {
        PddGoods g = found(s.pddById(r.num("goods_id")));
        double full = now(g) * g.commissionRate / 100;
        return map("vip_commission", s.levelShare(1, full), "shopper_commission", s.levelShare(2, full),
                "mobile_url", "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=" + g.goodsId,
                "url", s.url("h5/item.htm") + "?goods_id=" + g.goodsId,
                "text", g.goodsName + "\n【拼团价】¥" + price(g.minGroupPrice) + "\n【券后价】¥" + price(now(g)));
    }

    // ---------------- 分享 / 应用 ----------------

    private Object daily(Req r) {
        List<JsonElement> items = new ArrayList<>(s.seed.getAsJsonArray("daily").asList());
        items.sort(Comparator.comparingDouble(e -> e.getAsJsonObject().get("hours_ago").getAsDouble()));
        User u = viewer(r);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : r.page(items)) {
            Goods g = s.goodsById(e.getAsJsonObject().get("goods_id").getAsLong());
            out.add(map("user_name", e.getAsJsonObject().get("user_name").getAsString(),
                    "create_time", Store.now() - (long) (e.getAsJsonObject().get("hours_ago").getAsDouble() * 3600),
                    "content", e.getAsJsonObject().get("content").getAsString(), "comment", e.getAsJsonObject().get("comment").getAsString(),
                    "pic", urls(g.pics), "title", g.shortTitle, "share_url", itemUrl(g, u), "now_price", g.nowPrice,
                    "org_price", g.orgPrice, "coupon_money", g.couponMoney, "commission", s.share(u, full(g)),
                    "shop_type", g.shopType, "tb_auth", u == null ? 1 : u.tbAuth, "auth_url", s.url("h5/tb_auth")));
        }
        return out;
    }

    private Object pages(String list) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(list)) {
            String name = e.getAsString();
            out.add(map("title", s.seed.getAsJsonObject("pages").getAsJsonArray(name).get(0).getAsString(), "url", s.url("h5/" + name)));
        }
        return out;
    }

    /** The most searched keywords first, then the seed's. */
    private Object hotKeys() {
        List<Map.Entry<String, Integer>> counted = new ArrayList<>(s.searches.entrySet());
        counted.sort((a, b) -> b.getValue() - a.getValue());
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : counted) keys.add(e.getKey());
        for (JsonElement e : s.cfg.getAsJsonArray("hot_keys")) keys.add(e.getAsString());
        return new ArrayList<>(keys).subList(0, Math.min(10, keys.size()));
    }

    /** An H5 page of the server (null: none of that name): a goods page, or a text page of the seed. */
    String page(String name, Map<String, String> p) {
        String title, body;
        if (name.equals("item.htm")) {
            Goods g = s.goodsByNumIid(p.getOrDefault("id", ""));
            PddGoods pg = g != null ? null : s.pddById(p.getOrDefault("goods_id", "").matches("\\d{1,9}") ? Integer.parseInt(p.get("goods_id")) : -1);
            if (g != null) {
                title = g.shortTitle;
                body = "券后价 ¥" + price(g.nowPrice) + "（原价 ¥" + price(g.orgPrice) + "，优惠券 " + price(g.couponMoney) + " 元）";
            } else if (pg != null) {
                title = pg.goodsName;
                body = "券后价 ¥" + price(now(pg)) + "（拼团价 ¥" + price(pg.minGroupPrice) + "）";
            } else {
                title = "商品已下架";
                body = "";
            }
        } else if (s.seed.getAsJsonObject("pages").has(name)) {
            title = s.seed.getAsJsonObject("pages").getAsJsonArray(name).get(0).getAsString();
            body = s.seed.getAsJsonObject("pages").getAsJsonArray(name).get(1).getAsString();
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + html(title) + "</title></head><body><h3>" + html(title) + "</h3><p>" + html(body) + "</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
