/*
 * Builds a login packet with RmUtils, serializes it and parses it back. It then checks the
 * envelope's link type, version and timestamp and the LOGIN command inside. The token ends up as
 * the ClientHello's name and the last argument as its version.
 */
package com.prilelor.rtm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.rtm.grpc.ClientHello;
import app.rtm.grpc.CommandType;
import app.rtm.grpc.RtmCommand;
import app.rtm.grpc.RtmMessage2;
import com.prilelor.rtm.model.FunRtmConstants;
import org.junit.Test;

/** An RTM login packet as RmUtils builds it goes over the wire as bytes and RmUtils reads it back. */
public class RmUtilsTest {

    @Test
    public void loginPacketRoundTrips() throws Exception {
        RtmMessage2 sent = RmUtils.INSTANCE.buildLoginMessage("user-token", 1234L, 7);

        // Reparsing from bytes checks what survives the wire, not only the builder's object.
        RtmMessage2 received = RtmMessage2.parseFrom(sent.toByteArray());
        assertEquals(FunRtmConstants.INSTANCE.getLINK_TYPE(), received.getType());
        assertEquals(FunRtmConstants.INSTANCE.getRTM_VERSION(), received.getVersion());
        assertEquals(1234L, received.getTimestamp());

        RtmCommand command = RmUtils.INSTANCE.getRtmCommand(received);
        assertNotNull(command);
        assertEquals(CommandType.LOGIN, command.getCommandType());
        ClientHello hello = ClientHello.parseFrom(command.getData());
        assertEquals("user-token", hello.getName());
        assertEquals(7, hello.getVersion());
    }
}
