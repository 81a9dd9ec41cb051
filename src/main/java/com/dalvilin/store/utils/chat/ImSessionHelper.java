/*
 * Stores chat hand-off data and opens one-to-one NIM chat sessions. The two save methods write
 * product or customer-service details as encrypted strings into the "jumpPageData" preferences
 * under fixed "_im" keys. The two start methods set a static action-bar type on the UIKit
 * implementation (1 for merchant chats, 0 for customer-service chats), open the peer-to-peer
 * session, then restore the type to -1 so it does not stay set for other sessions.
 */
package com.dalvilin.store.utils.chat;

import android.content.Context;

import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;

public class ImSessionHelper {


    //保存商品 跳转数据
    public void saveProductJumpData(String merchantId, String productId, String title, String shopName, String tel){

        // The old entries are removed only when all five keys are present; if any one is missing,
        // nothing is removed before the writes.
        if(SharedPrefs.contains("merchantId_im") && SharedPrefs.contains("productId_im") &&  SharedPrefs.contains("title_im")
                 && SharedPrefs.contains("shopName_im") &&  SharedPrefs.contains("tel_im")){

            SharedPrefs.remove("jumpPageData","merchantId_im");
            SharedPrefs.remove("jumpPageData","productId_im");
            SharedPrefs.remove("jumpPageData","title_im");
            SharedPrefs.remove("jumpPageData","shopName_im");
            SharedPrefs.remove("jumpPageData","tel_im");

        }
        SharedPrefs.putEncryptedString("jumpPageData","merchantId_im",merchantId);
        SharedPrefs.putEncryptedString("jumpPageData","productId_im",productId);
        SharedPrefs.putEncryptedString("jumpPageData","title_im",title);
        SharedPrefs.putEncryptedString("jumpPageData","shopName_im",shopName);
        // Concatenating with an empty string turns a null tel into the text "null" instead of
        // passing null on.
        SharedPrefs.putEncryptedString("jumpPageData","tel_im",""+tel);

    }

    //发送消息给商家
    public void startServiceChat(Context context, String userId_im){
        NimUIKitImpl.setP2pageActionBarType(1);
        NimUIKit.startP2PSession(context, userId_im, null);
        NimUIKitImpl.setP2pageActionBarType(-1);
    }




    //保存客服聊天信息
    public void saveKefuInfo(String phoneNumber, String kefuAccount){

        if(SharedPrefs.contains("phoneNumber_im") && SharedPrefs.contains("kefuAccount_im")){

            SharedPrefs.remove("jumpPageData","phoneNumber_im");
            SharedPrefs.remove("jumpPageData","kefuAccount_im");
        }
        SharedPrefs.putEncryptedString("jumpPageData","phoneNumber_im",phoneNumber);
        // trim() needs a non-null account: a null kefuAccount throws NullPointerException here,
        // after the phone number has already been stored.
        SharedPrefs.putEncryptedString("jumpPageData","kefuAccount_im",kefuAccount.trim());


    }


    //发送消息给客服
    public void startP2pChat(Context context, String  userId_im){
        NimUIKitImpl.setP2pageActionBarType(0);
        NimUIKit.startP2PSession(context, userId_im, null);
        NimUIKitImpl.setP2pageActionBarType(-1);
    }

}
