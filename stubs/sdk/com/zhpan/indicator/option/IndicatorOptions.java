/*
 * Stand-in for zhpan's indicator library (com.github.zhpanvip:viewpagerindicator, the indicator of BannerViewPager,
 * not served on Maven Central): com.zhpan.indicator.option.IndicatorOptions, the options an indicator is given
 * (ig.IIndicator.setIndicatorOptions). The app reads none of its members, so it has none.
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {
}
