/*
 * Client-side gRPC binding for a single bidirectional streaming method, sendMessage, where both
 * directions carry RtmMessage2. getSendMessageMethod builds the method descriptor once and caches
 * it. newStub wraps a channel in an RtmServiceStub, and the stub's sendMessage opens a call with
 * that descriptor and the stub's call options.
 */
package app.rtm.grpc;

import io.grpc.MethodDescriptor;

public abstract class RtmServiceGrpc {

  /**
   * generateFullMethodName joins this with "/" and the method name to form the full method path,
   * which must match what the server registers.
   */
  public static final String SERVICE_NAME = "com.mamu.rtm.grpc.lib.RtmService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor
      getSendMessageMethod;

  public static MethodDescriptor
      getSendMessageMethod() {
    MethodDescriptor getSendMessageMethod;
    // Double-checked locking: the volatile field is read once into a local. Only when it is null
    // does the class lock guard a second check and the build, so concurrent first calls share one
    // descriptor.
    if ((getSendMessageMethod = RtmServiceGrpc.getSendMessageMethod) == null) {
      synchronized (RtmServiceGrpc.class) {
        if ((getSendMessageMethod = RtmServiceGrpc.getSendMessageMethod) == null) {
          // Both marshallers take the RtmMessage2 default instance as their prototype, so requests
          // and responses are encoded and parsed as that message.
          RtmServiceGrpc.getSendMessageMethod = getSendMessageMethod =
              MethodDescriptor.<RtmMessage2, RtmMessage2>newBuilder()
              .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "sendMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(
                 io.grpc.protobuf.ProtoUtils.marshaller(
                  RtmMessage2.getDefaultInstance()))
              .setResponseMarshaller(
                 io.grpc.protobuf.ProtoUtils.marshaller(
                  RtmMessage2.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSendMessageMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RtmServiceStub newStub(io.grpc.Channel channel) {
    // The factory lets the gRPC stub base create RtmServiceStub instances, and build does the same
    // when call options are changed.
    return (RtmServiceStub) io.grpc.stub.AbstractAsyncStub.newStub(
      new io.grpc.stub.AbstractStub.StubFactory() {
        @Override
        public RtmServiceStub newStub(
            io.grpc.Channel channel,
            io.grpc.CallOptions callOptions) {
          return new RtmServiceStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service RtmService.
   */
  public static final class RtmServiceStub extends
      io.grpc.stub.AbstractAsyncStub {
    private RtmServiceStub(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RtmServiceStub build(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new RtmServiceStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver sendMessage(io.grpc.stub.StreamObserver responseObserver) {
      // Each invocation starts a new call. The returned observer sends RtmMessage2 values to the
      // server, while server messages, completion or errors arrive on responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(getChannel().newCall(getSendMessageMethod(), getCallOptions()), responseObserver);
    }
  }
}
