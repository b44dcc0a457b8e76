package app.rtm.grpc;

import ce.u0_2;

/**
 * Client bindings for a single bidirectional-streaming method, sendMessage, whose requests and
 * responses are both RtmMessage2.
 */
public abstract class RtmServiceGrpc {

  /**
   * The server matches on this exact name together with "sendMessage", so it must equal the
   * server's package and service name.
   */
  public static final String SERVICE_NAME = "com.mamu.rtm.grpc.lib.RtmService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile u0_2
      getSendMessageMethod;

  public static u0_2
      getSendMessageMethod() {
    u0_2 getSendMessageMethod;
    // Double-checked locking on a volatile field builds the descriptor once, even when the first
    // calls race.
    if ((getSendMessageMethod = RtmServiceGrpc.getSendMessageMethod) == null) {
      synchronized (RtmServiceGrpc.class) {
        if ((getSendMessageMethod = RtmServiceGrpc.getSendMessageMethod) == null) {
          RtmServiceGrpc.getSendMessageMethod = getSendMessageMethod =
              u0_2.g()
              .f(u0_2.d_2.BIDI_STREAMING)
              .b(u0_2.b(SERVICE_NAME, "sendMessage"))
              .e(true)
              .c(
                 ge.b_2.b(
                  RtmMessage2.getDefaultInstance()))
              .d(
                 ge.b_2.b(
                  RtmMessage2.getDefaultInstance()))
              .a();
        }
      }
    }
    return getSendMessageMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static RtmServiceStub newStub(ce.d_2 channel) {
    return (RtmServiceStub) he.a_2.e(
      new he.b_2.a_2() {
        @Override
        public RtmServiceStub a(
            ce.d_2 channel,
            ce.c_2 callOptions) {
          return new RtmServiceStub(channel, callOptions);
        }
      }, channel);
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service RtmService.
   */
  public static final class RtmServiceStub extends
      he.a_2 {
    private RtmServiceStub(
        ce.d_2 channel,
        ce.c_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected RtmServiceStub a(
        ce.d_2 channel,
        ce.c_2 callOptions) {
      return new RtmServiceStub(channel, callOptions);
    }

    /**
     * Each call opens a new bidirectional stream using the descriptor above.
     */
    public he.g_2 sendMessage(he.g_2 responseObserver) {
      return he.e_2.a(c().h(getSendMessageMethod(), b()), responseObserver);
    }
  }
}
