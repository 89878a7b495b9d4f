/*
 * Builder-made description of one share: text, page url, image url, ordered platform keys and
 * optional image bytes, plus two in-process listeners. It crosses activities as a Parcelable,
 * which keeps the data fields and drops both listeners, so a copy read from an Intent has null
 * listeners. Only imageDatas can change after build; every other field is fixed by the Builder.
 */
package org.qiyi.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to share and on which platforms. The listeners stay in this process and are not parcelled.
 */
public class ShareParams implements Parcelable
{
	private String title;

	private String description;

	private String imgUrl;

	private String url;

	private String shareType;

	private String[] platforms;

	/**
	 * The builder never sets this; it is filled through setImageDatas and carried through the
	 * parcel.
	 */
	private byte[] imageDatas;

	/**
	 * transient has no effect on a Parcel; the listeners stay out of it only because writeToParcel
	 * never writes them.
	 */
	private transient IOnShareResultListener shareResultListener;

	private transient IOnShareItemClickListener shareItemClickListener;

	private ShareParams(Builder builder)
	{
		title = builder.title;
		description = builder.description;
		imgUrl = builder.imgUrl;
		url = builder.url;
		shareType = builder.shareType;
		platforms = builder.platforms;
		shareResultListener = builder.shareResultListener;
		shareItemClickListener = builder.shareItemClickListener;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
	 * changing both methods together.
	 */
	protected ShareParams(Parcel in)
	{
		title = in.readString();
		description = in.readString();
		imgUrl = in.readString();
		url = in.readString();
		shareType = in.readString();
		// createStringArray and createByteArray return null for arrays written as null, so null
		// fields survive the round trip.
		platforms = in.createStringArray();
		imageDatas = in.createByteArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(imgUrl);
		dest.writeString(url);
		dest.writeString(shareType);
		dest.writeStringArray(platforms);
		dest.writeByteArray(imageDatas);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>()
	{
		@Override
		public ShareParams createFromParcel(Parcel source)
		{
			return new ShareParams(source);
		}

		@Override
		public ShareParams[] newArray(int size)
		{
			return new ShareParams[size];
		}
	};

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public String getUrl()
	{
		return url;
	}

	public String getShareType()
	{
		return shareType;
	}

	/**
	 * Returns the held array itself, so a caller that changes it changes this object too.
	 */
	public String[] getPlatforms()
	{
		return platforms;
	}

	public byte[] getImageDatas()
	{
		return imageDatas;
	}

	public void setImageDatas(byte[] imageDatas)
	{
		this.imageDatas = imageDatas;
	}

	public IOnShareResultListener getShareResultListener()
	{
		return shareResultListener;
	}

	public IOnShareItemClickListener getShareItemClickListener()
	{
		return shareItemClickListener;
	}

	public interface IOnShareResultListener
	{
		void onShareResult(String result, String platform);
	}

	public interface IOnShareItemClickListener
	{
		void onShareItemClick(String platform);
	}

	public static class Builder
	{
		private String title;

		private String description;

		private String imgUrl;

		private String url;

		private String shareType;

		/**
		 * Empty by default, so built params list no platforms until orderPlatfroms is called;
		 * calling it with a null array stores null.
		 */
		private String[] platforms = new String[0];

		private IOnShareResultListener shareResultListener;

		private IOnShareItemClickListener shareItemClickListener;

		public Builder title(String title)
		{
			this.title = title;
			return this;
		}

		public Builder description(String description)
		{
			this.description = description;
			return this;
		}

		public Builder imgUrl(String imgUrl)
		{
			this.imgUrl = imgUrl;
			return this;
		}

		public Builder url(String url)
		{
			this.url = url;
			return this;
		}

		public Builder shareType(String shareType)
		{
			this.shareType = shareType;
			return this;
		}

		/**
		 * The picker lists the keys in the order given here.
		 */
		public Builder orderPlatfroms(String... platforms)
		{
			this.platforms = platforms;
			return this;
		}

		public Builder shareResultListener(IOnShareResultListener listener)
		{
			this.shareResultListener = listener;
			return this;
		}

		public Builder shareItemClickListener(IOnShareItemClickListener listener)
		{
			this.shareItemClickListener = listener;
			return this;
		}

		/**
		 * Fields are copied by reference, so the platforms array stays shared with whatever the
		 * caller passed.
		 */
		public ShareParams build()
		{
			return new ShareParams(this);
		}
	}
}
