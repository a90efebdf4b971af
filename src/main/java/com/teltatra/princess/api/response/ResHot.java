package com.teltatra.princess.api.response;

/**
 * Reply of getHotView and getHotBuy. No member is read.
 */
public class ResHot {
}
