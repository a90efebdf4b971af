package com.teltatra.princess.model;

/**
 * 邀请记录 (ResInviteRecord). No member is read.
 */
public class InviteRecordEntity {
}
