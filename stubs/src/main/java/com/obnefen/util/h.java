// Stand-in for the application server: a job that a thread pool runs (once, or at a given time).
package com.obnefen.util;

public interface h
{
    void execute();
}
