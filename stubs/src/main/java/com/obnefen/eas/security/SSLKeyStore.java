// Stand-in for the application server: description of an SSL key store or trust store (name, file path, password, type) and its loaded KeyStore.
package com.obnefen.eas.security;

import java.io.Serializable;
import java.security.KeyStore;

public class SSLKeyStore implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private String password;
    private String type;
    private boolean local;
    private boolean trustStore;
    private String link;
    private transient KeyStore keyStore;

    public SSLKeyStore()
    {
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public boolean isLocal()
    {
        return local;
    }

    public void setLocal(boolean local)
    {
        this.local = local;
    }

    public boolean isTrustStore()
    {
        return trustStore;
    }

    public void setTrustStore(boolean trustStore)
    {
        this.trustStore = trustStore;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public KeyStore getKeyStore()
    {
        return keyStore;
    }

    public void setKeyStore(KeyStore keyStore)
    {
        this.keyStore = keyStore;
    }

    public String toString()
    {
        return name + " (" + type + ", " + path + ")";
    }
}
