/*
 * Holds integer codes and message strings, paired only by their shared numeric suffix. Nothing in
 * the class links a code to its message, so callers must match them by name, for example CODE_416
 * with CODE_416_MSG.
 */
package com.teltatra.princess.api.action;

public class ApiErrorCode {

    /**
     * Codes 1000 to 1003 sit apart from the status range below. Their messages describe empty
     * server data and a missing or malformed phone number or password.
     */
    public final static int APP_CODE_1000 = 1000;
    public final static int APP_CODE_1001 = 1001;
    public final static int APP_CODE_1002 = 1002;
    public final static int APP_CODE_1003 = 1003;

    public final static String CODE_1000_MSG = "服务端返回数据为空";
    public final static String CODE_1001_MSG = "手机号不能为空";
    public final static String CODE_1002_MSG = "密码不能为空";
    public final static String CODE_1003_MSG = "手机号不正确";


    /**
     * 411 to 417 concern keys, signatures and tokens, while 431 and 432 concern parameters, so the
     * range tells auth failures from bad input.
     */
    public final static int CODE_200 = 200;
    public final static int CODE_400 = 400;
    public final static int CODE_403 = 403;
    public final static int CODE_500 = 500;
    public final static int CODE_411 = 411;
    public final static int CODE_412 = 412;
    public final static int CODE_413 = 413;
    public final static int CODE_414 = 414;
    public final static int CODE_415 = 415;
    public final static int CODE_416 = 416;
    public final static int CODE_417 = 417;
    public final static int CODE_431 = 431;
    public final static int CODE_432 = 432;

    public final static String CODE_200_MSG = "请求成功";
    public final static String CODE_400_MSG = "客户端错误";
    public final static String CODE_403_MSG = "用户未登录";
    public final static String CODE_500_MSG = "服务器端错误";
    public final static String CODE_411_MSG = "key不存在";
    public final static String CODE_412_MSG = "验签错误";
    public final static String CODE_413_MSG = "refresh_token不存在";
    public final static String CODE_414_MSG = "token不存在";
    public final static String CODE_415_MSG = "token不匹配";
    public final static String CODE_416_MSG = "token已过期";
    public final static String CODE_417_MSG = "缺少认证参数:token";
    public final static String CODE_431_MSG = "参数不能为空";
    public final static String CODE_432_MSG = "参数不匹配";
}
