/*
 * Holds one message entry of eight strings and supports both Java serialization and Android
 * Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in that same order, and CREATOR is the entry point Android uses to rebuild instances
 * and arrays from a Parcel.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Pinglunzhemodel implements Serializable, Parcelable {
    private String photo;
    private String comment;
    private String content;
    private String createtime;
    private String id;
    private String messageType;
    private String name;
    private String pic;

    public Pinglunzhemodel() {
    }

    /**
     * Reads in the exact order writeToParcel writes; Parcel strings carry no names, so swapping
     * two reads, say id and name, would put each value in the other field without any error.
     */
    protected Pinglunzhemodel(Parcel in) {
        photo = in.readString();
        comment = in.readString();
        content = in.readString();
        createtime = in.readString();
        id = in.readString();
        messageType = in.readString();
        name = in.readString();
        pic = in.readString();
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position, or every later read shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeString(comment);
        dest.writeString(content);
        dest.writeString(createtime);
        dest.writeString(id);
        dest.writeString(messageType);
        dest.writeString(name);
        dest.writeString(pic);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray lets it build a
     * typed Pinglunzhemodel[] of the requested size.
     */
    public static final Creator<Pinglunzhemodel> CREATOR = new Creator<Pinglunzhemodel>() {
        @Override
        public Pinglunzhemodel createFromParcel(Parcel in) {
            return new Pinglunzhemodel(in);
        }

        @Override
        public Pinglunzhemodel[] newArray(int size) {
            return new Pinglunzhemodel[size];
        }
    };

    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMessageType() {
        return messageType;
    }
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
}
