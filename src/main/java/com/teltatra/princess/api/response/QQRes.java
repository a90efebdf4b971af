package com.teltatra.princess.api.response;

/**
 * QQ 用户信息 (graph.qq.com user info), delivered without the ApiResponse envelope.
 * No member is read.
 */
public class QQRes {
}
