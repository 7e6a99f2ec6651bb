package com.beldelin.sns.core.channel;

/**
 * The role info keys, as the channel adapters' role Bundle carries them.
 */
public enum BeldelinSNSRoleInfoEnum {
    /**
     * EnumMap iterates in this declaration order.
     */
    ROLE_ID, ROLE_NAME, ROLE_LEVEL, VIP_LEVEL, ROLE_BALANCE, ZONE_NAME, REMARK, ROLE_CTIME
}
