package com.yinhu.sdk;

/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
public class YHPayResult {
}
