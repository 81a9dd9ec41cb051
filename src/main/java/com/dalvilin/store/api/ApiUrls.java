/*
 * Builds the API base URL and the H5 page URLs from the static env selector. getHostUrl maps env
 * to an API host; for ENV_CUSTOM it reads the value saved under "hostUrlCommon" in SharedPrefs,
 * seeding it with mallReleaseHost when that value is missing or short. Every H5 getter except the
 * deprecated legacy one follows the same pattern: use the h5 host for env, use getHostUrl for
 * ENV_CUSTOM, and use h5ReleaseHost for any other value. appendLoginToken adds the saved "token"
 * as a login_str query parameter. appendLoginTokenForOwnPage applies it only to URLs with the same
 * origin as the current index page. env is read on every call, so a change takes effect on the
 * next URL built.
 */
package com.dalvilin.store.api;

import android.text.TextUtils;

import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.utils.StringUtils;

public class ApiUrls {

    /**
     * Values env may hold; each getter compares env against these, and any other number falls to
     * its default branch.
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_PY = 1;
    public static final int ENV_DEV = 2;
    public static final int ENV_CUSTOM = 99;

    /**
     * mallPyHost is a compile-time constant, so reading it here, before its declaration, still
     * yields the string rather than null.
     */
    public static String defaultHost = ApiUrls.mallPyHost;

    /**
     * Overwritten by every getHostUrl call, so it holds the host for the env at the most recent
     * call.
     */
    protected static String hostUrl;

    /**
     * h5正式地址
     */
    public static final String h5ReleaseHost = "https://www.shopfront.example";
    /**
     * h5测试地址
     */
    public static final String h5PyHost = "http://www.staging.example";
    /**
     * h5开发地址
     */
    public static final String h5DevHost = "http://web.sandbox.example";

    /**
     * 正式环境 接口地址
     */
    public static final String mallReleaseHost = "https://api.shopfront.example/store";
    /**
     * 接口 测试环境地址
     */
    public static final String mallPyHost = "http://api.staging.example/store";
    /**
     * 开发环境 接口地址
     */
    public static final String mallDevHost = "http://192.168.88.201:8800/store";

    /**
     * 切换数据环境：接口+H5地址
     */
    public static int env = ENV_RELEASE;


    /**
     * Returns the API base, not an H5 host, yet the H5 getters also use it as their prefix under
     * ENV_CUSTOM.
     */
    public static String getHostUrl() {
        switch (env) {
            case ENV_CUSTOM:
                String url = SharedPrefs.getString("hostUrlCommon");
                // A saved value that is null or shorter than 20 characters counts as unset; a
                // 15-character value, for example, is replaced by mallReleaseHost.
                if (url == null || url.length() < 20) {
                    SharedPrefs.putString("hostUrlCommon", mallReleaseHost); // 没值就给默认值
                }
                // Reads back from SharedPrefs instead of using the local, so both the seeded and
                // the existing case return what is now stored under the key.
                hostUrl = SharedPrefs.getString("hostUrlCommon");
                break;

            case ENV_DEV:
                hostUrl = mallDevHost;
                break;

            case ENV_PY:
                hostUrl = mallPyHost;
                break;

            case ENV_RELEASE:
                hostUrl = mallReleaseHost;
                break;

            // Unknown env values get the staging API host here, while the H5 getters use the
            // release H5 host for the same values.
            default:
                hostUrl = mallPyHost;
                break;
        }

        return hostUrl;
    }


    /**
     * Plain concatenation with no separator added, so paths must start with "/"; authenticatePath,
     * for example, gives the host followed by "/api/authenticate".
     */
    protected static String buildUrl(String url) {
        return getHostUrl() + url;
    }

    /**
     * appendLoginToken for a page with the origin of the store's own H5 pages (getThemeMallIndexUrl's);
     * any other url, such as one handed in by a link, comes back as it is.
     */
    public static String appendLoginTokenForOwnPage(String url) {
        // The origin is compared with the index URL for the current env, so switching env changes
        // which pages receive the token.
        return StringUtils.isSameOrigin(getThemeMallIndexUrl(), url) ? appendLoginToken(url) : url;
    }

