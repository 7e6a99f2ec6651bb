/*
 * Handles the update-role-info command by copying every entry of the request's role-info map into
 * the SDK parameters held by the BeldelinSNS singleton. It then reports success with an empty
 * respond bean.
 */
package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;

import java.util.Set;

/**
 * 命令处理策略
 */
public class FacebookCenterUpdateRoleInfoHandleStrategy extends PublisherHandleStrategy<FacebookCenterUpdateRoleInfoRequestBean, FacebookCenterUpdateRoleInfoRespondBean> {

    @Override
    public void run() {

        // Iterates the map's keys and looks each value up again, so a key mapped to null passes
        // null on to setRoleInfo.
        Set<BeldelinSNSRoleInfoEnum> updateRoleInfoKeys = requestBean.getRoleInfos().keySet();
        for (BeldelinSNSRoleInfoEnum updateRoleInfoKey : updateRoleInfoKeys) {
            BeldelinSNS.getInstance.getSdkParams().setRoleInfo(updateRoleInfoKey, requestBean.getRoleInfos().get(updateRoleInfoKey));
        }

        // Success is reported only after the loop finishes; an exception from setRoleInfo would
        // skip it.
        onSdkSuccess(new FacebookCenterUpdateRoleInfoRespondBean());
    }
}
