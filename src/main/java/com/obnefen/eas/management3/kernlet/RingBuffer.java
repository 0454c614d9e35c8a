package com.obnefen.eas.management3.kernlet;

import java.util.LinkedList;
import java.util.List;

/**
 * Fixed-capacity history kept newest-first: add() puts the newest entry at the head and, once
 * full, drops the oldest from the tail.
 */
public class RingBuffer
{

    protected int size;
    protected LinkedList data = new LinkedList();
    protected boolean enabled = true;

    public RingBuffer(int size)
    {
        super();
        this.size = size;
    }

    public void add(Object obj)
    {
        // A negative size never evicts, so the buffer then grows without limit; a size of zero
        // keeps nothing.
        data.addFirst(obj);
        if (size > -1 && data.size() > size)
        {
            data.removeLast();
        }
    }

    public List getData()
    {
        if (enabled == true)
        {
            return data;
        }
        else
        {
            return null;
        }
    }

    public int getNrOfObjectsInBuffer()
    {
        return data.size();
    }

    public void changeSize(int size)
    {

        // Trimming drops the oldest entries from the tail until the buffer holds the new size.
        // Shrinking from 10 to 4 removes 6. A negative size has no bound and trims nothing.
        synchronized (data)
        {
            if (size > -1 && size < data.size())
            {
                int diff = (data.size() - size);
                System.out.println("diff " + diff);
                for (int i = 0; i < diff; i++)
                {
                    data.removeLast();
                }
            }
        }
        this.size = size;
        // A negative size leaves enabled unchanged, so a buffer cleared by a disable stays hidden
        // until resized to zero or more.
        if (this.size > -1)
        {
            enabled = true;
        }

    }

    public void clear()
    {
        data.clear();
        enabled = false;
    }
}
