/*
 * Starts the product detail screen with the product id in the "productid" extra.
 */
package com.dalvilin.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvilin.store.activity.v2.CommodityDetailActivity;

public class ProductNavigator {

    /**
     * Opens the product detail page for productId.
     */
    public static void openProductDetail(Context context, String productId) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("productid", productId);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
