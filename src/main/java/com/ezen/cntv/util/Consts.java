package com.ezen.cntv.util;

/**
 * desc   : App相关的常量类
 */
public class Consts {
    /**
     * ID
     */
    public static final String ID = "";


    /**
     * 返回代码-普通
     */
    public static final int ERR_CODE_NORMAL = 1;
    /**
     * 返回消息-普通
     */
    public static final String ERR_MSG_NORMAL = "";

}
