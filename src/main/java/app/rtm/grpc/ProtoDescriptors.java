/*
 * Builds a protobuf file descriptor once during class initialization and exposes eight of its
 * message types as static descriptors, each paired with an h0_2.f_2 built from it and a list of
 * field names. The static block stores the root through the assigner, and the fields below read it
 * through getDescriptor(), relying on Java running static initializers in textual order.
 */
package app.rtm.grpc;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.h0_2;

public abstract class ProtoDescriptors {

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Written only by the assigner during the static block; it has no initializer, so nothing
     * resets it after the block runs.
     */
    private static Descriptors.FileDescriptor fileDescriptor;

    // Builds the file descriptor; must run before the message descriptors below are looked up.
    static {
        String[] descriptorData = {
                "",
                "",
                ""
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        // Returning null supplies no extension registry, so the built descriptor
                        // is kept as parsed.
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    /**
     * Moving any of these fields above the static block would make getDescriptor() return null and
     * fail class initialization with a NullPointerException.
     */
    static final Descriptors.Descriptor  commandDescriptor = getDescriptor().getMessageTypes().get(0);

    static final h0_2.f_2 commandFieldAccessor = new h0_2.f_2(
            commandDescriptor,
            new String[] { "CommandType", "Data", "ErrorCode", "Message" });

    /**
     * Indices 0 to 7 select message types by their declaration order in the descriptor, so each
     * index must match the message whose field names are listed beside it.
     */
    static final Descriptors.Descriptor  timestampDescriptor = getDescriptor().getMessageTypes().get(1);

    static final h0_2.f_2 timestampFieldAccessor = new h0_2.f_2(
                timestampDescriptor,
                new String[] { "ClientTimestamp", "ResponseTime", "RenderTime", "SessionId" });

    static final Descriptors.Descriptor  errorDescriptor = getDescriptor().getMessageTypes().get(2);
    static final h0_2.f_2 errorFieldAccessor = new h0_2.f_2(errorDescriptor, new String[]{});

    static final Descriptors.Descriptor  messageDescriptor = getDescriptor().getMessageTypes().get(3);
    static final h0_2.f_2 messageFieldAccessor = new h0_2.f_2(messageDescriptor, new String[]{});

    static final Descriptors.Descriptor  tokenDescriptor = getDescriptor().getMessageTypes().get(4);
    static final h0_2.f_2 tokenFieldAccessor = new h0_2.f_2(tokenDescriptor, new String[] { "Name", "Version" });


    static final Descriptors.Descriptor  emptyDescriptor = getDescriptor().getMessageTypes().get(5);
    static final h0_2.f_2 emptyFieldAccessor = new h0_2.f_2(emptyDescriptor, new String[]{});

    static final Descriptors.Descriptor  sessionDescriptor = getDescriptor().getMessageTypes().get(6);
    static final h0_2.f_2 sessionFieldAccessor = new h0_2.f_2(sessionDescriptor, new String[] { "SessionId" });

    static final Descriptors.Descriptor  packetDescriptor = getDescriptor().getMessageTypes().get(7);
    static final h0_2.f_2 packetFieldAccessor = new h0_2.f_2(
                        packetDescriptor,
                        new String[] { "Version", "Type", "Data", "PeerId", "MessageId", "" });
}
