// Stand-in for the store's own server, area START: splash ad, status config, home feed, version check, guide image, help texts.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static storeserver.StoreServer.*;

final class StartApi {
    private StartApi() {}

    static void register(StoreServer s) {
        // LoadingAdBean: imgUrl, jump_url, linkType, id, linkContext.
        s.on("/api/index/new/findIndexAdvertisement", r -> s.obj("splashAd"));
        // ConfBean.
        s.on("/api/user/status_conf", r -> s.obj("statusConf"));
        // A plain image URL string.
        s.on("/api/index/new/findIndexGuideImg", r -> s.db.get("guideImg").getAsString());
        s.on("/api/index/new/dogAprilMainInit", r -> mainInit(s));
        s.on("/api/index/new/dogAprilMainModule", r -> {
            JsonArray mods = new JsonArray();
            for (JsonElement e : s.arr("modules")) {
                JsonObject m = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                for (JsonElement id : m.getAsJsonArray("products")) {
                    JsonObject p = ShopApi.product(s, id.getAsLong());
                    subs.add(json("type", 2, "keyData", str(p, "id"), "title", str(p, "name"), "subTitle", "¥" + money(ShopApi.minPrice(p)),
                            "imgUrlList", list(java.util.Arrays.asList(ShopApi.img(p, 1)))));
                }
                mods.add(json("moduleType", str(m, "moduleType"), "title", str(m, "title"), "subTitle", str(m, "subTitle"), "subModuleList", subs));
            }
            return json("indexModuleVoList", mods);
        });
        // UpdateBean when the sent version (versionCode) is older than the published one, else no data.
        s.on("/api/versionUpgrade/checkVersionUpgrade", r -> {
            JsonObject v = s.obj("version");
            if (r.longParam("version", 0) >= lng(v, "version")) { r.desc = "已是最新版本"; return null; }
            return json("apkUrl", str(v, "apkUrl"), "fileSize", str(v, "fileSize"), "forceUpdate", lng(v, "forceUpdate"),
                    "name", str(v, "name"), "verison", str(v, "name"), "versionDescribe", str(v, "versionDescribe"));
        });
        // A list of {type,title,content}; content is the URL of the text's page on this server.
        s.on("/api/findHelp/findHelp", r -> {
            JsonObject h = find(s.arr("helps"), "type", r.need("type"));
            if (h == null) throw new Fail(1001, "没有该说明");
            JsonArray a = new JsonArray();
            a.add(json("type", str(h, "type"), "title", str(h, "title"), "content", "/h5/help/" + str(h, "type")));
            return a;
        });
    }

    /** MainPageInitBean, computed from banners, icons, categories and the hot products. */
    private static JsonObject mainInit(StoreServer s) {
        JsonArray banners = new JsonArray(), cats = new JsonArray(), goods = new JsonArray(), infos = new JsonArray();
        for (JsonElement e : s.arr("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(json("imgUrl", str(b, "imgUrl"), "jumpUrl", "", "type", lng(b, "type"), "keyData", str(b, "keyData")));
        }
        for (JsonObject c : all(s.arr("categories"), "pid", 0))
            cats.add(json("id", lng(c, "id"), "title", str(c, "name"), "name", str(c, "sub"), "icon", "/img/cat-" + str(c, "id") + ".png",
                    "sel_icon", "/img/cat-" + str(c, "id") + "-sel.png"));
        for (JsonObject p : all(s.arr("products"), "hot", 1))
            goods.add(json("special_id", ShopApi.skuId(p, 0), "title", str(p, "name"), "price", money(ShopApi.minPrice(p)), "img_url", ShopApi.img(p, 1),
                    "profit", str(p, "yfb"), "goods_url", "", "goods_id", str(p, "id"), "count", lng(p, "sales")));
        JsonObject ex = s.obj("excellent"), info = s.obj("information"), area = s.obj("specialArea");
        for (JsonElement e : info.getAsJsonArray("items")) infos.add(e.getAsJsonObject().deepCopy());
        return json("bannerList", banners, "footerBtnList", new JsonArray(), "allIconVos", s.arr("icons"), "footerBgImg", "",
                "indexBonusMoreVo", false,
                "indexSpecialAreaVo", json("tittle", str(area, "tittle"), "adWords", str(area, "adWords"), "indexSpecialAreaJingVo", area.get("jing"),
                        "indexSpecialAreaZhuVo", area.get("zhu"), "indexSpecialAreaYouVo", area.get("you")),
                "indexInformationVo", json("imgUrl", str(info, "imgUrl"), "informationVos", infos),
                "advertisement", list(java.util.Arrays.asList(json("name", str(ex, "name"), "img_url", str(ex, "img_url"), "jump_url", str(ex, "jump_url"),
                        "id", lng(ex, "id"), "activity_type", 3, "goods_list", goods))),
                "promotion", s.obj("promotion"), "first_categorys", cats);
    }
}
