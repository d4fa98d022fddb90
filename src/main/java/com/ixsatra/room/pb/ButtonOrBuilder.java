/*
 * Protobuf lite read view of a button, shared by the message and its builder: link, unlink and
 * background-image text, each with a UTF-8 byte form, plus action and open-type codes.
 */
package com.ixsatra.room.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ButtonOrBuilder extends
        MessageLiteOrBuilder {

    String getTextLink();

    ByteString
    getTextLinkBytes();

    String getTextUnlink();

    ByteString
    getTextUnlinkBytes();

    String getBackimage();

    ByteString
    getBackimageBytes();

    int getAction();

    int getOpenType();
}
