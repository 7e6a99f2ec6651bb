package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

/**
 * The answer to a role info update: its arrival means success.
 */
public class FacebookCenterUpdateRoleInfoRespondBean {
}
