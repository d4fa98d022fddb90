/*
 * Protobuf read view of a feed entry: user and room ids, type codes, content, url and under-text
 * strings with byte forms, and a repeated image list.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface FeedOrBuilder extends
        MessageLiteOrBuilder {

    long getUid();

    long getRid();

    String getFeedId();

    ByteString
    getFeedIdBytes();

    int getType();

    int getFeedType();

    int getRoomType();

    String getContent();

    ByteString
    getContentBytes();

    /**
     * The repeated images are read in two ways: getImageCount gives the size, and getImage(index)
     * reads one entry, so index must be below that count.
     */
    List<String>
    getImageList();

    int getImageCount();

    String getImage(int index);

    ByteString
    getImageBytes(int index);

    String getUrl();

    ByteString
    getUrlBytes();

    int getOpenType();

    String getUnderText();

    ByteString
    getUnderTextBytes();
}
