/*
 * Carries registration data across Android components as a Parcelable. writeToParcel writes the
 * eight strings and then the int. The private constructor reads them back in the same order, and
 * CREATOR exposes that constructor to the platform. Adding a field means inserting it at the same
 * position in both methods. Otherwise every later value shifts, for example thirdPartId would be
 * read from a string slot.
 */
package com.dalvilin.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterInfoBean implements Parcelable {

	public String code = ""; // 图形验证码

	public String password = "";

	public String username = "";// 手机号

	public String promoteBy = ""; // 推荐码

	public String headimgurl = "";

	public String nickname = "";

	public String openId = "";

	public String thirdPartType = "";

	public int thirdPartId;

	public RegisterInfoBean() {
	}

	/**
	 * Reached only through CREATOR. Its read order must mirror writeToParcel exactly.
	 */
	private RegisterInfoBean(Parcel in) {
		code = in.readString();
		password = in.readString();
		username = in.readString();
		promoteBy = in.readString();
		headimgurl = in.readString();
		nickname = in.readString();
		openId = in.readString();
		thirdPartType = in.readString();
		thirdPartId = in.readInt();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * flags is ignored. The same sequence is written regardless of the write context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(password);
		dest.writeString(username);
		dest.writeString(promoteBy);
		dest.writeString(headimgurl);
		dest.writeString(nickname);
		dest.writeString(openId);
		dest.writeString(thirdPartType);
		dest.writeInt(thirdPartId);
	}

	/**
	 * The platform looks up this public static CREATOR field to rebuild instances and arrays from
	 * a Parcel.
	 */
	public static final Creator<RegisterInfoBean> CREATOR = new Creator<RegisterInfoBean>() {
		@Override
		public RegisterInfoBean createFromParcel(Parcel in) {
			return new RegisterInfoBean(in);
		}

		@Override
		public RegisterInfoBean[] newArray(int size) {
			return new RegisterInfoBean[size];
		}
	};
}
