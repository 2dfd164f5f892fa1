/*
 * Holds one call's details so that they can travel in an Intent or Bundle as a Parcelable. The
 * public constructor sets only the three values every call has. channelId and both links stay null
 * there, and no setter here changes them, so they are filled only when a call is read from a
 * parcel. writeToParcel and the private parcel constructor must keep the same field order, because
 * a Parcel is read back by position.
 */
package com.sydedex.calling;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A call as the call screen shows it: the other side's name, "audio" or "video", and the own name
 * in the meeting. A call that came in through a conversation also names that conversation and
 * its links; one that the app places has none of them.
 */
public class VideoCallModel implements Parcelable {

    private Long channelId;
    private final String fullName;
    private final String callType;
    private final String myname;
    private String inviteLink;
    private String jitsiLink;

    public VideoCallModel(String fullName, String callType, String myname) {
        this.fullName = fullName;
        this.callType = callType;
        this.myname = myname;
    }

    private VideoCallModel(Parcel in) {
        // readValue and writeValue carry a type tag, so a null channelId survives the round trip,
        // which readLong would not allow.
        channelId = (Long) in.readValue(Long.class.getClassLoader());
        fullName = in.readString();
        callType = in.readString();
        myname = in.readString();
        inviteLink = in.readString();
        jitsiLink = in.readString();
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCallType() {
        return callType;
    }

    public String getMyname() {
        return myname;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public String getJitsiLink() {
        return jitsiLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the parcel constructor: channelId, fullName, callType, myname, inviteLink,
        // jitsiLink.
        dest.writeValue(channelId);
        dest.writeString(fullName);
        dest.writeString(callType);
        dest.writeString(myname);
        dest.writeString(inviteLink);
        dest.writeString(jitsiLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoCallModel> CREATOR = new Creator<VideoCallModel>() {
        @Override
        public VideoCallModel createFromParcel(Parcel in) {
            return new VideoCallModel(in);
        }

        @Override
        public VideoCallModel[] newArray(int size) {
            return new VideoCallModel[size];
        }
    };
}
