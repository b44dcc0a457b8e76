/*
 * Describes one bidirectional streaming gRPC method that exchanges EchoMessage values in both
 * directions, and gives clients an asynchronous stub for calling it. getServiceDescriptor builds
 * the MethodDescriptor lazily and shares it; newStub wraps a Channel in an EchoStub, and bidiCall
 * opens a call on that channel with the descriptor and the stub's call options.
 */
package app.echo;

import io.grpc.Channel;
import io.grpc.MethodDescriptor;

import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

public abstract class EchoServiceGrpc {
   private static volatile MethodDescriptor serviceDescriptor;

   public static MethodDescriptor getServiceDescriptor() {
      // Double-checked locking: the volatile read skips the lock once the descriptor exists, and
      // the second check inside the lock keeps two threads from each building one. Both
      // marshallers come from EchoMessage's default instance, so requests and responses are both
      // encoded as EchoMessage.
      MethodDescriptor result = serviceDescriptor;
      if (result == null) {
         synchronized(EchoServiceGrpc.class) {
            result = serviceDescriptor;
            if (result == null) {
               serviceDescriptor = result = MethodDescriptor.<EchoMessage, EchoMessage>newBuilder().setType(MethodDescriptor.MethodType.BIDI_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("com.mamu.rtm.echo.lib.RtmEchoService", "echo")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(EchoMessage.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(EchoMessage.getDefaultInstance())).build();
            }
         }
      }

      return result;
   }

   public static EchoStub newStub(Channel channel) {
      // The factory lets the gRPC stub base create EchoStub instances; build below serves the same
      // purpose when a stub is copied with new call options.
      io.grpc.stub.AbstractStub.StubFactory factory = new io.grpc.stub.AbstractStub.StubFactory() {
         public EchoStub newStub(Channel channel, io.grpc.CallOptions callOptions) {
            return new EchoStub(channel, callOptions);
         }
      };
      return (EchoStub)io.grpc.stub.AbstractAsyncStub.newStub(factory, channel);
   }

   public static final class EchoStub extends io.grpc.stub.AbstractAsyncStub<EchoStub> {
      private EchoStub(Channel channel, io.grpc.CallOptions callOptions) {
         super(channel, callOptions);
      }

      protected EchoStub build(Channel channel, io.grpc.CallOptions callOptions) {
         return new EchoStub(channel, callOptions);
      }

      /**
       * Responses arrive on responseObserver; the returned observer is where the caller sends
       * requests and finally signals completion.
       */
      public StreamObserver bidiCall(StreamObserver responseObserver) {
         return ClientCalls.asyncBidiStreamingCall(this.getChannel().newCall(EchoServiceGrpc.getServiceDescriptor(), this.getCallOptions()), responseObserver);
      }
   }
}
