/*
 * Stand-in for the app's backend: the tiny H5 pages (under /h5/) the app's WebActivity loads from
 * the same base URL. Each page's <title> is "title|desc|imgUrl", the form WebActivity splits for
 * sharing. Adding to the cart and favouring live in these pages (the app has no API for them); the
 * user is the one tied to the page's token.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the HTML pages served under /h5/, with page choosing a builder by path and holding the
 * lock on store while the page is built. Every page goes through html, which writes
 * "title|desc|image" into the <title> and HTML-escapes it; any '|' inside the three parts becomes
 * '/', so the title always splits into exactly three fields. The cart, favourite and logistics
 * pages act only for the user tied to the token parameter, and show a login notice when there is
 * no such user. Unknown ids give a not-found page, and an unknown path gives null.
 */
final class H5 {

    private final Store store;

    H5(Store store) {
        this.store = store;
    }

    /** The page for path (after /h5/), or null when there is no such page. */
    String page(String path, Map<String, String> p, String base) {
        synchronized (store) {
            Store.Call c = new Store.Call();
            c.base = base;
            c.p.putAll(p);
            c.token = c.p("token");
            Store.User u = store.userOfToken(c.token);
            switch (path) {
                case "Product.do": return productPage(c, store.product(c.i("id", -1)), null);
                case "MsDetail.do": return secKillPage(c);
                case "Brand.do": return brandPage(c);
                case "Business.do": return shopPage(c);
                case "Gh.do": return categoryPage(c);
                case "Ztg.do": return subjectPage(c);
                case "SearchProduct.do": return searchPage(c);
                case "searchLogistics.do": return logisticsPage(c, u);
                case "Description.do": return descriptionPage(c, c.i("id", -1));
                case "register/note.do": return descriptionPage(c, urlIdOf("用户注册协议"));
                case "addCart.do": return addCartPage(c, u);
                case "favProduct.do": return favPage(c, u, store.d.favProducts, store.product(c.i("id", -1)) != null, "收藏商品");
                case "favBrand.do": return favPage(c, u, store.d.favBrands, store.brand(c.i("id", -1)) != null, "喜欢品牌");
                case "favBiz.do": return favPage(c, u, store.d.favShops, store.shop(c.i("id", -1)) != null, "关注店铺");
                default: return null;
            }
        }
    }

    private String productPage(Store.Call c, Store.Product p, Integer secKillPrice) {
        if (p == null) return notFound(c, "商品不存在");
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(esc(Store.abs(c, p.pic))).append("\" width=\"160\">");
        b.append("<h1>").append(esc(p.name)).append("</h1>");
        if (secKillPrice != null) b.append("<p class=\"seckill\">秒杀价 ").append(secKillPrice).append(" 日元</p>");
        b.append("<p class=\"price\">").append(p.price).append(" 日元（人民币约").append(store.rmb(p.price)).append("元）</p>");
        b.append("<p>").append(esc(p.skudesc)).append("</p><p>").append(esc(p.description)).append("</p>");
        b.append("<p>").append(link(c, "addCart.do?id=" + p.id, "加入购物车")).append(" ")
                .append(link(c, "favProduct.do?id=" + p.id, "收藏")).append("</p>");
        Store.Shop s = store.shop(p.shopId);
        Store.Brand br = store.brand(p.brandId);
        if (s != null) b.append("<p>店铺：").append(link(c, "Business.do?id=" + s.id, s.name)).append("</p>");
        if (br != null) b.append("<p>品牌：").append(link(c, "Brand.do?id=" + br.id, br.name)).append("</p>");
        return html(p.name, p.description, Store.abs(c, p.pic), b.toString());
    }

    private String secKillPage(Store.Call c) {
        for (Store.SecKill s : store.d.secKills) {
            if (s.id == c.i("id", -1)) return productPage(c, store.product(s.productId), s.seckillMoney);
        }
        return notFound(c, "秒杀商品不存在");
    }

    private String brandPage(Store.Call c) {
        Store.Brand br = store.brand(c.i("id", -1));
        if (br == null) return notFound(c, "品牌不存在");
        List<Integer> ids = new ArrayList<>();
        for (Store.Product p : store.d.products) if (p.brandId == br.id) ids.add(p.id);
        String body = "<img src=\"" + esc(Store.abs(c, br.thumbnail)) + "\" width=\"120\"><h1>" + esc(br.name) + "</h1><p>"
                + esc(br.description) + "</p><p>" + link(c, "favBrand.do?id=" + br.id, "喜欢") + "</p>" + productList(c, ids);
        return html(br.name, br.description, Store.abs(c, br.thumbnail), body);
    }

    private String shopPage(Store.Call c) {
        Store.Shop s = store.shop(c.i("id", -1));
        if (s == null) return notFound(c, "店铺不存在");
        String body = "<img src=\"" + esc(Store.abs(c, s.bannerPic)) + "\" width=\"320\"><h1>" + esc(s.name) + "</h1><p>"
                + esc(s.description) + "</p><p>" + link(c, "favBiz.do?id=" + s.id, "关注") + "</p>"
                + productList(c, store.productIdsOfShop(s.id));
        return html(s.name, s.description, Store.abs(c, s.picUrl), body);
    }

