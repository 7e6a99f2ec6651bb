/*
 * Stores role info values keyed by BeldelinSNSRoleInfoEnum, with both accessors locked on the
 * instance. Setting a key again replaces its value, and a key that was never set reads as null.
 */
package com.beldelin.sns.core;

import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SNS SDK's parameters: the role info, one value a key.
 */
public class BeldelinSNSSdkParams {
    /**
     * An EnumMap rejects a null key with a NullPointerException but accepts null values.
     */
    private final Map<BeldelinSNSRoleInfoEnum, String> roleInfos =
            new EnumMap<BeldelinSNSRoleInfoEnum, String>(BeldelinSNSRoleInfoEnum.class);

    public synchronized void setRoleInfo(BeldelinSNSRoleInfoEnum key, String value) {
        roleInfos.put(key, value);
    }

    public synchronized String getRoleInfo(BeldelinSNSRoleInfoEnum key) {
        return roleInfos.get(key);
    }
}
