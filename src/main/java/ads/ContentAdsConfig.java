package ads;

import java.util.List;

import m6.b_2;

/**
 * Holds the app status and the content ad list. toString prints each entry through
 * ContentAd.toString.
 */
public final class ContentAdsConfig {

	@b_2(name = "app_status")
	public int appStatus;
	@b_2(name = "ads_list")
	public List<ContentAd> adsList;

	@Override
	public String toString() {
		return "ContentAdsConfig{" +
				"appStatus=" + appStatus +
				", adsList=" + adsList +
				'}';
	}
}
