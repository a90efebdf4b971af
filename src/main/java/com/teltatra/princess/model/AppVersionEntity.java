package com.teltatra.princess.model;

/**
 * App 版本信息 (ResAppVersion.version). No member is read.
 */
public class AppVersionEntity {
}
