/*
 * Stand-in for TopOn's ATNativePrepareExInfo (com.anythink, not served here).
 */
package com.anythink.nativead.api;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
}
