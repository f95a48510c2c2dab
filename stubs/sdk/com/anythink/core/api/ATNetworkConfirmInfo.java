/*
 * Stand-in for TopOn's ATNetworkConfirmInfo (com.anythink, not served here): a download confirmation's details.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
