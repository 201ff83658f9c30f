/*
 * Contract for a store of beans of type E: add, remove, fetch next, clear all.
 */
package org.geometerplus.fbreader.book;

public interface DownBeanProvider<E>{
    public void addBean(E bean);
    public void removeBean(E bean);
    public E getNextBean();
    public void clearBeans();
}
