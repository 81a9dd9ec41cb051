package com.dalvilin.store.bean;

import java.util.ArrayList;

/**
 * 四级分类, each with its fifth-level features. isSelect is set by the app, not the server.
 */
public class AppCategoryFourthVo {
    public String fourthName = "";
    public boolean isSelect = false;
    public ArrayList<AppCategoryFifthVo> appCategoryFifthVo = new ArrayList<>();

    public static class AppCategoryFifthVo {
        public String name = "";
        public boolean isSelect = false;
    }
}
