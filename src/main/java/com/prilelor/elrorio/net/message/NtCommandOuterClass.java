/*
 * Gathers the protobuf-java schema metadata for the message types of
 * com.prilelor.elrorio.net.message into one holder type, which is never instantiated for its data.
 * It keeps a private FileDescriptor for the schema file, plus package-private Descriptor and
 * FieldAccessorTable handles named after the messages. A Descriptor lists one message's fields,
 * numbers and nested types. A FieldAccessorTable builds on such a Descriptor to reach that
 * message's getters and setters by reflection. Values flow one way: class initialization assigns
 * them once, and code only reads them after that. Nothing shown here parses or writes bytes.
 */
package com.prilelor.elrorio.net.message;

/**
 * Holds the protobuf file descriptor and the static descriptor and field accessor
 * table handles for the message types.
 */
public final class NtCommandOuterClass {
  /**
   * Unlike the message handles below, this field is private and not final. Code outside this class
   * can neither read nor assign it directly, and the language puts no once-only rule on it. It
   * holds the FileDescriptor for the whole schema. In protobuf-java a message Descriptor reports
   * its owning file through getFile(), so this object and the Descriptor fields here describe one
   * schema together. Because it is not final, a read made before it is assigned sees the default
   * value null.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Every field from here on is a blank static final. The language requires each one to be
   * assigned exactly once during this class's static initialization, and none can be replaced
   * afterwards. Being package-private, they are visible only to types in
   * com.prilelor.elrorio.net.message. Each name is the message's full name with dots turned into
   * underscores, wrapped in "internal_static_" and "_descriptor". For example,
   * com.prilelor.elrorio.net.message.NtPreRequest becomes
   * internal_static_com_prilelor_elrorio_net_message_NtPreRequest_descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreRequest_descriptor;
  /**
   * A FieldAccessorTable turns protobuf's reflective calls into real method calls.
   * GeneratedMessageV3 routes getField, setField, hasField, clearField and the repeated-field
   * variants through it, finding the accessor for a given FieldDescriptor. A FieldDescriptor that
   * belongs to a different message type makes those calls throw IllegalArgumentException. For that
   * reason this table and the Descriptor declared just before it must refer to the same message,
   * here NtPreRequest.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreRequest_fieldAccessorTable;
  /**
   * A Descriptor is enough on its own to inspect a message type at run time. getFields() lists the
   * fields in schema declaration order, and findFieldByName and findFieldByNumber return null when
   * nothing matches. getNestedTypes() and getEnumTypes() reach inner definitions. Code in this
   * package can therefore walk the NtPreRequestInfo schema, or any other one here, without
   * touching a message class.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreRequestInfo_descriptor;
  /**
   * Class initialization assigns these handles, so a failure there surfaces on the first outside
   * access. That access throws ExceptionInInitializerError wrapping the cause, and the JVM then
   * marks the class erroneous. Any later access in the same class loader throws
   * NoClassDefFoundError instead. When code that reads these fields fails with
   * NoClassDefFoundError, look for the earlier ExceptionInInitializerError, because it carries the
   * real cause.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreRequestInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtImGiftTabResponse_descriptor;
  /**
   * Class initialization runs under the JVM's per-class lock. If several threads touch these
   * fields at the same moment, one thread runs the initializer while the others wait until it
   * finishes. After that, any thread sees the assigned final static references, so readers need no
   * extra locking or volatile access just to obtain the Descriptor and FieldAccessorTable objects
   * held here.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtImGiftTabResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRefreshCommandResponse_descriptor;
  /**
   * Initialization covers the whole class at once. The first read of NtImGiftTabResponse's table,
   * or of any other field here, assigns the full set, not just the field that was asked for. The
   * cost of building the handles is therefore paid once per class loader, at that first read. An
   * error while building any one of them leaves the whole set unreadable.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRefreshCommandResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRefreshExploreEntrance_descriptor;
  /**
   * The final modifier fixes the reference, not the object behind it. Reflection cannot swap these
   * values either: java.lang.reflect.Field.set on a static final field throws
   * IllegalAccessException even after setAccessible(true). A test that needs a different schema
   * for NtRefreshExploreEntrance has to work with its own Descriptor object rather than replace
   * this handle.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRefreshExploreEntrance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtBroadcastState_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtBroadcastState_fieldAccessorTable;
  /**
   * These are not compile-time constants, since they are neither primitives nor Strings with
   * constant initializers. javac therefore does not copy their values into classes that read them,
   * and readers load the value from this class at run time. Changing what a handle holds needs no
   * recompilation of readers. Renaming one, as happens when NtUserFrameWindows is renamed in the
   * schema, breaks at compile time any reader that names the old field.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameWindows_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameWindows_fieldAccessorTable;
  /**
   * Descriptor.getName() returns only the short message name, while getFullName() adds the schema
   * package in dotted form. For the handle below, the short name is the segment between the
   * package part and the _descriptor suffix, here NtUserFrameBottomTips. Name comparisons against
   * getName() must use that segment and not the whole underscore-joined field name.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameBottomTips_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameBottomTips_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserFrameAdminChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserFrameAdminChat_fieldAccessorTable;
  /**
   * Descriptors allow parsing without a message class. DynamicMessage.parseFrom(descriptor, bytes)
   * decodes a payload against a Descriptor such as NtString's and exposes its fields through the
   * same FieldDescriptor objects. The result is a DynamicMessage, so casting it to a message class
   * type fails with ClassCastException. Convert it by serializing it and parsing the bytes with
   * the target type instead.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtString_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtString_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtWebAndroidChannel_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtWebAndroidChannel_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtDialog_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtDialog_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtBottomRechargeDialogParams_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtBottomRechargeDialogParams_fieldAccessorTable;
  /**
   * These handles live as long as the class loader that loaded this class. The static fields keep
   * NtLuckyGiftReward's Descriptor and table, and everything those reference, reachable until that
   * loader and its classes can be collected. Holding extra references to them elsewhere adds no
   * retention beyond that.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtLuckyGiftReward_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtLuckyGiftReward_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtActivityGiftReward_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtActivityGiftReward_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtActivityGiftRewardV2_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtActivityGiftRewardV2_fieldAccessorTable;
  /**
   * Package-private means the same runtime package, which the JVM defines as the same package name
   * plus the same class loader. A class declared in com.prilelor.elrorio.net.message but loaded by
   * a different loader cannot read NtSomeStateChanged's handles or the others. Such a class gets
   * IllegalAccessError at run time even though it compiled.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtSomeStateChanged_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtSomeStateChanged_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtNewNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtNewNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtNoticeData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtNoticeData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtDialogOption_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtDialogOption_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtErrorInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtErrorInfo_fieldAccessorTable;
  /**
   * Full names matter to the protobuf Any type. Any.pack stores a type URL ending in the packed
   * message's Descriptor full name, and Any.is and Any.unpack compare against that name. If
   * NtClientReport or its schema package is renamed, Any payloads written before the rename no
   * longer unpack into the renamed type. Plain binary payloads carry field numbers but no message
   * names, so they still parse.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClientReport_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClientReport_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtKcReport_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtKcReport_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_ClientInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_ClientInfo_fieldAccessorTable;
  /**
   * NtCommand shares its stem with this class, NtCommandOuterClass, but the two are separate. This
   * class holds only static metadata and is not itself a message. The Descriptor below is what
   * reflection and DynamicMessage use for NtCommand's schema.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCommand_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCommand_fieldAccessorTable;
  /**
   * Four names here end in MultiplePackageItem and differ only in their two-letter prefix:
   * NtMultiplePackageItem, RmMultiplePackageItem, BcMultiplePackageItem and GmMultiplePackageItem.
   * They are distinct message types with separate Descriptor handles. A FieldDescriptor taken from
   * one of them is rejected by the reflective accessors of another, because its containing type
   * differs, even when field names and numbers match.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_RmMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_RmMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_BcMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_BcMultiplePackageItem_fieldAccessorTable;
  /**
   * A FieldAccessorTable starts out holding field names only. protobuf-java binds it to concrete
   * message and builder classes when ensureFieldAccessorsInitialized is called with them, and it
   * looks up methods such as getX, setX and hasX by reflection. The binding is guarded inside the
   * table, so concurrent first callers do not bind it twice. If an expected accessor method cannot
   * be found, the lookup fails at that first use with a RuntimeException, not when this class
   * loads.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_GmMultiplePackageItem_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_GmMultiplePackageItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtTrackerChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtTrackerChat_fieldAccessorTable;
  /**
   * Reflective access through a table like NtClientAction's goes through java.lang.reflect method
   * calls plus a lookup by FieldDescriptor. It is noticeably slower than calling the typed getters
   * directly, so it belongs in generic code such as logging, copying or formatting rather than in
   * per-message hot paths.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClientAction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClientAction_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtWebViewInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtWebViewInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtAppAction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtAppAction_fieldAccessorTable;
  /**
   * Descriptor.toProto() turns NtHeartbeat's Descriptor, or any other here, back into a
   * DescriptorProto. FileDescriptor.toProto() does the same for the whole file. This lets the
   * schema be sent to another process or printed for debugging without the .proto text, and the
   * receiver can rebuild descriptors from it with FileDescriptor.buildFrom.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtHeartbeat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtHeartbeat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPredictiveRes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPredictiveRes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtAttention_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtAttention_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGlobalAttention_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGlobalAttention_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoRequest_fieldAccessorTable;
  /**
   * Text and JSON formatting in protobuf-java read these descriptors. TextFormat prints field
   * names as declared in the schema, while JsonFormat prints their lowerCamelCase JSON names. When
   * JsonFormat parses into NtGetUploadInfoResponse or any other type, it matches incoming keys
   * against the Descriptor's fields. An unknown key throws InvalidProtocolBufferException unless
   * the parser is built with ignoringUnknownFields().
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetUploadInfoResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPreloadRes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPreloadRes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRoomConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRoomConfig_fieldAccessorTable;
  /**
   * A map field shows up in a Descriptor as a repeated field whose type is a synthetic entry
   * message with key and value fields. FieldDescriptor.isMapField() tells such a field apart from
   * an ordinary repeated message field. Reflective code that walks NtRoomBonus or another type
   * here should check isMapField() before treating the values as plain message lists.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRoomBonus_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRoomBonus_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtEntrance_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtEntrance_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtClearRoomChatRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtClearRoomChatRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_RmClearRoomChat_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_RmClearRoomChat_fieldAccessorTable;
  /**
   * When a message declares a oneof, its Descriptor lists it through getOneofs(), and the
   * FieldAccessorTable also keeps an accessor for each oneof. hasOneof and getOneofFieldDescriptor
   * on a message of a type such as NtRide therefore work through the same table. For a oneof with
   * no case set, getOneofFieldDescriptor returns null, so callers must handle null.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRide_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRide_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFamily_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFamily_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowV2_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowV2_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowButton_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtFloatingWindowButton_fieldAccessorTable;
  /**
   * For repeated fields, reflective getField returns a List, and getRepeatedField(field, index)
   * reads one element. An index outside 0 to getRepeatedFieldCount(field) minus one throws
   * IndexOutOfBoundsException. For example, on a repeated field holding 3 elements, indexes 0, 1
   * and 2 work and 3 fails. Builders offer setRepeatedField and addRepeatedField with the same
   * bounds.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUser_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUser_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtRelation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtRelation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtPersonTitleInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtPersonTitleInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserBadgeInfoList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserBadgeInfoList_fieldAccessorTable;
  /**
   * The table finds accessors through the schema field's camel-case form. A schema field named
   * like user_id is reached as getUserId, setUserId and, where presence is tracked, hasUserId.
   * Renaming a field in the schema changes these method names, and a table bound against methods
   * that no longer match fails at first use. Field numbers and the wire format stay the same.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtSuperLimits_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUpdateVipUserMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUpdateVipUserMessage_fieldAccessorTable;
  /**
   * Reflective hasField applies to singular fields. On a repeated field, the accessor reached
   * through the table throws UnsupportedOperationException. Code that walks a Descriptor's fields
   * for NtUpdateSvipUserMessage or any other type here should branch on
   * FieldDescriptor.isRepeated() first, and use getRepeatedFieldCount for repeated fields.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUpdateSvipUserMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUpdateSvipUserMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtProductUpdateMessage_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtProductUpdateMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGuideEnterRoomNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGuideEnterRoomNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGuideTakenPositionNotice_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGuideTakenPositionNotice_fieldAccessorTable;
  /**
   * Reflective code that looks up a field by name depends on the schema staying as it is. If a
   * field is removed from NtGiftComboEndedRequest, findFieldByName returns null for the old name,
   * and passing that null on to getField or setField fails with an exception. Check the lookup
   * result before use when the schema can change.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGiftComboEndedRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGiftComboEndedRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtKeepRoomRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtKeepRoomRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtCheckRoomTypeResponse_fieldAccessorTable;
  /**
   * getAllFields() on a message walks its Descriptor through the table and returns only fields
   * that are present: set singular fields and non-empty repeated fields. The resulting map is
   * keyed by FieldDescriptor in field-number order. An empty NtUserList, or any message with
   * nothing set, therefore yields an empty map, not a map of defaults.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtUserList_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtUserList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtGetRoomListRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtGetRoomListRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcaster_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcaster_fieldAccessorTable;
  /**
   * A Descriptor also knows the field numbers and names the schema reserves. isReservedNumber and
   * isReservedName answer for a given value. Tooling that adds fields to a type such as
   * NtApplyTakeLockPositionRequest can check these calls so that a retired number is not reused
   * for a field with a new meaning.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtApplyTakeLockPositionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtApplyTakeLockPositionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtReplyTakeLockPositionReply_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtReplyTakeLockPositionReply_fieldAccessorTable;
  /**
   * FileDescriptor.findMessageTypeByName takes the short, unqualified name of a top-level message
   * and returns null when the file has no such message. The handles here point straight at their
   * message, so code in this package can use NtVoiceRoomUser's Descriptor without that lookup or
   * its null case.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUser_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUser_fieldAccessorTable;
  /*
   * Holds one pair of static fields per message name in the com.prilelor.elrorio.net.message
   * package. The class is final so it cannot be subclassed, and every member shown is static, so
   * nothing here depends on an instance.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtEntryRoom_descriptor;
  /**
   * Fields come in pairs for the same message: the _descriptor field first, then the
   * _fieldAccessorTable field. The part after internal_static_ is the package path with dots
   * turned into underscores, followed by the message name. For example,
   * com.prilelor.elrorio.net.message plus NtEntryRoom gives
   * com_prilelor_elrorio_net_message_NtEntryRoom. When adding or renaming, keep both members of
   * a pair on the same message name.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtEntryRoom_fieldAccessorTable;
  /**
   * Declaration order inside this class means nothing to the language, and nothing should be
   * inferred from the fact that a handle sits next to another one. A message's position in its
   * schema is Descriptor.getIndex(), which indexes the list returned by
   * FileDescriptor.getMessageTypes() or by the parent's getNestedTypes().
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomUserListResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtImGiftMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtImGiftMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomContributor_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomContributor_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomGiftRankMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomGiftRankMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomTopContributor_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomTopContributor_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSetRoomAdminResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomContributorListResponse_fieldAccessorTable;
  /**
   * Protobuf field numbers run from 1 to 536870911, which is 2 to the power 29 minus 1, and 19000
   * to 19999 are reserved for the protobuf implementation. findFieldByNumber on
   * NtVoiceRoomUserList's Descriptor with 0, a negative value or an unused number returns null.
   * Callers that read numbers from outside input must handle that null.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserList_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPosition_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPosition_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPositionUpdateRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomPositionUpdateRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterUpdateResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomBroadcasterNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGiftLog_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGiftLog_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetRoomGiftLogResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserUpdateRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUserUpdateRequest_fieldAccessorTable;
  /**
   * Builders reached through these tables take values in the field's Java type. int32 and uint32
   * fields take Integer, int64 fields take Long, string fields take String and bytes fields take
   * ByteString. Passing, say, an Integer to setField for an int64 field of NtItem or another type
   * is rejected with an exception, not widened. Convert to the expected boxed type before calling.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtItem_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtLuckyRecharge_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtLuckyRecharge_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntro_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntro_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntroList_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomIntroList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoom_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoom_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomTitleInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomTitleInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomToGameResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkStopRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkStopRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkInitiateRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkInitiateRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkInitiateResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkInitiateResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkInfoRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkInfoResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkInfoResponse_fieldAccessorTable;
  /**
   * Enum fields behave differently under reflection. getField on an enum field returns an
   * EnumValueDescriptor, not the Java enum constant, and setField expects an EnumValueDescriptor
   * in the same way. For a type such as NtPkInfo, obtain the value through the field's
   * getEnumType().findValueByNumber, which returns null for a number the enum does not define.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtPkInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtPkInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtCalcResetRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtCalcResetRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtCalcResetResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtCalcResetResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtLuckyBox_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtLuckyBox_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcLuckyBox_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcLuckyBox_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUpdateRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomUpdateRequest_fieldAccessorTable;
  /**
   * A message-typed field's FieldDescriptor.getMessageType() returns the Descriptor of that
   * field's type. Within one FileDescriptor this is the same object as the handle held here for
   * that type. Code following a request such as NtCreateRoomRequest into its nested message fields
   * can therefore compare descriptors by identity.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtCreateRoomRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtCreateRoomRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtCreateRoomResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtCreateRoomResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomAlert_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomAlert_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGiftGuide_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGiftGuide_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomShown_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomShown_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSgpGuideStep_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSgpGuideStep_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinResponse_fieldAccessorTable;
  /**
   * For an unset singular message field, reflective getField returns the default instance of the
   * field's type, not null. Only hasField tells an unset field from one explicitly set to an empty
   * message. Code that copies values out of a type such as NtGiftTab should check hasField first
   * if that difference matters.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGiftTab_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGiftTab_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomAcInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomAcInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtLimits_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtLimits_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionReply_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtInviteToPositionReply_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtProgressInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtProgressInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetUserPropActionResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetGiftListRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetGiftListRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetGiftListResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetGiftListResponse_fieldAccessorTable;
  /**
   * String fields come back from reflective getField as String, and bytes fields as
   * com.google.protobuf.ByteString. Unset values are the empty string and ByteString.EMPTY, never
   * null. Passing null to setField on the builder side fails with NullPointerException, so
   * reflective copiers for NtGift and the other types must skip or replace null before the call.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGift_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGift_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSvgaProperty_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSvgaProperty_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGiftGiveRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGiftGiveRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGiftGiveResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGiftGiveResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtEntranceUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtEntranceUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtStoreItem_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtStoreItem_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomBanner_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomBanner_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtProduct_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtProduct_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetProductListRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtGetProductListRequest_fieldAccessorTable;
  /**
   * DynamicMessage.getDefaultInstance(descriptor) gives an empty message of
   * NtGetProductListResponse's type. Its getParserForType() returns a parser for that type that
   * works with nothing but this Descriptor. This is a schema-only way to read payloads of the type
   * when no message class is on hand.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtGetProductListResponse_descriptor;
  /*
   * Holds, for each message name, a pair of static fields: a _descriptor field of type com.google.protobuf.Descriptors.Descriptor and a
   * _fieldAccessorTable field of type com.google.protobuf.GeneratedMessageV3.FieldAccessorTable. The class is final, so it cannot be subclassed. It
   * has no instance members, so everything here is reached through the class itself.
   */
  /**
   * No field has an access modifier, so these fields are package-private. Only classes in
   * com.prilelor.elrorio.net.message can read them, and a rename or removal here breaks any of
   * those classes that name the field. Each static final field must be assigned exactly once
   * while the class is initialized, and never afterwards. The first read of any of these fields
   * triggers that initialization.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcActivityAnim_descriptor;
  /**
   * AbstractMessage.Builder.mergeFrom(Message) requires the other message to have exactly the same
   * Descriptor as the builder. Otherwise it throws IllegalArgumentException. Merging a message of
   * another type into a BcActivityAnim builder is rejected even if every field name and number
   * lines up. Singular fields set in the other message overwrite the builder's values, and
   * repeated fields are appended.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcActivityAnim_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcActivityOpenMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcActivityOpenMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcCharmLevelUpMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcCharmLevelUpMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcEggMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcEggMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcGameBroadcast_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcGameBroadcast_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcGameUserWinMoney_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcGameUserWinMoney_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcGameWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcGameWinNotice_fieldAccessorTable;
  /**
   * AbstractMessage.equals first compares the two messages' descriptors by identity and returns
   * false if they differ. Then it compares fields. A BcGiftMessage and an RmGiftMessage holding
   * identical field values are therefore never equal, and hashCode mixes in the descriptor, so
   * they also fall in different hash buckets.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcGiftMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcGiftMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcGiftTabUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcGiftTabUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcH5ActivityBroadcast_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcH5ActivityBroadcast_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcH5ActivityNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcH5ActivityNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcH5GameUserWinMoney_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcH5GameUserWinMoney_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcH5GameWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcH5GameWinNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcImageTextChat_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcImageTextChat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcLevelUpMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcLevelUpMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcLuckyGiftScreenNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcLuckyGiftScreenNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinReward_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcLuckyWheelWinReward_fieldAccessorTable;
  /**
   * When bytes are parsed against a Descriptor such as BcMessage's and they contain a field number
   * the Descriptor does not list, the value is not dropped. It goes into the message's
   * UnknownFieldSet and is written out again on serialization. A process with an older schema can
   * therefore pass newer payloads through without losing fields it cannot read.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcPkScreenNewNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcPkScreenNewNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRelationTextChat_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRelationTextChat_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRelationshipBroadcast_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRelationshipBroadcast_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRewardPointNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRewardPointNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRoomBannerRefresh_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRoomBannerRefresh_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRoomGiftMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRoomGiftMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcRoomTreasureMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcRoomTreasureMessage_fieldAccessorTable;
  /**
   * FieldDescriptor.getDefaultValue() reports what a getter returns for an unset singular field.
   * Under proto3 rules that is zero, false, the empty string or the first enum value. Reflective
   * code comparing values of BcScope or another type against "unset" should compare against this
   * default rather than against null.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcScope_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcScope_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcSvipBroadcast_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcSvipBroadcast_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcTreasureClearMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcTreasureClearMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_BcTreasureMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_BcTreasureMessage_fieldAccessorTable;
  /**
   * The field name keeps the message's capitals exactly. NTUrl begins with two capitals, unlike
   * the Nt names around it, so its handles are
   * internal_static_com_prilelor_elrorio_net_message_NTUrl_descriptor and
   * internal_static_com_prilelor_elrorio_net_message_NTUrl_fieldAccessorTable. Java names are
   * case-sensitive, and no field spelled with NtUrl is declared here, so a reference written that
   * way does not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NTUrl_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NTUrl_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtAnchorCallUp_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtAnchorCallUp_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtCustomizedRide_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtCustomizedRide_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtLevelPrize_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtLevelPrize_fieldAccessorTable;
  /**
   * JsonFormat cannot print or parse an Any field unless the packed type's Descriptor is
   * registered. JsonFormat.TypeRegistry.newBuilder().add(descriptor) does that, and the registry
   * is then passed to the printer and parser with usingTypeRegistry. Without it, an Any holding
   * NtMediaText or another type here makes the conversion throw.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtMediaText_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtMediaText_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmProgress_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmProgress_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmState_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtRoomCinemaFilmState_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionInvite_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionInvite_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionNewUser_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionNewUser_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionUser_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionUser_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionV2Invite_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtSpecialAttentionV2Invite_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinBusinessResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_NtVoiceRoomJoinBusinessResponse_fieldAccessorTable;
  /**
   * Descriptor.getOptions() exposes the message-level options from the schema. One example is
   * getOptions().getDeprecated(), which tooling for RmAnnouncement or another type here can check
   * before offering it. FieldDescriptor.getOptions() does the same for single fields, so
   * deprecations can be read at run time without parsing the schema text.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmAnnouncement_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmAnnouncement_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmCinemaPublicScreenMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmCinemaPublicScreenMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmChatMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmChatMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmGameUserWinMoney_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmGameUserWinMoney_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmGameWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmGameWinNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmGiftMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmGiftMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmGroupUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmGroupUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmH5ActivityNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmH5ActivityNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmH5GameWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmH5GameWinNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmImageMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmImageMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmLuckyWheelWinNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmLuckyWheelWinNotice_fieldAccessorTable;
  /**
   * FieldDescriptor implements Comparable by field number, which is what makes TreeMaps keyed by
   * fields iterate in number order. compareTo throws IllegalArgumentException when the two fields
   * belong to different message types. Sorting a mix of fields from RmMessage and another type in
   * one collection fails with that exception.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmNewGiftMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmNewGiftMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmPositionInteract_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmPositionInteract_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmPositionUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmPositionUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRewardPointNotice_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRewardPointNotice_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomAcMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomAcMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmPlayList_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmPlayList_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmState_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomCinemaFilmState_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomGiftRankMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomGiftRankMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomInfoUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomInfoUpdate_fieldAccessorTable;
  /**
   * Adding a message means adding its handles under the same naming rule and assigning them during
   * class initialization. javac refuses to compile the class if a blank static final is left
   * unassigned on some path ("variable might not have been initialized"), or if it is assigned
   * twice. An incomplete addition for a type such as RmRoomRideUpdate therefore shows up at build
   * time, not at run time.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomRideUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomRideUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomTopContributorUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomTopContributorUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmRoomUserUpdate_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmRoomUserUpdate_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_RmSystemMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_RmSystemMessage_fieldAccessorTable;
  /**
   * DynamicMessage.newBuilder(descriptor) builds a message of TextColorRange's type, or any other
   * here, from a Descriptor alone. setField calls use FieldDescriptors taken from that same
   * Descriptor. Calling toByteArray on the built message gives protobuf binary that any parser for
   * the type reads back with the same field values.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_com_prilelor_elrorio_net_message_TextColorRange_descriptor;
  /**
   * Reflective clearField on a builder resets a field to its default. For a repeated field it
   * empties the list, and for a field inside a oneof it also clears the oneof's case. Clearing
   * fields of TextColorRange or another type through this table therefore leaves getAllFields
   * without that entry.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_prilelor_elrorio_net_message_TextColorRange_fieldAccessorTable;
}
