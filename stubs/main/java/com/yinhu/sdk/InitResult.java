/*
 * Stand-in for the channel sign-in and billing SDK (com.yinhu.sdk), which no registry serves:
 * only the members that SDKImpl calls.
 */
package com.yinhu.sdk;

public class InitResult {
}
