/*
 * Data holder for one content ad entry. fastjson fills it from keys including big_image and
 * package_name, and it travels between Android components as a Parcelable. The Parcel constructor
 * reads the five strings in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public final class ContentAd implements Parcelable {

	public String title, description, icon;
	@JSONField(name = "big_image")
	public String bigImage;
	@JSONField(name = "package_name")
	public String packageName;


	public ContentAd() {
	}

	public ContentAd(Parcel in) {
		title = in.readString();
		description = in.readString();
		icon = in.readString();
		bigImage = in.readString();
		packageName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.icon);
		dest.writeString(this.bigImage);
		dest.writeString(this.packageName);
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances; it goes through
	 * the Parcel constructor.
	 */
	public static final Creator<ContentAd> CREATOR = new Creator() {
		@Override
		public ContentAd createFromParcel(Parcel source) {
			return new ContentAd(source);
		}

		@Override
		public ContentAd[] newArray(int size) {
			return new ContentAd[size];
		}
	};

	@Override
	public String toString() {
		return "ContentAdsBean{" +
				"title='" + title + '\'' +
				", desc='" + description + '\'' +
				", icon='" + icon + '\'' +
				", bigImage='" + bigImage + '\'' +
				", packageName='" + packageName + '\'' +
				'}';
	}
}