    // 重要： 拼装h5url的登录参数 放到需要的地方去调用 这个方法 这个只是帮助方法
    public static String appendLoginToken(String url) {
        // Returns a URL that already carries a non-empty login_str unchanged. A URL ending in
        // "login_str=" goes on, so "p?login_str=" with token "t" becomes
        // "p?login_str=&login_str=t".
        if (url.indexOf("login_str=") != -1 && !url.endsWith("login_str=")) {
            return url;
        }
        // 读取本地保存的token
        String token = SharedPrefs.getString("token");
        // An empty URL yields "" whether or not a token is saved.
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (!TextUtils.isEmpty(token)) {
            // The separator follows the existing query: "/topLine" becomes "/topLine?login_str=t",
            // while a goods detail URL, which already has "?productId=", gets "&login_str=t". The
            // token is not encoded.
            if (url.indexOf("?") == -1) {//地址中没有?，证明没有参数
                return url + "?" + "login_str=" + token;
            } else {
                // 地址中有 ？，证明已经有参数
                return url + "&" + "login_str=" + token;
            }
        }

        // With no saved token, the URL comes back as given.
        return url;
    }

    /**
     * 隐私说明
     *
     * @return
     */
    public static String getPrivacyUrl() {
        // Like the other H5 getters, ENV_CUSTOM takes the page from the custom host and unknown
        // env values use h5ReleaseHost.
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/h5/text/privacy.html";
        } else if (env == ENV_PY) {
            return h5PyHost + "/h5/text/privacy.html";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/h5/text/privacy.html";
        } else if (env == ENV_CUSTOM) {
            // The custom prefix is the full API base, including any path it carries, so the page
            // is appended after that path.
            return getHostUrl() + "/h5/text/privacy.html";
        }

