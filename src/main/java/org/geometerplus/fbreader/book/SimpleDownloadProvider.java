/*
 * Keeps a synchronized set of beans and hands one out at random, each with equal odds. Duplicates
 * collapse because the store is a HashSet.
 */
package org.geometerplus.fbreader.book;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class SimpleDownloadProvider<E> implements DownBeanProvider<E> {

	final Set<E> allBeans = new HashSet<E>();
	Random random = new Random();

	@Override
	public synchronized void addBean(E bean) {
		allBeans.add(bean);
	}

	@Override
	public synchronized void removeBean(E bean) {
		Iterator<E> beanIterator = allBeans.iterator();
		while (beanIterator.hasNext()) {
			// Both sides are cast to Long, so this works only when E is Long. The first entry with
			// the same numeric value is removed.
			Long now = (Long) beanIterator.next();
			Long compare = (Long) bean;
			if (now.longValue() == compare.longValue()) {
				beanIterator.remove();
				break;
			}
		}
	}

	@Override
	public synchronized E getNextBean() {
		E result = null;
		int length = allBeans.size();
		if (length > 0) {
			// Picks a position in iteration order. For example, with three beans and i = 1 the
			// loop skips one entry and returns the second. An empty set returns null.
			Integer i = random.nextInt(length);

			Iterator<E> beanIterator = allBeans.iterator();
			int temp = i;
			while (beanIterator.hasNext()) {
				E now = beanIterator.next();
				if (temp-- == 0) {
					result = now;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public synchronized void clearBeans() {
		allBeans.clear();
	}

}
