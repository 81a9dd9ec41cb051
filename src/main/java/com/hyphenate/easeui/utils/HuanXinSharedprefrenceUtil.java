/*
 * Keeps a list of merchants, keyed by userName, as one JSON array under "merchantinfo" in the
 * private "HuanXinInfor" preferences, and uses it to fill avatars and titles. init must run first,
 * since every method reads the shared static mContext. saveInfo and deleteInfo read the whole list
 * with Gson, change it and write it back with a synchronous commit. The display methods read the
 * same list and fall back to the raw user name or the default avatar when no entry matches.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.HXInforBean;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class HuanXinSharedprefrenceUtil {
    /**
     * Set only by init; every method calls getSharedPreferences or Glide.with on it, so any call
     * before init throws a NullPointerException.
     */
    private static Context mContext;

    public static   void  init(Context context){
        mContext = context;
    }
    /*
     *这个方法用来保存商户的相关信息到本地
     */
    public static void  saveInfo(String userId,String merchantName, String imgUrl){
        // Only logo, name and userName are filled; the other fields keep their empty defaults in
        // the stored JSON.
        List<HXInforBean>  mList = new ArrayList<HXInforBean>();
        HXInforBean mBean = new HXInforBean();
        SharedPreferences sp = mContext.getSharedPreferences("HuanXinInfor",Context.MODE_PRIVATE);
        mBean.merchantLogo = imgUrl;
        mBean.merchantName = merchantName;
        mBean.userName = userId;
        Gson gson = new Gson();
        String str = sp.getString("merchantinfo", null);

        // No list stored yet, so a one-element array is written.
        if (str == null) {
            mList.add(mBean);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("merchantinfo", gson.toJson(mList).toString());
            // 同步提交
            editor.commit();


        }else {
            // A matching userName is replaced by removing the old entry and appending the new one,
            // so it moves to the end: saving B into [A,B,C] gives [A,C,B]. If the stored array is
            // empty, the loop body never runs and nothing is written.
            mList = gson.fromJson(str, new TypeToken<List<HXInforBean>>() {
            }.getType());
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).userName, mBean.userName)) {
                    mList.remove(i);
                    mList.add(mBean);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("merchantinfo", gson.toJson(mList).toString());
                    // 同步提交
                    editor.commit();
                    return;
                }
                // Reached on the last element only when no earlier entry matched, so a new user is
                // appended exactly once.
                if (i == mList.size() - 1) {
                    mList.add(mBean);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("merchantinfo", gson.toJson(mList).toString());
                    // 同步提交
                    editor.commit();
                    return;
                }
            }


        }
    }

    /*
  *这个方法用来删除商户的相关信息
  */
    public static void  deleteInfo(String userId){
        List<HXInforBean>  mList = new ArrayList<HXInforBean>();
        HXInforBean mBean = new HXInforBean();
        SharedPreferences sp = mContext.getSharedPreferences("HuanXinInfor",Context.MODE_PRIVATE);
        mBean.userName = userId;
        Gson gson = new Gson();
        String str = sp.getString("merchantinfo", null);
        // Nothing stored means there is nothing to delete.
        if (str == null) {
            return;
        } else {
            mList = gson.fromJson(str, new TypeToken<List<HXInforBean>>() {
            }.getType());
            for (int i = 0; i < mList.size(); i++) {
                // Only the first entry with this userName is removed before returning.
                if (TextUtils.equals(mList.get(i).userName, mBean.userName)) {
                    mList.remove(i);
                    SharedPreferences.Editor editor = sp.edit();
                    // 列表为空时移除，以便下次保存时重新创建
                    if (mList.isEmpty()) {
                        editor.remove("merchantinfo");
                    } else {
                        editor.putString("merchantinfo", gson.toJson(mList).toString());
                    }
                    // 同步提交
                    editor.commit();
                    return;
                }
                // Last element checked with no match, so storage is left unchanged.
                if (i == mList.size() - 1) {
                    return;
                }
            }

        }

    }

    /*
  *这个方法用来获取商户的头像
  */
    public static  void  getMerchantImg(String userName, final ImageView iv){
        // This fixed user name always shows the bundled logo resource and skips the stored lookup.
        if ("13900000000".equals(userName)){
            Glide.with(mContext).load(R.drawable.logo).into(iv);

            return;
        }
        List<HXInforBean>  mList = new ArrayList<HXInforBean>();
        SharedPreferences sp = mContext.getSharedPreferences("HuanXinInfor",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String str = sp.getString("merchantinfo", null);
        // No stored list gives the default avatar.
        if (str == null) {
            Glide.with(mContext).load(R.drawable.ease_default_avatar).into(iv);
        } else {
            mList = gson.fromJson(str, new TypeToken<List<HXInforBean>>() {
            }.getType());
            for (int i = 0; i < mList.size(); i++) {
                if ( mList.get(i).userName.equals(userName)) {
                    // A matching entry with a null or empty logo URL gets the default avatar;
                    // otherwise Glide loads the URL into iv.
                    if (mList.get(i).merchantLogo == null || "".equals(mList.get(i).merchantLogo)){
                        Glide.with(mContext).load(R.drawable.ease_default_avatar).into(iv);

                    }else {
                        Glide.with(mContext).load(mList.get(i).merchantLogo).into(iv);

                    }

                    return;
                } else {
                    // Each non-matching entry loads the default avatar, so the default remains
                    // when no entry matches.
                    Glide.with(mContext).load(R.drawable.ease_default_avatar).into(iv);

                }
            }


        }

    }
    /*
    *这个方法用来获取商户的名字
   */
    public static   void  getMerchantName(String userName, EaseTitleBar titleBar){
        List<HXInforBean>  mList = new ArrayList<HXInforBean>();
        SharedPreferences sp = mContext.getSharedPreferences("HuanXinInfor",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String str = sp.getString("merchantinfo", null);
       // A null titleBar makes the call do nothing.
       if (titleBar != null) {
           if (str == null) {
               titleBar.setTitle(userName);
           } else {
               mList = gson.fromJson(str, new TypeToken<List<HXInforBean>>() {
               }.getType());
               // An empty stored array leaves the title untouched.
               for (int i = 0; i < mList.size(); i++) {
                   // Each miss sets the raw user name and a match sets the stored merchant name.
                   // For entries [u1,u2] and "u2", the title becomes "u2", then u2's merchantName.
                   if (mList.get(i).userName.equals(userName)) {
                       titleBar.setTitle(mList.get(i).merchantName);
                       return;
                   } else {
                       titleBar.setTitle(userName);
                   }
               }


           }
       }
    }

    /*
        *这个方法用来获取商户的名字
    */
    public static   void  getMerchantName(String userName, TextView title){
        List<HXInforBean>  mList = new ArrayList<HXInforBean>();
        SharedPreferences sp = mContext.getSharedPreferences("HuanXinInfor",Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String str = sp.getString("merchantinfo", null);
        // Same lookup as the title-bar overload, writing into a plain TextView.
        if (title != null) {
            if (str == null) {
                title.setText(userName);
            } else {
                mList = gson.fromJson(str, new TypeToken<List<HXInforBean>>() {
                }.getType());
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).userName.equals(userName)) {
                        title.setText(mList.get(i).merchantName);
                        return;
                    } else {
                        title.setText(userName);
                    }
                }


            }
        }
    }
}
