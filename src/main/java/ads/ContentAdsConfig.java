/*
 * Top-level configuration parsed by fastjson, holding an app_status value and the ads_list of
 * ContentAd entries.
 */
package ads;

import java.util.List;

import com.alibaba.fastjson.annotation.JSONField;

public final class ContentAdsConfig {

	@JSONField(name = "app_status")
	public int appStatus;
	@JSONField(name = "ads_list")
	public List<ContentAd> adsList;

	@Override
	public String toString() {
		return "ContentAdsConfig{" +
				"appStatus=" + appStatus +
				", adsList=" + adsList +
				'}';
	}
}
