// Stand-in for the store's own server, area SHOP: categories, search, keywords, product detail, reviews, follows, store pages.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.*;
import java.util.stream.Collectors;

import static storeserver.StoreServer.*;

/**
 * Answers the shop-area requests of an in-memory store server: register binds each path to a
 * handler through s.on or s.user, and each handler reads or changes the JSON arrays the
 * StoreServer holds (products, categories, merchants, keywords, reviews, follows, browse record),
 * then shapes its reply with json, list or r.page. The catalogue helpers at the top are shared by
 * the handlers; sku ids come from productId*10 + row + 1, and row() reverses that. search filters
 * products by text, category ancestry, shop, brand, service and parameters, then sorts by
 * orderSeq. Its result feeds both the goods list and the filter facets. Keyword clicks, product
 * and shop follows, and the browse record that product views update are kept in that same shared
 * state.
 */
final class ShopApi {
    private ShopApi() {}

    // ---------------------------------------------------------------- catalogue helpers (used by every area)

    static JsonObject product(StoreServer s, long id) {
        JsonObject p = find(s.arr("products"), "id", id);
        if (p == null) throw new Fail(1001, "商品不存在");
        return p;
    }

    /** Sku rows are [titleOne, titleTwo, price, stock]; the sku id is productId*10 + row + 1. */
    static long skuId(JsonObject p, int row) { return lng(p, "id") * 10 + row + 1; }

    static JsonArray skuRow(JsonObject p, int row) { return p.getAsJsonArray("skus").get(row).getAsJsonArray(); }

    /** Row index of a sku id within its product, or -1. */
    static int row(JsonObject p, long skuId) {
        int i = (int) (skuId - lng(p, "id") * 10 - 1);
        return i >= 0 && i < p.getAsJsonArray("skus").size() ? i : -1;
    }

    /** The product a sku id belongs to, or null. */
    static JsonObject productOfSku(StoreServer s, long skuId) {
        JsonObject p = find(s.arr("products"), "id", skuId / 10);
        return p != null && row(p, skuId) >= 0 ? p : null;
    }

    static double price(JsonObject p, int row) { return skuRow(p, row).get(2).getAsDouble(); }

    static int stock(JsonObject p, int row) { return skuRow(p, row).get(3).getAsInt(); }

    static void setStock(JsonObject p, int row, int n) { skuRow(p, row).set(3, new com.google.gson.JsonPrimitive(n)); }

    static String specName(JsonObject p, int row) {
        JsonArray r = skuRow(p, row);
        return (r.get(0).getAsString() + " " + r.get(1).getAsString()).trim();
    }

    static double minPrice(JsonObject p) { double m = Double.MAX_VALUE; for (JsonElement r : p.getAsJsonArray("skus")) m = Math.min(m, r.getAsJsonArray().get(2).getAsDouble()); return m; }

    static double maxPrice(JsonObject p) { double m = 0; for (JsonElement r : p.getAsJsonArray("skus")) m = Math.max(m, r.getAsJsonArray().get(2).getAsDouble()); return m; }

    static String img(JsonObject p, int i) { return "/img/p" + str(p, "id") + "-" + i + ".png"; }

    static List<String> imgs(JsonObject p) { List<String> l = new ArrayList<>(); for (int i = 1; i <= lng(p, "imgs"); i++) l.add(img(p, i)); return l; }

    static JsonObject merchant(StoreServer s, long id) {
        JsonObject m = find(s.arr("merchants"), "id", id);
        if (m == null) throw new Fail(1001, "店铺不存在");
        return m;
    }

    static boolean inCategory(StoreServer s, JsonObject p, long cat) {
        for (long c = lng(p, "cat"); c != 0; ) {
            if (c == cat) return true;
            JsonObject k = find(s.arr("categories"), "id", c);
            c = k == null ? 0 : lng(k, "pid");
        }
        return false;
    }

    /** The first-level category above a category. */
    static long root(StoreServer s, long cat) {
        JsonObject c = find(s.arr("categories"), "id", cat);
        return c == null || lng(c, "pid") == 0 ? cat : root(s, lng(c, "pid"));
    }

    /** The sku the app shows in lists and "specialParameterDetailVo": the first one in stock. */
    static int defaultRow(JsonObject p) {
        for (int i = 0; i < p.getAsJsonArray("skus").size(); i++) if (stock(p, i) > 0) return i;
        return 0;
    }

    /** The sku detail shape (SkuModeBean / getSku / getsmsg) of one row. */
    static JsonObject sku(JsonObject p, int row) {
        JsonArray r = skuRow(p, row);
        return json("id", skuId(p, row), "titleOne", r.get(0).getAsString(), "titleTwo", r.get(1).getAsString(), "price", money(price(p, row)),
                "resprice", money(price(p, row)), "activityPrice", "", "activityId", "", "productCode", "SKU" + skuId(p, row), "repertory", stock(p, row),
                "specificationName", specName(p, row), "yunFuBao", str(p, "yfb"), "specialYunFuZhi", str(p, "yfb"), "whetherToBuy", stock(p, row) > 0 ? 1 : 0,
                "exchangeChainIntegral", "0", "productImg", img(p, 1), "specifications_titles", list(Arrays.asList(specName(p, row).split(" "))));
    }

