/*
 * Builds, once at class load, the protobuf descriptors that EchoMessage and its Builder use. The
 * static block creates the file descriptor, takes its first message descriptor and pairs it with
 * five field names in the accessor table that both classes fetch.
 */
package app.echo;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.h0_2;

public abstract class EchoProto {
   private static Descriptors.FileDescriptor fileDescriptor;
   static final Descriptors.Descriptor messageDescriptor;
   static final h0_2.f_2 fieldAccessorTable;

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   static {
      String[] descriptorData = new String[]{""};
      // Its callback is the only place fileDescriptor is assigned, and the lines below read
      // getDescriptor(); it returns null, so no extensions are registered.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            EchoProto.fileDescriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.r(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      messageDescriptor = (Descriptors.Descriptor)getDescriptor().l().get(0);
      String[] fieldNames = new String[]{"", "", "", "", ""};
      fieldAccessorTable = new h0_2.f_2(messageDescriptor, fieldNames);
   }
}
