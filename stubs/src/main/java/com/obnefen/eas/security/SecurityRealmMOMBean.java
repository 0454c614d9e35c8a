// Stand-in for the application server: management interface of one security realm (users, groups, members).
package com.obnefen.eas.security;

public interface SecurityRealmMOMBean
{
    String getDescription();

    String getRealmClass();

    String getExtraPrefs();

    String[] getUserPrincipals();

    String[] getGroupPrincipals();

    String[] getMembers(String group);

    String[] getGroups(String user);

    String getUserPrincipal(String user);

    String getGroupPrincipal(String group);
}
