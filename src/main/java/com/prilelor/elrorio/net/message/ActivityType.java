package com.prilelor.elrorio.net.message;

/**
 * <pre>
 *活动类型
 * </pre>
 */
public enum ActivityType implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *普通活动
     * </pre>
     * <p>NORMAL_ACTIVITY = 0;</p>
     */
    NORMAL_ACTIVITY(0),
    /**
     * <pre>
     *家族活动
     * </pre>
     * <p>FAMILY_ACTIVITY = 1;</p>
     */
    FAMILY_ACTIVITY(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *普通活动
     * </pre>
     * <p>NORMAL_ACTIVITY = 0;</p>
     */
    public static final int NORMAL_ACTIVITY_VALUE = 0;
    /**
     * <pre>
     *家族活动
     * </pre>
     * <p>FAMILY_ACTIVITY = 1;</p>
     */
    public static final int FAMILY_ACTIVITY_VALUE = 1;


    /**
     * UNRECOGNIZED has no wire number, so this throws for it rather than returning its -1.
     */
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ActivityType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ActivityType forNumber(int value) {
        // Only 0 and 1 map to entries. Any other number returns null, not UNRECOGNIZED, so callers
        // must check for null.
        switch (value) {
            case 0:
                return NORMAL_ACTIVITY;
            case 1:
                return FAMILY_ACTIVITY;
            default:
                return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap() {
                public ActivityType findValueByNumber(int number) {
                    return ActivityType.forNumber(number);
                }
            };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
        // This looks up by ordinal(), so the order of the entries must stay aligned with the
        // descriptor's value order.
        return (com.google.protobuf.Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
        // Index 12 fixes this enum to one position in NtCommandOuterClass's descriptor, so moving
        // types there breaks the link.
        return (com.google.protobuf.Descriptors.EnumDescriptor) NtCommandOuterClass.getDescriptor().getEnumTypes().get(12);
    }

    /**
     * Cached once so valueOf(desc) can index it without calling values() again each time.
     */
    private static final ActivityType[] VALUES = values();

    public static ActivityType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // The check is by reference, so a descriptor of any other type is rejected.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 maps to UNRECOGNIZED. Any other index is used directly on VALUES and must
        // be in range.
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private ActivityType(int value) {
        this.value = value;
    }
}
