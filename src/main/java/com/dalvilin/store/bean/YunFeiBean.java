/*
 * Describes a freight template: calcType and moduleType ints, first and second Cost, Piece, Volumn
 * and Weight fields, and a province list in which each province holds its cities. firstPiece is an
 * int while every other first and second field is a string, so numeric use needs parsing.
 */
package com.dalvilin.store.bean;

import java.util.ArrayList;

public class YunFeiBean {

    /**
     * calcType : 0
     * firstCost :
     * firstPiece : 0
     * firstVolumn :
     * firstWeight :
     * merchantId : 0cc2077b22b74ca8919750de070ab2c1
     * moduleType : 0
     * provinceList : [{"cityInfos":[{"cityId":130200,"cityName":"唐山市"}],"provinceId":130000,"provinceName":"河北省"}]
     * secondCost :
     * secondPiece :
     * secondVolumn :
     * secondWeight :
     * templateId : 1
     */

    public int calcType = 0;
    public String firstCost = "";
    public int firstPiece = 0;
    public String firstVolumn = "";
    public String firstWeight = "";
    public String merchantId = "";
    public int moduleType = 0;
    public ArrayList<FeeTemplateProvinceVo> provinceList = new ArrayList<>();
    public String secondCost = "";
    public String secondPiece = "";
    public String secondVolumn = "";
    public String secondWeight = "";
    public String templateId = "";

    /**
     * A non-static inner class, like FeeTemplateCityVo, so each province or city instance needs an
     * enclosing YunFeiBean to be created.
     */
    public class FeeTemplateProvinceVo {


        public ArrayList<FeeTemplateCityVo> cityInfos = new ArrayList<>();
        public String provinceId = "";
        public String provinceName = "";

    }

    public class FeeTemplateCityVo {

        /**
         * The id is a string here, although the sample above shows it as a number.
         */
        public String cityId = "";
        public String cityName = "";

    }
}
