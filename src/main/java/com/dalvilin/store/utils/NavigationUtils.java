/*
 * Opens app screens. navigate maps a type code and a string payload to an Activity intent, and the
 * startIntent overloads funnel into startIntentWithLoginCheck, which either starts the intent or
 * sends an Activity to LoginHelper's login flow.
 */
package com.dalvilin.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvilin.store.activity.ArticleListActivity;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.ShopWebViewActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bridge.LoginHelper;
import com.dalvilin.store.dialog.callback.CodeInputCallback;

/**
 * 页面跳转工具类
 */
public class NavigationUtils {
    /**
     * Type codes read by navigate; its qrcode argument is the payload, for example the merchant id
     * for TYPE_STORE and an id for the category types.
     */
    public static final int TYPE_H5 = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_STORE = 3;
    public static final int TYPE_PRODUCT = 4;
    public static final int TYPE_CATEGORY = 5;
    public static final int TYPE_ARTICLE = 6;
    public static final int TYPE_SUB_CATEGORY = 7;//二级分类跳转
    public static final int TYPE_CATEGORY_LIST = 8;//分类列表页

    /**
     * 页面跳转
     */
    public static void navigate(Context context, int code, String qrcode) {
        // A code outside 1 to 8 falls through the switch and opens nothing.
        switch (code){
            case TYPE_H5:
                H5BrowserActivity.start(context,qrcode,"活动");
                break;
            case TYPE_DETAIL:
                ProductNavigator.openProductDetail(context,qrcode);
                break;
            case TYPE_STORE:
                Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtra("merchantId",qrcode);
                context.startActivity(intent);
                break;
            case TYPE_PRODUCT:
                Intent intent1 = new Intent(context,ShopWebViewActivity.class);
                // The product screen gets both a URL built by
                // ApiEndpoints.getGoodsDetailUrlWithLogin and the raw id.
                intent1.putExtra("url", ApiEndpoints.getGoodsDetailUrlWithLogin(qrcode));
                intent1.putExtra("productid",qrcode);
                context.startActivity(intent1);
                break;
            case TYPE_CATEGORY://一级分类跳转
                Intent intent3 = new Intent(context,GoodsListActivity.class);
                intent3.putExtra("type",4);
                // qrcode must be numeric here, since Long.valueOf throws NumberFormatException
                // otherwise; the same holds for TYPE_SUB_CATEGORY.
                intent3.putExtra("categoryId",Long.valueOf(qrcode));
                context.startActivity(intent3);
                break;
            case TYPE_ARTICLE:
                // The article list ignores qrcode.
                Intent intent4 = new Intent(context,ArticleListActivity.class);
                context.startActivity(intent4);
                break;
            case TYPE_SUB_CATEGORY://二级分类跳转
                Intent intent5 = new Intent(context,GoodsListActivity.class);
                intent5.putExtra("type",5);
                intent5.putExtra("subCategoryId",Long.valueOf(qrcode));
                context.startActivity(intent5);
                break;
            case TYPE_CATEGORY_LIST://分类列表
                Intent intent6 = new Intent(context,GoodsListActivity.class);
                intent6.putExtra("type",6);
                // categoryId is put as a String here, not as a Long as for TYPE_CATEGORY.
                intent6.putExtra("categoryId",qrcode);
                context.startActivity(intent6);
                break;
        }
    }

    public static void startIntent(Context context, Intent intent) {
        startIntentWithLoginCheck(context, intent,false,false);
    }

    /**
     * checkLogin is passed as isLogin, so it means the user is already logged in, not whether to
     * check.
     */
    public static void startIntent(Context context, Intent intent, boolean checkLogin) {
        startIntentWithLoginCheck(context, intent, true,checkLogin);
    }

    /**
     * With needLogin false the intent starts at once. Otherwise a logged-in user gets it started;
     * a user who is not logged in is sent to login when the context is an Activity, and the intent
     * is not kept, while a non-Activity context does nothing.
     */
    public static void startIntentWithLoginCheck(Context context, Intent intent, boolean needLogin, boolean isLogin) {
        if (needLogin) {
            if(isLogin){//已登录
                context.startActivity(intent);
            }else{
                if(context instanceof Activity){
                    login((Activity) context);
                }
            }
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Both login overloads delegate to LoginHelper; this one passes a null CodeInputCallback.
     */
    public static void login(Activity context){
        LoginHelper.login(context,null);
    }

    public static void login(Activity context, CodeInputCallback codeInputCallback){
        LoginHelper.login(context,codeInputCallback);
    }
}
