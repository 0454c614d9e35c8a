// Stand-in for the application server: the settings the JMS destination commands take (a negative retransmit count means unlimited).
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.toolcommands.AbstractCommand;

public abstract class JMSDestinationCommand extends AbstractCommand
{
    protected String destinationName;
    protected String description;
    protected String errorDestination;
    protected String jndiName;
    protected String kind;
    protected int maxRetransmit;
    protected String retransmitDelay;

    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }
    public void setDescription(String description) { this.description = description; }
    public void setErrorDestination(String errorDestination) { this.errorDestination = errorDestination; }
    public void setJndiName(String jndiName) { this.jndiName = jndiName; }
    public void setKind(String kind) { this.kind = kind; }
    public void setMaxRetransmit(int maxRetransmit) { this.maxRetransmit = maxRetransmit; }
    public void setRetransmitDelay(String retransmitDelay) { this.retransmitDelay = retransmitDelay; }

    /** A destination needs a name and cannot be its own error destination. */
    public boolean validate()
    {
        return !isEmpty(destinationName) && !destinationName.equals(errorDestination);
    }
}
