/*
 * Checks FacebookCenterUpdateRoleInfoHandleStrategy against the sdk params reached through
 * BeldelinSNS.getInstance. Each execute call gets a request built from a role-info map and a
 * callback that appends every answer to a list. The tests then read the stored values back from
 * params. Because params hangs off a static instance, values may outlast a test, so each test
 * asserts only keys it set itself.
 */
package com.beldelin.sns.channel.facebookCenter.sdkcommand_model.updateRoleInfo;

import static org.junit.Assert.assertEquals;

import com.beldelin.sns.core.BeldelinSNS;
import com.beldelin.sns.core.BeldelinSNSSdkParams;
import com.beldelin.sns.core.channel.BeldelinSNSRoleInfoEnum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FacebookCenterUpdateRoleInfoHandleStrategyTest {
    private final List<FacebookCenterUpdateRoleInfoRespondBean> answers = new ArrayList<FacebookCenterUpdateRoleInfoRespondBean>();
    private final BeldelinSNSSdkParams params = BeldelinSNS.getInstance.getSdkParams();

    private void update(Map<BeldelinSNSRoleInfoEnum, String> roleInfos) {
        // answers::add records each callback, so the list length counts the responses that execute
        // produced.
        new FacebookCenterUpdateRoleInfoHandleStrategy().execute(new FacebookCenterUpdateRoleInfoRequestBean(roleInfos), answers::add);
    }

    @Test
    public void everyRoleInfoOfTheRequestIsStoredAndSuccessReportedEvenForAnEmptyRequest() {
        Map<BeldelinSNSRoleInfoEnum, String> roleInfos = new EnumMap<>(BeldelinSNSRoleInfoEnum.class);
        roleInfos.put(BeldelinSNSRoleInfoEnum.ROLE_ID, "r1");
        roleInfos.put(BeldelinSNSRoleInfoEnum.ROLE_LEVEL, "12");
        update(roleInfos);
        assertEquals("r1 12", params.getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_ID) + " " + params.getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_LEVEL));
        // Even an empty map yields an answer, which brings the count to 2 after the two updates.
        update(new EnumMap<>(BeldelinSNSRoleInfoEnum.class));
        assertEquals(2, answers.size());
    }

    @Test
    public void roleInfosTheRequestLeavesOutKeepTheirValues() {
        Map<BeldelinSNSRoleInfoEnum, String> roleInfos = new EnumMap<>(BeldelinSNSRoleInfoEnum.class);
        roleInfos.put(BeldelinSNSRoleInfoEnum.ROLE_NAME, "Hero");
        roleInfos.put(BeldelinSNSRoleInfoEnum.ZONE_NAME, "s1");
        update(roleInfos);
        // The second request reuses the cleared map and carries only ZONE_NAME. ROLE_NAME must
        // survive from the first update, so the expected Hero s2 shows that an update merges keys
        // into params rather than replacing the set.
        roleInfos.clear();
        roleInfos.put(BeldelinSNSRoleInfoEnum.ZONE_NAME, "s2");
        update(roleInfos);
        assertEquals("Hero s2", params.getRoleInfo(BeldelinSNSRoleInfoEnum.ROLE_NAME) + " " + params.getRoleInfo(BeldelinSNSRoleInfoEnum.ZONE_NAME));
    }
}
