package com.dalvilin.store.bean.certification;

import java.io.Serializable;

/**
 * 进入提现 获取信息
 */

public class CertificationVo implements Serializable {
    //是否提交过
    public Integer isCertification;     //  1 已经认证 2 未认证 3 审核中 4 未通过
    /**
     * Integer, not int: null when unset, so guard before unboxing or compare with equals.
     */
    public Integer type;    //1 单身 2 已婚 3未婚
    public String realName;             //真实姓名
    public String idCard;               //身份证
    public String mobile;               //手机号码
    public String remake;               //不通过原因
}