    private String categoryPage(Store.Call c) {
        int id = c.i("categoryId", -1);
        Store.ChildCategory cc = store.childCategory(id);
        List<Integer> ids = new ArrayList<>();
        for (Store.Product p : store.d.products) {
            if (p.categoryId == id || isUnder(p.categoryId, id)) ids.add(p.id);
        }
        String name = cc != null ? cc.name : levelOneName(id);
        if (name == null) return notFound(c, "分类不存在");
        return html(name, name + "的商品", cc != null ? Store.abs(c, cc.imgUrl) : logo(c), "<h1>" + esc(name) + "</h1>" + productList(c, ids));
    }

    private boolean isUnder(int childId, int levelOneId) {
        for (Store.Category cat : store.d.categories) {
            if (cat.id != levelOneId) continue;
            for (Store.CategoryGroup g : Store.nn(cat.groups)) {
                for (Store.ChildCategory cc : Store.nn(g.children)) if (cc.id == childId) return true;
            }
        }
        return false;
    }

    private String levelOneName(int id) {
        for (Store.Category cat : store.d.categories) if (cat.id == id) return cat.name;
        return null;
    }

    private String subjectPage(Store.Call c) {
        for (Store.Subject s : store.d.subjects) {
            if (s.id == c.i("id", -1)) {
                return html(s.name, s.content, Store.abs(c, s.pic), "<img src=\"" + esc(Store.abs(c, s.pic)) + "\" width=\"320\"><h1>"
                        + esc(s.name) + "</h1><p>" + esc(s.content) + "</p>" + productList(c, Store.nn(s.productIds)));
            }
        }
        return notFound(c, "专题不存在");
    }

    private String searchPage(Store.Call c) {
        String key = c.p("searchKey") == null ? "" : c.p("searchKey").trim();
        List<Integer> ids = new ArrayList<>();
        for (Store.Product p : store.d.products) {
            if (!key.isEmpty() && (contains(p.name, key) || contains(p.description, key))) ids.add(p.id);
        }
        String body = "<h1>搜索：" + esc(key) + "</h1>" + (ids.isEmpty() ? "<p>没有找到相关商品</p>" : productList(c, ids));
        return html("搜索 " + key, "共" + ids.size() + "件商品", logo(c), body);
    }

    private String logisticsPage(Store.Call c, Store.User u) {
        if (u == null) return loginFirst(c);
        Store.Order o = store.orderOf(u, c.i("orderId", -1));
        if (o == null) return notFound(c, "订单不存在");
        Store.Shop s = store.shop(o.shopId);
        String trans = "";
        if (s != null) for (Store.TransType t : s.transTypes) if (t.id == o.transportTypeId) trans = t.name;
        String body = "<h1>订单编号:" + o.id + "</h1><p>物流方式：" + esc(trans) + "</p><p>状态：" + Store.stateStr(o.state) + "</p>"
                + (o.addressSnap == null ? "" : "<p>收货人：" + esc(o.addressSnap.recvName) + " " + esc(o.addressSnap.address) + "</p>");
        return html("物流查询", "订单" + o.id, logo(c), body);
    }

    private int urlIdOf(String title) {
        for (Store.UrlItem u : store.d.urls) if (title.equals(u.title)) return u.id;
        return -1;
    }

    private String descriptionPage(Store.Call c, int id) {
        for (Store.UrlItem u : store.d.urls) {
            if (u.id == id) return html(u.title, u.content, logo(c), "<h1>" + esc(u.title) + "</h1><p>" + esc(u.content) + "</p>");
        }
        return notFound(c, "页面不存在");
    }

    private String addCartPage(Store.Call c, Store.User u) {
        if (u == null) return loginFirst(c);
        Store.Product p = store.product(c.i("id", -1));
        if (p == null) return notFound(c, "商品不存在");
        store.addToCart(u, p, Math.max(1, c.i("quality", 1)));
        return html("加入购物车", p.name, Store.abs(c, p.pic), "<h1>已加入购物车</h1><p>" + esc(p.name) + "</p><p>"
                + link(c, "Product.do?id=" + p.id, "返回商品") + "</p>");
    }

    private String favPage(Store.Call c, Store.User u, List<Store.Fav> favs, boolean exists, String what) {
        if (u == null) return loginFirst(c);
        if (!exists) return notFound(c, "不存在");
        boolean now = store.toggleFav(favs, u, c.i("id", -1));
        String text = now ? "已" + what : "已取消" + what;
        return html(text, text, logo(c), "<h1>" + text + "</h1>");
    }

    private String productList(Store.Call c, List<Integer> ids) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Integer id : ids) {
            Store.Product p = store.product(id);
            if (p == null) continue;
            b.append("<li><img src=\"").append(esc(Store.abs(c, p.pic))).append("\" width=\"60\"> ")
                    .append(link(c, "Product.do?id=" + p.id, p.name)).append(" ").append(p.price).append("日元</li>");
        }
        return b.append("</ul>").toString();
    }

    private String loginFirst(Store.Call c) {
        return html("请先登录", "请先登录", logo(c), "<h1>请先登录</h1>");
    }

    String notFound(Store.Call c, String text) {
        return html(text, text, logo(c), "<h1>" + esc(text) + "</h1>");
    }

    private static String logo(Store.Call c) {
        return c.base + "img/logo.png";
    }

    private static String link(Store.Call c, String page, String text) {
        return "<a href=\"" + esc(Store.h5(c, page)) + "\">" + esc(text) + "</a>";
    }

    private static boolean contains(String s, String key) {
        return s != null && s.toLowerCase().contains(key.toLowerCase());
    }

    private static String html(String title, String desc, String img, String body) {
        String t = clean(title) + "|" + clean(desc) + "|" + clean(img);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(t) + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String clean(String s) {
        return s == null ? "" : s.replace('|', '/');
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
