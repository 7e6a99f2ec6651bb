/*
 * Holds the role info map for a Facebook center role update. The map reference is kept as given,
 * not copied, so later changes by the caller show through getRoleInfos.
 */
package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;

import java.util.Map;

/**
 * The role infos to update.
 */
public class FacebookCenterUpdateRoleInfoRequestBean {
    private final Map<BeldelinSNSRoleInfoEnum, String> roleInfos;

    public FacebookCenterUpdateRoleInfoRequestBean(Map<BeldelinSNSRoleInfoEnum, String> roleInfos) {
        this.roleInfos = roleInfos;
    }

    public Map<BeldelinSNSRoleInfoEnum, String> getRoleInfos() {
        return roleInfos;
    }
}