    /** GoodsListBean.getGoods / HotRecommendBean.getREList item: the price of the sku its cart icon adds (goodsId). */
    static JsonObject goods(StoreServer s, JsonObject p) {
        int row = defaultRow(p);
        return json("productName", str(p, "name"), "title", str(p, "name"), "price", money(price(p, row)), "imgUrl", img(p, 1), "type", "0",
                "applauseRate", goodRate(s, p), "count", str(p, "sales"), "goodsId", skuId(p, row), "specialId", skuId(p, row), "productId", str(p, "id"),
                "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "sales", str(p, "sales"), "yfb", str(p, "yfb"), "baseService", service(p), "productYunFuValue", str(p, "yfb"),
                "itemType", 0, "activityType", PromoApi.activityType(s, lng(p, "id")), "view_type", "1", "jump_type", "", "jump_url", "", "h5_url", "", "deduct_amount", num(p, "yfb"));
    }

    /** The product's services as ServiceAdapter and the list adapters read them: "名称：说明" items joined by "|" ("" for none). */
    static String service(JsonObject p) { return str(p, "svc"); }

    /** The service names (each item's part before "："), which the filter lists and matches. */
    static List<String> serviceNames(JsonObject p) {
        List<String> l = new ArrayList<>();
        for (String item : service(p).split("[|]")) if (!item.isEmpty()) l.add(item.split("：")[0]);
        return l;
    }

    /** A CommodityDetailRecommondV2Bean.ProductBean. */
    static JsonObject recommended(StoreServer s, JsonObject p) {
        return json("activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "count", lng(p, "sales"), "goodsId", String.valueOf(skuId(p, defaultRow(p))), "imgUrl", img(p, 1),
                "price", money(minPrice(p)), "productId", str(p, "id"), "title", str(p, "name"));
    }

    static List<JsonObject> reviews(StoreServer s, long pid) { return all(s.arr("discuss"), "pid", pid); }

    static String goodRate(StoreServer s, JsonObject p) {
        List<JsonObject> l = reviews(s, lng(p, "id"));
        return l.isEmpty() ? "100" : String.valueOf(100 * l.stream().filter(d -> lng(d, "type") >= 4).count() / l.size());
    }

    // ---------------------------------------------------------------- handlers

