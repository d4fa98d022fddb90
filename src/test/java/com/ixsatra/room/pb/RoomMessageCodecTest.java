/*
 * Builds a GiftSend with a nested Gift and an isAll flag, turns it into protobuf bytes, and
 * Base64-encodes them with Base64FileUtils as text for a biz field. It then decodes and parses
 * them back and checks that every set field survives the round trip.
 */
package com.ixsatra.room.pb;

import static org.junit.Assert.assertEquals;

import com.ixsatra.iuzb.arch.mvvm.log.Base64FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room traffic carries protobuf messages as Base64 text in the IM custom message's biz field (J59, J22). */
@RunWith(RobolectricTestRunner.class)
public class RoomMessageCodecTest {

    @Test
    public void giftSendSurvivesTheBase64BizField() throws Exception {
        GiftSend sent = GiftSend.newBuilder()
                .setGift(Gift.newBuilder().setGid4(7).setName5("rose").build())
                .setIsAll(1)
                .build();
        // The decode must restore exactly the bytes that were encoded, or parseFrom fails or reads
        // wrong field values.
        String biz = Base64FileUtils.encodeBase64(sent.toByteArray());
        GiftSend received = GiftSend.parseFrom(Base64FileUtils.decodeBase64(biz));
        assertEquals("rose", received.getGift().getName());
        assertEquals(7, received.getGift().getGid());
        assertEquals(1, received.getIsAll());
    }
}
