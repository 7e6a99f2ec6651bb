package com.beldelin.sns.core;

/**
 * The SNS core: holds the SDK's parameters, the role info among them.
 */
public class BeldelinSNS {
    /**
     * The single instance, made when the class loads; getInstance is a field.
     */
    public static final BeldelinSNS getInstance = new BeldelinSNS();

    private final BeldelinSNSSdkParams sdkParams = new BeldelinSNSSdkParams();

    private BeldelinSNS() {
    }

    public BeldelinSNSSdkParams getSdkParams() {
        return sdkParams;
    }
}
