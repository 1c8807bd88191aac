/*
 * Holds the metadata of one video as strings plus a day count, and lets it travel between Android
 * components as a Parcel. writeToParcel and the Parcel constructor work as a pair: both walk the
 * same nine fields in the same order, so a field added to one must go in at the same position in
 * the other. getType reports TYPE_GENERAL to the MediaListItem base.
 */
package com.galnero.VideoGallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VideoItem extends MediaListItem implements Parcelable {

	String _ID;
	String ARTIST;
	String TITLE;
	String DATA;
	String DISPLAY_NAME;
	String DURATION;
	String DATE;
	long   DAYS;
    String MIME_TYPE;


    String getMIME_TYPE() {
        return MIME_TYPE;
    }

    void setMIME_TYPE(String MIME_TYPE) {
        this.MIME_TYPE = MIME_TYPE;
    }

    long getDAYS() {
		return DAYS;
	}


	void setDAYS(long DAYS) {
		this.DAYS = DAYS;
	}


	 /**
	  * DATE and MIME_TYPE stay null and DAYS stays 0 here; they can be filled through their
	  * setters.
	  */
	 public VideoItem(String _ID, String ARTIST, String TITLE, String DATA,
                String DISPLAY_NAME, String DURATION) {
		super();
		this._ID = _ID;
		this.ARTIST = ARTIST;
		this.TITLE = TITLE;
		this.DATA = DATA;
		this.DISPLAY_NAME = DISPLAY_NAME;
		this.DURATION = DURATION;
	}

	 VideoItem() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; DAYS is the only long, read
	 * between DATE and MIME_TYPE.
	 */
	public VideoItem(Parcel in){
		_ID = in.readString();
		ARTIST = in.readString();
		TITLE = in.readString();
		DATA = in.readString();
		DISPLAY_NAME = in.readString();
		DURATION = in.readString();
		DATE = in.readString();
		DAYS = in.readLong();
        MIME_TYPE = in.readString();

	}
	
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(_ID);
		parcel.writeString(ARTIST);
		parcel.writeString(TITLE);
		parcel.writeString(DATA);
		parcel.writeString(DISPLAY_NAME);
		parcel.writeString(DURATION);
		parcel.writeString(DATE);
		parcel.writeLong(DAYS);
		parcel.writeString(MIME_TYPE);
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
	 * a Parcel, so the name must stay.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public VideoItem createFromParcel(Parcel in) {
			return new VideoItem(in);
		}
		@Override
		public VideoItem[] newArray(int size) {
			return new VideoItem[size];
		}
	};
	
	private String uri = null;

	/**
	 * With uri null, falls back to a file URI built from the DATA path, which must then be
	 * non-null because the File constructor rejects null.
	 */
	public Uri getUri() {
		return uri != null ? Uri.parse(uri) : Uri.fromFile(new File(DATA));
	}


	public String get_ID() {
		return _ID;
	}

	void set_ID(String _ID) {
		this._ID = _ID;
	}

	public String getARTIST() {
		return ARTIST;
	}

	public void setARTIST(String ARTIST) {
		this.ARTIST = ARTIST;
	}

	public String getTITLE() {
		return TITLE;
	}

	void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	String getDATA() {
		return DATA;
	}

	void setDATA(String dATA) {
		DATA = dATA;
	}

	String getDISPLAY_NAME() {
		return DISPLAY_NAME;
	}

	void setDISPLAY_NAME(String dISPLAY_NAME) {
		DISPLAY_NAME = dISPLAY_NAME;
	}

	String getDURATION() {
		return DURATION;
	}

	void setDURATION(String dURATION) {
		DURATION = dURATION;
	}

	void setDATE(String date){
		DATE = date;
	}

	public String getDATE() {
		return DATE;
	}

	@Override
	public int getType() {
		return TYPE_GENERAL;
	}
}
