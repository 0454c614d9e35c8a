// Stand-in for the application server: one JMS destination's configuration (a negative retransmit count means unlimited).
package com.obnefen.eas.jms.management;

public class JMSDestinationMO implements JMSDestinationMOMBean
{
    private String errorDestination;
    private String description;
    private int maxRetransmit;
    private String retransmitDelay;
    private String type;
    private String jndiName;

    public String getErrorDestination() { return errorDestination; }
    public void setErrorDestination(String errorDestination) { this.errorDestination = errorDestination; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getMaxRetransmit() { return maxRetransmit; }
    public void setMaxRetransmit(int maxRetransmit) { this.maxRetransmit = maxRetransmit; }
    public String getRetransmitDelay() { return retransmitDelay; }

    public void setRetransmitDelay(String retransmitDelay)
    {
        if (retransmitDelay != null && retransmitDelay.trim().length() > 0 && Long.parseLong(retransmitDelay.trim()) < 0)
        {
            throw new IllegalArgumentException("Negative retransmit delay " + retransmitDelay);
        }
        this.retransmitDelay = retransmitDelay;
    }

    public String getType() { return type; }
    public void setType(String kind) { this.type = JMSResourceMO.typeOf(kind, ""); }
    public String getJndiName() { return jndiName; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
}
