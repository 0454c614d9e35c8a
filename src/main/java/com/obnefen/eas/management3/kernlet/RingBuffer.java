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
        // Only exact equality triggers eviction, so a size of zero or less never matches a
        // non-empty list and the buffer then grows without limit.
        if (size == data.size())
        {
            data.removeLast();
        }
        data.addFirst(obj);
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
        // Shrinking from 10 to 4 removes 6.
        synchronized (data)
        {
            if (size < data.size())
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
