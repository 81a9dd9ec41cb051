/*
 * Checks how ApiUrls forms addresses: under ENV_CUSTOM the host saved as "hostUrlCommon" prefixes
 * both API paths and H5 page URLs, and a saved host judged too short gives way to mallReleaseHost.
 * appendLoginToken adds the saved token as login_str, and does so only when one is saved and the
 * URL has none. env is static, so the first test puts it back to ENV_RELEASE before it ends.
 */
package com.dalvilin.store.api;

import com.dalvilin.store.libcommon.toast.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The host the app talks to, and the login token the H5 pages carry. */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
    @Test
    public void customHostIsUsedForApiAndPagesWhenSetAndReplacedWhenTooShort() {
        ApiUrls.env = ApiUrls.ENV_CUSTOM;
        SharedPrefs.putString("hostUrlCommon", "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/api/x", ApiUrls.buildUrl("/api/x"));
        // The H5 pages come from the same host.
        assertTrue(ApiUrls.getHelpCenterUrl().startsWith("http://127.0.0.1:8080/themeMall/aboutUs/helpCenter?time="));
        // With "noToken" as the second argument the URL carries productId alone, with no
        // login_str.
        assertEquals("http://127.0.0.1:8080/h5/goodsDetails.html?productId=7", ApiUrls.getGoodsDetailUrl("7", "noToken"));
        SharedPrefs.putString("hostUrlCommon", "http://short");
        // The saved value is still read, but getHostUrl answers with the release host for it.
        assertEquals(ApiUrls.mallReleaseHost, ApiUrls.getHostUrl());
        // Restored here because env is static; only if every assertion above passes does this line
        // run.
        ApiUrls.env = ApiUrls.ENV_RELEASE;
    }

    @Test
    public void loginTokenIsAppendedOnceAndOnlyWhenSaved() {
        // Cleared first so that a token saved earlier cannot make the plain case fail.
        SharedPrefs.removeDefault("token");
        assertEquals("/a.html", ApiUrls.appendLoginToken("/a.html"));
        SharedPrefs.putString("token", "t1");
        assertEquals("/a.html?login_str=t1", ApiUrls.appendLoginToken("/a.html"));
        // A URL that already has a query gets the token after "&" rather than "?".
        assertEquals("/a.html?id=1&login_str=t1", ApiUrls.appendLoginToken("/a.html?id=1"));
        // An existing login_str is kept as it is, and no second token is added.
        assertEquals("/a.html?login_str=t0", ApiUrls.appendLoginToken("/a.html?login_str=t0"));
    }
}