    static void register(StoreServer s) {
        // ClassificFirstBean list: the first-level categories.
        s.on("/api/category/appAppCategory", r -> list(all(s.arr("categories"), "pid", 0).stream()
                .map(c -> json("id", lng(c, "id"), "title", str(c, "name"), "name", str(c, "name"), "imgUrl", "/img/cat-" + str(c, "id") + ".png"))
                .collect(Collectors.toList())));
        // GoodsCommodityBean: banners and the second/third levels under a first-level category.
        s.on("/api/category/findCategorySubInfo", r -> {
            long id = r.longParam("sysCategoryId", 0);
            JsonArray subs = new JsonArray(), banners = new JsonArray();
            for (JsonObject b : all(s.arr("categoryBanners"), "cat", id))
                banners.add(json("type", lng(b, "type"), "keyData", str(b, "keyData"), "sort", "1", "imgUrl", str(b, "imgUrl")));
            for (JsonObject c2 : all(s.arr("categories"), "pid", id)) {
                JsonArray three = new JsonArray();
                for (JsonObject c3 : all(s.arr("categories"), "pid", lng(c2, "id")))
                    three.add(json("id", str(c3, "id"), "name", str(c3, "name"), "sort", "1", "imgUrl", "/img/cat-" + str(c3, "id") + ".png"));
                subs.add(json("categorySubId", str(c2, "id"), "sysCategorySubName", str(c2, "name"), "sysCategoryThreeVo", three));
            }
            return json("categoryBannerVo", banners, "sysCategorySubVo", subs);
        });
        // AppCategoryFourthVo list: fourthName and its appCategoryFifthVo names, for a third-level category.
        s.on("/api/category/selectCateFourthById", r -> {
            JsonObject c = find(s.arr("categories"), "id", r.longParam("sysCategoryId", 0));
            JsonArray out = new JsonArray();
            if (c != null && c.has("c4")) for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("c4").entrySet()) {
                JsonArray fifth = new JsonArray();
                for (JsonElement v : e.getValue().getAsJsonArray()) fifth.add(json("name", v.getAsString(), "isSelect", false));
                out.add(json("fourthName", e.getKey(), "isSelect", false, "appCategoryFifthVo", fifth));
            }
            return out;
        });
        // The home tabs (ClasscificShopTabFragment) send orderSeq and categoryId, without searchText or shopId: only their list holds the seed's red-envelope tiles.
        s.on("/api/search/common", r -> {
            List<JsonObject> items = search(s, r).stream().map(p -> goods(s, p)).collect(Collectors.toList());
            if (r.params.containsKey("orderSeq") && r.params.containsKey("categoryId") && !r.params.containsKey("searchText") && !r.params.containsKey("shopId")) for (JsonElement e : s.arr("hongbaoTiles")) {
                JsonObject h = e.getAsJsonObject();
                items.add(Math.min((int) lng(h, "at"), items.size()), json("view_type", str(h, "view_type"), "imgUrl", str(h, "imgUrl")));
            }
            JsonObject page = r.page(items);
            JsonObject c = find(s.arr("categories"), "id", r.longParam("categoryId", -1));
            page.addProperty("title", c != null ? str(c, "name") : r.param("searchText"));
            return page;
        });
        // SearchDialogBean: the filter facets (service, brand = shop, parameters) of what matches now.
        s.on("/api/search/commonBySelect", r -> {
            List<JsonObject> found = search(s, r);
            Set<String> svc = new TreeSet<>(), brands = new TreeSet<>();
            Map<String, Set<String>> props = new TreeMap<>();
            for (JsonObject p : found) {
                svc.addAll(serviceNames(p));
                brands.add(str(merchant(s, lng(p, "mid")), "name"));
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("params").entrySet())
                    props.computeIfAbsent(e.getKey(), k -> new TreeSet<>()).add(e.getValue().getAsString());
            }
            JsonObject sel = r.param("productJson").startsWith("{") ? new JsonParser().parse(r.param("productJson")).getAsJsonObject() : new JsonObject();
            JsonArray ps = new JsonArray();
            props.forEach((k, vs) -> ps.add(json("title", k, "strDescription", "", "propertPosition", -1, "isChecked", false, "isSpread", false,
                    "description", list(vs.stream().map(v -> json("productJsonDetail", v, "isCheck", v.equals(str(sel, k)) ? 1 : 0)).collect(Collectors.toList())))));
            return json("brandVos", list(brands.stream().map(b -> json("brandDetail", b, "isCheck", b.equals(r.param("brand")) ? 1 : 0)).collect(Collectors.toList())),
                    "serviceTypeVos", list(svc.stream().map(b -> json("baseServiceDetail", b, "isCheck", b.equals(r.param("baseService")) ? 1 : 0)).collect(Collectors.toList())),
                    "properts", ps, "baseService", r.param("baseService"), "brand", r.param("brand"), "productJson", r.param("productJson"));
        });
        // MerchantListBean page: shops whose name (or whose goods) match merchantName.
        s.on("/api/search/findProductInfoAndMerchant", r -> {
            String q = r.param("merchantName", r.param("searchText"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.arr("merchants")) {
                JsonObject m = e.getAsJsonObject();
                List<JsonObject> ps = all(s.arr("products"), "mid", lng(m, "id"));
                if (!str(m, "name").contains(q) && ps.stream().noneMatch(p -> str(p, "name").contains(q))) continue;
                out.add(json("merchantId", str(m, "id"), "merchantImgUrl", str(m, "logo"), "merchantName", str(m, "name"), "activityTitles", new JsonArray(),
                        "merchantProVoList", list(ps.stream().limit(3).map(p -> json("imgUrl", img(p, 1), "productId", str(p, "id"),
                                "productName", str(p, "name"), "price", money(minPrice(p)))).collect(Collectors.toList()))));
            }
            return r.page(out);
        });
        // SelectKeyWordBean lists.
        s.on("/api/keyword/selectKeyWordTopFive", r -> keywords(s, "", 5));
        s.on("/api/keyword/selectKeyWordTopTenByWord", r -> keywords(s, r.param("keyWord"), 10));
        s.on("/api/keyword/updateClickNum", r -> {
            JsonArray kw = s.arr("keywords");
            int i = r.intParam("Id", 0) - 1;
            if (i < 0 || i >= kw.size()) throw new Fail(1001, "关键词不存在");
            JsonObject k = kw.get(i).getAsJsonObject();
            k.addProperty("clicks", lng(k, "clicks") + 1);
            return null;
        });
        // ProuductInfoBean; a logged-in view is kept in the browse record.
        Handler info = r -> {
            JsonObject p = product(s, r.longParam("productId", 0));
            int row = r.param("specialId").isEmpty() || row(p, r.longParam("specialId", 0)) < 0 ? defaultRow(p) : row(p, r.longParam("specialId", 0));
            if (r.me != null) browse(s, r.uid(), lng(p, "id"));
            JsonObject m = merchant(s, lng(p, "mid"));
            JsonArray params = new JsonArray(), discuss = new JsonArray(), newer = new JsonArray();
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("params").entrySet())
                params.add(json("parameterName", e.getKey(), "parameterValues", e.getValue().getAsString(), "sort", "1"));
            reviews(s, lng(p, "id")).stream().limit(2).forEach(d -> discuss.add(review(s, d)));
            all(s.arr("products"), "mid", lng(m, "id")).stream().sorted((a, b) -> str(b, "created").compareTo(str(a, "created"))).limit(6)
                    .forEach(q -> newer.add(json("specialId", String.valueOf(skuId(q, defaultRow(q))), "productId", str(q, "id"), "productName", str(q, "name"),
                            "price", money(minPrice(q)), "productImg", img(q, 1), "count", str(q, "sales"))));
            String range = minPrice(p) == maxPrice(p) ? money(minPrice(p)) : money(minPrice(p)) + "-" + money(maxPrice(p));
            JsonObject k = sku(p, row);
            k.addProperty("activityPrice", PromoApi.activityPrice(s, lng(p, "id")));
            return json("merchantId", str(m, "id"), "productId", str(p, "id"), "productName", str(p, "name"), "minPrice", money(minPrice(p)), "maxPrice", money(maxPrice(p)),
                    "expressType", service(p), "nameIcon", "", "monthCount", str(p, "sales"), "yuFuBean", str(p, "yfb"), "yuFuBao", str(p, "yfb"),
                    "yunFuBaoInterval", str(p, "yfb"), "exchangeChainIntegral", "0", "isCanJoinExchangeChain", false, "address", str(m, "addr"),
                    "priceInterval", range, "newPriceInterval", range, "tagPriceInterval", money(num(p, "mkt")), "goodRate", goodRate(s, p),
                    "discussCount", String.valueOf(reviews(s, lng(p, "id")).size()), "yfbActivityCount", "0", "video", "", "shipments", str(m, "ship"),
                    "baseServe", service(p), "titles", list(all(s.arr("coupons"), "mid", lng(m, "id")).stream().map(c -> str(c, "name")).collect(Collectors.toList())), "productImg", list(imgs(p)), "orderYunFuValue", str(p, "yfb"), "yfbActivitTitle", "",
                    "yunFuFridayActivityVo", PromoApi.fridayVo(s, lng(p, "id")), "productParameterList", params, "productDiscussVoList", discuss,
                    "merchantBaseInfo", json("merchantId", str(m, "id"), "merchantName", str(m, "name"), "img", str(m, "logo"),
                            "productCount", all(s.arr("products"), "mid", lng(m, "id")).size(), "newProductCount", newer.size(), "attentionCount", m.getAsJsonArray("fans").size(),
                            "productDescribe", str(m, "describe"), "telPhone", str(m, "tel"), "tel", str(m, "tel"), "logisticsService", str(m, "logistics"),
                            "serviceQuality", str(m, "service"), "afterTel", str(m, "tel")),
                    "specialParameterDetailVo", k, "productDetailNewInfoVoList", newer, "imgUrlList", list(imgs(p)));
        };
        s.on("/api/product/new/findProductInfo", info);
        // ProductDetailBean (older detail screen).
        s.on("/api/product/productDetail", r -> {
            JsonObject p = product(s, r.longParam("productId", 0)), m = merchant(s, lng(p, "mid"));
            int row = row(p, r.longParam("productSpecificationsId", 0)) < 0 ? defaultRow(p) : row(p, r.longParam("productSpecificationsId", 0));
            if (r.me != null) browse(s, r.uid(), lng(p, "id"));
            JsonObject k = sku(p, row);
            k.addProperty("activityPrice", PromoApi.activityPrice(s, lng(p, "id")));
            return json("id", lng(p, "id"), "name", str(p, "name"), "productSpecificationsId", skuId(p, row), "specifications", specName(p, row),
                    "imgUrlList", list(imgs(p)), "merchantId", lng(m, "id"), "addressCity", str(m, "addr"), "merchantImgUrl", str(m, "logo"),
                    "merchantName", str(m, "name"), "price", money(price(p, row)), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "yunFuBean", str(p, "yfb"), "orderYunFuValue", str(p, "yfb"),
                    "specialParameterDetailVo", k);
        });
        // GoodsDetailBean list: the detail images.
        Handler detailImgs = r -> {
            JsonObject p = product(s, r.longParam("productId", 0));
            JsonArray a = new JsonArray();
            for (int i = 1; i <= lng(p, "detail"); i++) a.add(json("imgUrl", "/img/d" + str(p, "id") + "-" + i + ".png", "sort", String.valueOf(i), "type", "1"));
            return a;
        };
        s.on("/api/product/findDetailImg", detailImgs);
        s.on("/api/product/findProductDetailImg", detailImgs);
        // CommodityDetailNumBean list: parameter name/value.
        s.on("/api/specifications/choose", r -> list(product(s, r.longParam("productId", 0)).getAsJsonObject("params").entrySet().stream()
                .map(e -> json("name", e.getKey(), "value", e.getValue().getAsString())).collect(Collectors.toList())));
        // SkuBean: both dimensions, every sku by id (special_parameters) and as a list.
        s.on("/api/special/add/parameter", r -> {
            JsonObject p = product(s, r.longParam("productId", 0));
            JsonObject map = new JsonObject();
            JsonArray detail = new JsonArray();
            Set<String> one = new LinkedHashSet<>(), two = new LinkedHashSet<>();
            for (int i = 0; i < p.getAsJsonArray("skus").size(); i++) {
                JsonObject k = sku(p, i);
                detail.add(k);
                one.add(skuRow(p, i).get(0).getAsString());
                if (!skuRow(p, i).get(1).getAsString().isEmpty()) two.add(skuRow(p, i).get(1).getAsString());
                map.add(String.valueOf(skuId(p, i)), json("id", String.valueOf(skuId(p, i)), "title", specName(p, i), "productImg", img(p, 1),
                        "productCode", "SKU" + skuId(p, i), "price", price(p, i), "activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "activityId", "", "specificationName", specName(p, i),
                        "yunFuBao", str(p, "yfb"), "supplyPrice", money(price(p, i)), "repertory", stock(p, i), "deduct_amount", num(p, "yfb"),
                        "obtain_integral", Math.floor(price(p, i)), "type", 0, "specifications_titles", list(Arrays.asList(specName(p, i).split(" ")))));
            }
            return json("titleOne", str(p, "t1"), "titleTwo", str(p, "t2"), "titleOneList", list(one), "titleTwoList", list(two),
                    "special_parameters", map, "specialParameterDetailVo", detail);
        });
        // EvaluateBean page; type 1 all, 2 good, 3 medium, 4 bad, 5 with pictures.
        s.on("/api/product/findNewProductDiscuss", r -> {
            int t = r.intParam("type", 1);
            return r.page(reviews(s, r.longParam("productId", 0)).stream().filter(d -> {
                long st = lng(d, "type");
                return t == 2 ? st >= 4 : t == 3 ? st == 3 : t == 4 ? st <= 2 : t != 5 || d.getAsJsonArray("imgs").size() > 0;
            }).map(d -> review(s, d)).collect(Collectors.toList()));
        });
        // ProductDiscussBean list (one element): counts per tab.
        s.on("/api/userDiscuss/findProductDiscussParameter", r -> {
            List<JsonObject> l = reviews(s, r.longParam("productId", 0));
            JsonArray a = new JsonArray();
            a.add(json("allComment", String.valueOf(l.size()), "goodComment", String.valueOf(l.stream().filter(d -> lng(d, "type") >= 4).count()),
                    "midComment", String.valueOf(l.stream().filter(d -> lng(d, "type") == 3).count()), "badComment", String.valueOf(l.stream().filter(d -> lng(d, "type") <= 2).count()),
                    "photoComment", String.valueOf(l.stream().filter(d -> d.getAsJsonArray("imgs").size() > 0).count())));
            return a;
        });
        // FindUserDiscussListBean page.
        s.on("/api/discuss/findUserDiscussList", r -> r.page(reviews(s, r.longParam("productId", 0)).stream().map(d -> json("accountID", lng(d, "uid"),
                "content", str(d, "content"), "createTime", str(d, "time"), "type", lng(d, "type"), "headPortraitUrl", str(d, "head"), "id", lng(d, "id"),
                "imgUrlList", String.join(",", strings(d.getAsJsonArray("imgs"))), "nickName", str(d, "nick"), "productId", lng(d, "pid"))).collect(Collectors.toList())));
        // HotRecommendBean / GoodsListBean page: best sellers, not yet followed by the user.
        s.on("/api/product/recommend", r -> r.page(objs(s.arr("products")).stream()
                .sorted((a, b) -> Long.compare(lng(b, "sales"), lng(a, "sales"))).map(p -> goods(s, p)).collect(Collectors.toList())));
        // CommodityDetailRecommondV2Bean: the shop's other goods, and other shops' goods, best sellers first.
        s.on("/api/product/findRecommendProduct", r -> {
            JsonObject p = product(s, r.longParam("productId", 0));
            List<JsonObject> bySales = objs(s.arr("products")).stream().filter(q -> lng(q, "id") != lng(p, "id"))
                    .sorted((a, b) -> Long.compare(lng(b, "sales"), lng(a, "sales"))).collect(Collectors.toList());
            return json("shopProductList", list(bySales.stream().filter(q -> lng(q, "mid") == lng(p, "mid")).limit(6).map(q -> recommended(s, q)).collect(Collectors.toList())),
                    "neighbourProductList", list(bySales.stream().filter(q -> lng(q, "mid") != lng(p, "mid")).limit(6).map(q -> recommended(s, q)).collect(Collectors.toList())));
        });
        // AfterSaleBean.
        s.on("/api/product/packaging/afterSale", r -> {
            JsonObject p = product(s, r.longParam("productId", 0));
            return json("packingList", str(p, "name") + " x1", "afterService", str(merchant(s, lng(p, "mid")), "after"));
        });
        s.user("/api/attention/product/attention", r -> {
            long pid = lng(product(s, r.longParam("productId", 0)), "id");
            if (followOf(s, r.uid(), pid) == null) s.arr("productFollows").add(json("uid", r.uid(), "pid", pid, "time", now()));
            r.desc = "关注成功";
            return "1";
        });
        // productIds: comma-separated.
        s.user("/api/attention/product/unAttention", r -> {
            for (String id : r.need("productIds").split(",")) {
                JsonObject f = followOf(s, r.uid(), Long.parseLong(id.trim()));
                if (f != null) s.arr("productFollows").remove(f);
            }
            r.desc = "已取消关注";
            return r.param("productIds");
        });
        // Asked on every detail page, logged in or not: a visitor follows nothing.
        s.on("/api/attention/whether/product/attention", r -> String.valueOf(r.me != null && followOf(s, r.uid(), r.longParam("productId", 0)) != null));
        s.user("/api/attention/merchant/attention", r -> {
            JsonArray fans = merchant(s, r.longParam("merchantId", 0)).getAsJsonArray("fans");
            if (!strings(fans).contains(String.valueOf(r.uid()))) fans.add(r.uid());
            r.desc = "关注成功";
            return String.valueOf(fans.size());
        });
        // merchantId: one shop, or several comma-separated (the shop follow list's edit mode).
        s.user("/api/attention/merchant/unAttention", r -> {
            JsonArray fans = null;
            for (String id : r.need("merchantId").split(",")) {
                fans = merchant(s, Long.parseLong(id.trim())).getAsJsonArray("fans");
                for (int i = fans.size() - 1; i >= 0; i--) if (fans.get(i).getAsLong() == r.uid()) fans.remove(i);
            }
            r.desc = "已取消关注";
            return String.valueOf(fans.size());
        });
        // MerchantInfoParameteV2Bean.
        s.on("/api/merchant/findMerchantInfoParameter", r -> {
            JsonObject m = merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> ps = all(s.arr("products"), "mid", lng(m, "id"));
            return json("merchantId", str(m, "id"), "allProduct", String.valueOf(ps.size()), "countAttention", String.valueOf(m.getAsJsonArray("fans").size()),
                    "merchantBackground", "/img/shop-" + str(m, "id") + "-bg.png", "merchantDynamic", String.valueOf(m.getAsJsonArray("dynamics").size()),
                    "merchantFans", r.me != null && strings(m.getAsJsonArray("fans")).contains(String.valueOf(r.uid())), "merchantLogo", str(m, "logo"),
                    "merchantName", str(m, "name"), "newProduct", String.valueOf(newGoods(s, m).size()), "telPhone", str(m, "tel"), "tel", str(m, "tel"));
        });
        // StoreHeadPageV2Bean.
        s.on("/api/merchant/findMerchantHomePage", r -> {
            JsonObject m = merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> ps = all(s.arr("products"), "mid", lng(m, "id"));
            JsonArray car = new JsonArray(), posters = new JsonArray(), coupons = new JsonArray();
            ps.stream().filter(p -> lng(p, "hot") == 1).forEach(p -> car.add(json("id", str(p, "id"), "imgUrl", img(p, 1), "keyData", str(p, "id"), "type", 2)));
            for (JsonElement e : m.getAsJsonArray("posters")) posters.add(json("id", str(m, "id"), "imgUrl", e.getAsString(), "keyData", str(m, "id"), "type", 3));
            for (JsonObject c : all(s.arr("coupons"), "mid", lng(m, "id")))
                coupons.add(json("amountMinus", money(num(c, "min")), "couponName", str(c, "name"), "couponQuote", money(num(c, "off")), "id", str(c, "id"), "type", 1));
            return json("carouselList", car, "posterList", posters, "discountCouponList", coupons, "productDetailNewInfoVoList",
                    list(newGoods(s, m).stream().map(p -> json("activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "price", money(minPrice(p)), "productId", str(p, "id"), "productImg", img(p, 1),
                            "productName", str(p, "name"), "specialId", String.valueOf(skuId(p, defaultRow(p))))).collect(Collectors.toList())));
        });
        // StoreHeadPageGoodsRecommodV2Bean page.
        s.on("/api/merchant/findRecommendByMerchantId", r -> r.page(all(s.arr("products"), "mid", r.longParam("merchantId", 0)).stream()
                .sorted((a, b) -> Long.compare(lng(b, "sales"), lng(a, "sales"))).map(p -> json("activityPrice", PromoApi.activityPrice(s, lng(p, "id")), "price", money(minPrice(p)), "productId", str(p, "id"),
                        "productImg", img(p, 1), "productName", str(p, "name"), "sales", str(p, "sales"), "specialId", String.valueOf(skuId(p, defaultRow(p)))))
                .collect(Collectors.toList())));
        // StoreGetActivityBean: the shop's coupons as its activity.
        s.on("/api/appMerchantYfbActivity/getActivity", r -> {
            JsonObject m = merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> cs = all(s.arr("coupons"), "mid", lng(m, "id"));
            List<JsonObject> ps = all(s.arr("products"), "mid", lng(m, "id"));
            return json("count", cs.size(), "activityProductCount", cs.isEmpty() ? 0 : ps.size(), "imgs", list(ps.stream().limit(3).map(p -> img(p, 1)).collect(Collectors.toList())),
                    "title", cs.isEmpty() ? "" : str(m, "name") + "优惠活动", "activityTitle", list(cs.stream().map(c -> str(c, "name")).collect(Collectors.toList())),
                    "products", list(cs.isEmpty() ? List.of() : ps.stream().map(p -> json("img", img(p, 1), "name", str(p, "name"), "price", money(minPrice(p)),
                            "productId", str(p, "id"), "title", str(p, "name"))).collect(Collectors.toList())));
        });
        // StoreNewGoodsV2Bean page: the shop's goods, newest first.
        s.on("/api/merchant/findNewProduct", r -> r.page(newGoods(s, merchant(s, r.longParam("merchantId", 0))).stream().map(p -> json("id", str(p, "id"),
                "createTime", str(p, "created"), "imgUrl", img(p, 1), "name", str(p, "name"), "price", money(minPrice(p)), "specId", String.valueOf(skuId(p, defaultRow(p))),
                "tagPrice", money(num(p, "mkt")))).collect(Collectors.toList())));
        // StoreSortV2Bean list: the third-level categories the shop sells in.
        s.on("/api/merchant/category/product", r -> list(all(s.arr("products"), "mid", r.longParam("merchantId", 0)).stream().map(p -> lng(p, "cat")).distinct()
                .map(c -> json("categoryId", c, "categoryName", str(find(s.arr("categories"), "id", c), "name"), "sort", "1")).collect(Collectors.toList())));
        // DynamicStateBean page: the shop's posts, each about one product.
        s.on("/api/merchant/findMerchantDynamic", r -> r.page(objs(merchant(s, r.longParam("merchantId", 0)).getAsJsonArray("dynamics")).stream().map(d -> {
            JsonObject p = product(s, lng(d, "pid"));
            int row = defaultRow(p);
            return json("content", str(d, "content"), "discussImgUrl", img(p, 2), "imgUrl", img(p, 1), "name", str(p, "name"), "price", money(price(p, row)),
                    "specId", String.valueOf(skuId(p, row)), "productId", str(p, "id"), "specialParameterDetailVo", sku(p, row));
        }).collect(Collectors.toList())));
        // StoreBrifBean.
        s.on("/api/merchant/findMerchantIntroduction", r -> {
            JsonObject m = merchant(s, r.longParam("merchantId", 0));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : all(s.arr("products"), "mid", lng(m, "id"))) l.addAll(reviews(s, lng(p, "id")));
            return json("goodRate", l.isEmpty() ? "100" : String.valueOf(100.0 * l.stream().filter(d -> lng(d, "type") >= 4).count() / l.size()),
                    "logisticsScore", str(m, "logistics"), "merchantFans", String.valueOf(m.getAsJsonArray("fans").size()), "merchantScore", str(m, "describe"),
                    "name", str(m, "name"), "serviceScore", str(m, "service"));
        });
        // HXInforBean: the shop's customer-service contact; its IM account is the mobile in the shop's tel (its last 11 characters),
        // the account the product page's 联系商家 chats with too.
        s.on("/api/hyphenate/findMerchantInfo", r -> {
            JsonObject m = merchant(s, r.longParam("merchantId", 0));
            String tel = str(m, "tel");
            return json("afterTel", tel, "ImAccount", tel.substring(Math.max(0, tel.length() - 11)), "merchantName", str(m, "name"), "merchantId", str(m, "id"));
        });
    }

    /** Products matching a search request (searchText, categoryId/first/sub/thirdCategoryId, shopId, productJson, brand, baseService), sorted by orderSeq. */
    static List<JsonObject> search(StoreServer s, StoreServer.Req r) {
        String text = r.param("searchText"), pj = r.param("productJson");
        long cat = r.longParam("categoryId", r.longParam("thirdCategoryId", r.longParam("subCategoryId", r.longParam("firstCategoryId", 0)))), shop = r.longParam("shopId", r.longParam("merchantId", 0));
        JsonObject sel = pj.startsWith("{") ? new JsonParser().parse(pj).getAsJsonObject() : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!text.isEmpty() && !str(p, "name").contains(text) && !str(merchant(s, lng(p, "mid")), "name").contains(text)
                    && !str(find(s.arr("categories"), "id", lng(p, "cat")), "name").contains(text)) continue;
            if (cat != 0 && !inCategory(s, p, cat)) continue;
            if (shop != 0 && lng(p, "mid") != shop) continue;
            if (!r.param("brand").isEmpty() && !str(merchant(s, lng(p, "mid")), "name").equals(r.param("brand"))) continue;
            if (!r.param("baseService").isEmpty() && !serviceNames(p).contains(r.param("baseService"))) continue;
            if (sel != null) {
                boolean ok = true;
                for (Map.Entry<String, JsonElement> k : sel.entrySet()) ok &= k.getValue().getAsString().equals(str(p.getAsJsonObject("params"), k.getKey()));
                if (!ok) continue;
            } else if (!pj.isEmpty() && !"全部".equals(pj)) {
                String[] f = pj.split(":");
                if (!f[0].equals(str(p, "c4")) || (f.length > 1 && !f[1].equals(str(p, "c5")))) continue;
            }
            out.add(p);
        }
        Comparator<JsonObject> by;
        switch (r.intParam("orderSeq", 1)) {
            case 2: by = Comparator.comparingLong(p -> -lng(p, "sales")); break;
            case 3: by = Comparator.comparingLong(p -> lng(p, "sales")); break;
            case 4: by = Comparator.comparingDouble(p -> -minPrice(p)); break;
            case 5: by = Comparator.comparingDouble(ShopApi::minPrice); break;
            case 6: by = (a, b) -> str(b, "created").compareTo(str(a, "created")); break;
            default: by = Comparator.comparingLong(p -> -(lng(p, "sales") + 100 * lng(p, "hot")));
        }
        out.sort(by);
        return out;
    }

    static List<JsonObject> newGoods(StoreServer s, JsonObject m) {
        return all(s.arr("products"), "mid", lng(m, "id")).stream().sorted((a, b) -> str(b, "created").compareTo(str(a, "created"))).collect(Collectors.toList());
    }

    private static JsonArray keywords(StoreServer s, String word, int n) {
        JsonArray kw = s.arr("keywords"), out = new JsonArray();
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < kw.size(); i++) if (str(kw.get(i).getAsJsonObject(), "word").contains(word)) idx.add(i);
        idx.sort((a, b) -> Long.compare(lng(kw.get(b).getAsJsonObject(), "clicks"), lng(kw.get(a).getAsJsonObject(), "clicks")));
        for (int i : idx.subList(0, Math.min(n, idx.size()))) {
            JsonObject k = kw.get(i).getAsJsonObject();
            out.add(json("id", String.valueOf(i + 1), "keyWord", str(k, "word"), "clickNum", str(k, "clicks"), "searchNum", str(k, "clicks"),
                    "status", "1", "flag", "0", "createTime", "", "modifyTime", ""));
        }
        return out;
    }

    /** A review in the EvaluateBean.getGoods / ProuductInfoBean.getDiscussVo shape. */
    static JsonObject review(StoreServer s, JsonObject d) {
        JsonObject p = product(s, lng(d, "pid"));
        int row = Math.max(0, row(p, lng(d, "sku")));
        return json("userName", str(d, "nick"), "userIcon", str(d, "head"), "content", str(d, "content"), "countLike", "0", "createTime", str(d, "time"),
                "discussReply", str(d, "reply"), "goodsRate", str(d, "type"), "type", lng(d, "type"), "imgUrlList", String.join(",", strings(d.getAsJsonArray("imgs"))),
                "specificationsMsg", specName(p, row), "specialParameterDetailVo", sku(p, row));
    }

    static List<String> strings(JsonArray a) { List<String> l = new ArrayList<>(); for (JsonElement e : a) l.add(e.getAsString()); return l; }

    static JsonObject followOf(StoreServer s, long uid, long pid) {
        for (JsonObject f : all(s.arr("productFollows"), "uid", uid)) if (lng(f, "pid") == pid) return f;
        return null;
    }

    /** Records a product view (newest first, one entry per product). */
    static void browse(StoreServer s, long uid, long pid) {
        JsonArray b = s.arr("browse");
        for (int i = b.size() - 1; i >= 0; i--) { JsonObject x = b.get(i).getAsJsonObject(); if (lng(x, "uid") == uid && lng(x, "pid") == pid) b.remove(i); }
        b.add(json("id", s.nextId(), "uid", uid, "pid", pid, "time", now()));
    }
}
