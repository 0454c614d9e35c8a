// Stand-in for the application server: management interface of one security realm (users, groups, members).
package com.obnefen.eas.security;

public interface SecurityRealmMOMBean
{
    String getDescription();

    void setDescription(String description);

    String getRealmClass();

    void setRealmClass(String realmClass);

    String getExtraPrefs();

    void setExtraPrefs(String extraPrefs);

    String[] getUserPrincipals();

    String[] getGroupPrincipals();

    String[] getMembers(String group);

    String[] getGroups(String user);

    String getUserPrincipal(String user);

    String getGroupPrincipal(String group);

    void addUser(String user, String password);

    void updateUser(String user, String password);

    boolean checkPassword(String user, String password);

    void addGroup(String group);

    void addMember(String group, String user);

    void removeMember(String group, String user);

    void removePrincipal(String name);
}
