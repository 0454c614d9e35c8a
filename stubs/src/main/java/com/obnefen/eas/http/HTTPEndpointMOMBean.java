// Stand-in for the application server: management interface of one HTTP endpoint.
package com.obnefen.eas.http;

import java.util.Properties;

public interface HTTPEndpointMOMBean
{
    String getDescription();

    String getDefaultHost();

    Integer getHttpBacklog();

    Integer getHttpPort();

    Integer getHttpsBacklog();

    Integer getHttpsPort();

    String getVirtualHost();

    boolean isAjpv13Enabled();

    boolean isHttpEnabled();

    boolean isHttpsEnabled();

    String getKeystoreName();

    String getTruststoreName();

    String getSslProtocol();

    boolean isRequireConfidentiality();

    boolean isRequireIntegrity();

    boolean isRequireTrustInClient();

    boolean isRequireTrustInServer();

    /** Changes the settings given; a key that is missing leaves its setting as it is. */
    void configure(Properties settings);
}
