// Stand-in for the application server: a JDBC driver property (name, value, description, required, choices), as the driver reports it.
package com.obnefen.eas.api.management.model;

import java.io.Serializable;

public class DriverPropertyInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    private String description;
    private boolean required;
    private String[] choices;

    public DriverPropertyInfo()
    {
    }

    public DriverPropertyInfo(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    public String[] getChoices()
    {
        return choices;
    }

    public void setChoices(String[] choices)
    {
        this.choices = choices;
    }

    public String toString()
    {
        return name + "=" + value;
    }
}