        return h5ReleaseHost + "/h5/text/privacy.html";
    }

    /**
     * 置顶链接
     *
     * @return
     */
    public static String getTopLineUrl() {
        // The same env branches as the other H5 getters; no token is added here.
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/topLine";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/topLine";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/topLine";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/topLine";
        }

        return h5ReleaseHost + "/themeMall/topLine";
    }

    /**
     * 子商城 H5url
     *
     * @return
     */
    public static String getSubMallUrl() {
        // The sub-mall page is nested under the index path, so it shares the origin used by
        // appendLoginTokenForOwnPage.
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/index/dashboardsubmall/submall";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/index/dashboardsubmall/submall";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/index/dashboardsubmall/submall";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/index/dashboardsubmall/submall";
        }

        return h5ReleaseHost + "/themeMall/index/dashboardsubmall/submall";
    }

    /**
     * 关于我们--新手引导h5url
     *
     * @return
     */
    public static String getNoviceGuidanceUrl() {
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/aboutUs/noviceGuidance";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/aboutUs/noviceGuidance";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/aboutUs/noviceGuidance";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/aboutUs/noviceGuidance";
        }

        return h5ReleaseHost + "/themeMall/aboutUs/noviceGuidance";
    }

    /**
     * 关于我们--版本检测更新
     *
     * @return
     */
    public static String getVersionUpdateUrl() {
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/aboutUs/versionUpdate";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/aboutUs/versionUpdate";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/aboutUs/versionUpdate";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/aboutUs/versionUpdate";
        }

        return h5ReleaseHost + "/themeMall/aboutUs/versionUpdate";
    }


    /**
     * 商品详情url h5地址
     * <p>
     * loginMode 为 "noToken" 时返回不带token的地址，
     * 否则拼上本地保存的token
     *
     * @param pid
     * @param loginMode
     * @return
     */
    public static String getGoodsDetailUrl(String pid, String loginMode) {
        // pid is appended without encoding, so a null pid gives "productId=null".
        String baseUrl = "";
        if (env == ENV_RELEASE) {
            baseUrl = h5ReleaseHost + "/h5/goodsDetails.html?productId=" + pid;
        } else if (env == ENV_PY) {
            baseUrl = h5PyHost + "/h5/goodsDetails.html?productId=" + pid;
        } else if (env == ENV_DEV) {
            baseUrl = h5DevHost + "/h5/goodsDetails.html?productId=" + pid;
        } else if (env == ENV_CUSTOM) {
            baseUrl = getHostUrl() + "/h5/goodsDetails.html?productId=" + pid;
        } else {
            baseUrl = h5ReleaseHost + "/h5/goodsDetails.html?productId=" + pid;
        }

        String noToken = "noToken";
        // Only the exact string "noToken" skips the token. Because the constant comes first, a
        // null loginMode does not throw and takes the token branch.
        if (noToken.equals(loginMode)) {
            return baseUrl;
        } else {
            return appendLoginToken(baseUrl);
        }
    }

    /**
     * 带登录token的商品详情url
     *
     * @param pid
     * @return
     */
    public static String getGoodsDetailUrlWithLogin(String pid) {
        // The null mode reaches the appendLoginToken branch at 239.
        return getGoodsDetailUrl(pid, null);
    }


    /**
     * 帮助中心
     *
     * @return
     */
    public static String getHelpCenterUrl() {
        if (env == ENV_RELEASE) {
            // The time parameter makes the URL differ on every call, so nothing keyed on the full
            // URL matches an earlier one.
            return h5ReleaseHost + "/themeMall/aboutUs/helpCenter" + "?time=" + System.currentTimeMillis();
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/aboutUs/helpCenter" + "?time=" + System.currentTimeMillis();
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/aboutUs/helpCenter" + "?time=" + System.currentTimeMillis();
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/aboutUs/helpCenter" + "?time=" + System.currentTimeMillis();
        }

        return h5ReleaseHost + "/themeMall/aboutUs/helpCenter" + "?time=" + System.currentTimeMillis();
    }
    /**
     * 旧版帮助中心
     * @return
     */
    @Deprecated
    public static String getLegacyHelpCenterUrl() {
        // There is no ENV_CUSTOM branch here, so custom and unknown env values both get the fixed
        // address at 289. The release case also uses its own fixed host instead of h5ReleaseHost.
        if (env == ENV_RELEASE) {
            return "https://www.oldshop.example/themeMall/aboutUs/helpCenter";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/aboutUs/helpCenter";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/aboutUs/helpCenter";
        }

        return "http://10.1.1.15:8080/aboutUs/helpCenter";
    }


    /**
     * H5商城首页
     *
     * @return
     */
    public static String getThemeMallIndexUrl() {
        // Also serves as the origin reference for appendLoginTokenForOwnPage.
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/index";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/index";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/index";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/index";
        }

        return h5ReleaseHost + "/themeMall/index";
    }

    /**
     * The token is appended as given, with no encoding, and null yields login_str=null; the saved
     * token is not consulted. ENV_CUSTOM takes the page from the custom host.
     */
    public static String getMyIndexUrl(String token) {

        // These URLs contain a non-empty login_str whenever the token is non-empty, so
        // appendLoginToken would return them unchanged.
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/h5/myIndex.html?login_str=" + token;
        } else if (env == ENV_PY) {
            return h5PyHost + "/h5/myIndex.html?login_str=" + token;
        } else if (env == ENV_DEV) {
            return h5DevHost + "/h5/myIndex.html?login_str=" + token;
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/h5/myIndex.html?login_str=" + token;
        }

        return h5ReleaseHost + "/h5/myIndex.html?login_str=" + token;
    }

    /**
     * The same env branches as the other H5 getters, with no token added.
     */
    public static String getLimitRegisterUrl() {
        if (env == ENV_RELEASE) {
            return h5ReleaseHost + "/themeMall/limiteRegister";
        } else if (env == ENV_PY) {
            return h5PyHost + "/themeMall/limiteRegister";
        } else if (env == ENV_DEV) {
            return h5DevHost + "/themeMall/limiteRegister";
        } else if (env == ENV_CUSTOM) {
            return getHostUrl() + "/themeMall/limiteRegister";
        }

        return h5ReleaseHost + "/themeMall/limiteRegister";
    }

    // 第二个参数不参与拼接
    protected static String buildUrlIgnoringSecond(String url, String second) {

        // Gives the same result as buildUrl(url).
        return getHostUrl() + url;

    }


    /**
     * Paths relative to the API base; each starts with "/" to suit the concatenation in buildUrl.
     */
    protected static final String thirdPartTokenPath = "/api/thirdparttoken";
    protected static final String authenticatePath = "/api/authenticate";

    protected static final String authCodeLoginPath = "/api/authCodeLogin";

}
