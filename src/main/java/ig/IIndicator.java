/*
 * Indicator contract that receives ViewPager page-change callbacks and takes its settings from
 * IndicatorOptions.
 */
package ig;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.indicator.option.IndicatorOptions;

public interface IIndicator extends ViewPager.OnPageChangeListener {
    void setIndicatorOptions(IndicatorOptions options);
}
