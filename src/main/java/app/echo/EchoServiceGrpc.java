package app.echo;

import ce.d_2;
import ce.u0_2;

import he.e_2;
import he.g_2;

public abstract class EchoServiceGrpc {
   private static volatile u0_2 serviceDescriptor;

   public static u0_2 getServiceDescriptor() {
      u0_2 result = serviceDescriptor;
      if (result == null) {
         synchronized(EchoServiceGrpc.class) {
            result = serviceDescriptor;
            if (result == null) {
               serviceDescriptor = result = u0_2.g().f(u0_2.d_2.BIDI_STREAMING).b(u0_2.b("com.mamu.rtm.echo.lib.RtmEchoService", "echo")).e(true).c(ge.b_2.b(EchoMessage.getDefaultInstance())).d(ge.b_2.b(EchoMessage.getDefaultInstance())).a();
            }
         }
      }

      return result;
   }

   public static EchoStub newStub(d_2 channel) {
      he.b_2.a_2 factory = new he.b_2.a_2() {
         public EchoStub a(d_2 channel, ce.c_2 callOptions) {
            return new EchoStub(channel, callOptions);
         }
      };
      return (EchoStub)he.a_2.e(factory, channel);
   }

   public static final class EchoStub extends he.a_2 {
      private EchoStub(d_2 channel, ce.c_2 callOptions) {
         super(channel, callOptions);
      }

      protected EchoStub a(d_2 channel, ce.c_2 callOptions) {
         return new EchoStub(channel, callOptions);
      }

      public g_2 bidiCall(g_2 responseObserver) {
         return e_2.a(this.c().h(EchoServiceGrpc.getServiceDescriptor(), this.b()), responseObserver);
      }
   }
}
