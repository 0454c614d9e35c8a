// Stand-in for the application server: one security realm, keeping its users (with password digests), groups and members in memory.
package com.obnefen.eas.security;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SecurityRealmMO implements SecurityRealmMOMBean {

    private String description;
    private String realmClass;
    private String extraPrefs;
    private final Map<String, String> users = new TreeMap<String, String>();
    private final Map<String, Set<String>> groups = new TreeMap<String, Set<String>>();

    public SecurityRealmMO(String realmClass, String description, String extraPrefs) {
        this.realmClass = realmClass;
        this.description = description;
        this.extraPrefs = extraPrefs;
    }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getRealmClass() { return realmClass; }
    public void setRealmClass(String realmClass) { this.realmClass = realmClass; }
    public String getExtraPrefs() { return extraPrefs; }
    public void setExtraPrefs(String extraPrefs) { this.extraPrefs = extraPrefs; }

    public synchronized String[] getUserPrincipals() {
        return users.keySet().toArray(new String[0]);
    }

    public synchronized String[] getGroupPrincipals() {
        return groups.keySet().toArray(new String[0]);
    }

    public synchronized String[] getMembers(String group) {
        Set<String> members = groups.get(group);
        return members == null ? new String[0] : members.toArray(new String[0]);
    }

    public synchronized String[] getGroups(String user) {
        List<String> found = new ArrayList<String>();
        for (Iterator<Map.Entry<String, Set<String>>> i = groups.entrySet().iterator(); i.hasNext();) {
            Map.Entry<String, Set<String>> group = i.next();
            if (group.getValue().contains(user)) {
                found.add(group.getKey());
            }
        }
        return found.toArray(new String[0]);
    }

    public synchronized String getUserPrincipal(String user) {
        return users.containsKey(user) ? user : null;
    }

    public synchronized String getGroupPrincipal(String group) {
        return groups.containsKey(group) ? group : null;
    }

    public synchronized void addUser(String user, String password) {
        checkFree(user);
        users.put(user, digest(password));
    }

    public synchronized void updateUser(String user, String password) {
        checkUser(user);
        users.put(user, digest(password));
    }

    public synchronized boolean checkPassword(String user, String password) {
        return users.containsKey(user) && users.get(user).equals(digest(password));
    }

    public synchronized void addGroup(String group) {
        checkFree(group);
        groups.put(group, new TreeSet<String>());
    }

    public synchronized void addMember(String group, String user) {
        checkUser(user);
        checkGroup(group).add(user);
    }

    public synchronized void removeMember(String group, String user) {
        checkGroup(group).remove(user);
    }

    /** Removes a user (from all its groups too) or a group. */
    public synchronized void removePrincipal(String name) {
        if (users.remove(name) != null) {
            for (Iterator<Set<String>> i = groups.values().iterator(); i.hasNext();) {
                i.next().remove(name);
            }
        } else if (groups.remove(name) == null) {
            throw new IllegalArgumentException("No user or group " + name);
        }
    }

    private void checkFree(String name) {
        if (users.containsKey(name) || groups.containsKey(name)) {
            throw new IllegalArgumentException("A user or group " + name + " exists already");
        }
    }

    private void checkUser(String user) {
        if (!users.containsKey(user)) {
            throw new IllegalArgumentException("No user " + user);
        }
    }

    private Set<String> checkGroup(String group) {
        Set<String> members = groups.get(group);
        if (members == null) {
            throw new IllegalArgumentException("No group " + group);
        }
        return members;
    }

    private static String digest(String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((password == null ? "" : password).getBytes("UTF-8"));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                hex.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
