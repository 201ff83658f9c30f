/*
 * Picks beans at random with odds proportional to a weight fixed when each bean is added. addBean
 * assigns the weight, and getNextBean sums all weights and then walks their cumulative ranges.
 */
package org.geometerplus.fbreader.book;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class WeightRandomProvider<E> implements DownBeanProvider<E> {

	final Set<WeightBean<E>> allBeans = new HashSet<WeightBean<E>>();
	Random random = new Random();

	@Override
	public synchronized void addBean(E bean) {
		// The weight is 100 divided by the count before adding, which gives 100, 100, 50, 33, 25
		// and so on, and 0 once more than 100 beans are held. Adding the same category again
		// creates a new entry.
		int weight = 100 / (allBeans.size() > 0 ? allBeans.size() : 1);
		WeightBean<E> weightBean = new WeightBean<E>(bean, weight);
		allBeans.add(weightBean);
	}

	@Override
	public synchronized void removeBean(E category) {
		Iterator<WeightBean<E>> beanIterator = allBeans.iterator();
		while (beanIterator.hasNext()) {
			Long now = (Long) beanIterator.next().getCategory();
			Long compare = (Long) category;
			if (now.longValue() == compare.longValue()) {
				beanIterator.remove();
				break;
			}
		}
	}

	@Override
	public synchronized E getNextBean() {
		if (allBeans.size() == 0) {
			return null;
		}

		int weightTotal = 0;
		for (WeightBean<E> wBean : allBeans) {
			weightTotal += wBean.getWeight();
		}

		// nextInt needs a positive total. For example, weights 100, 100 and 50 give a total of
		// 250; a draw of 180 skips [0,100) and lands in [100,200), so the second bean in iteration
		// order is returned.
		Integer random0 = random.nextInt(weightTotal);

		Integer currentIndex = 0;
		for (WeightBean<E> wBean : allBeans) {
			if (currentIndex <= random0 && random0 < (currentIndex + wBean.getWeight())) {
				return wBean.getCategory();
			}
			currentIndex += wBean.getWeight();
		}

		if (allBeans.size() > 0) {
			Iterator<WeightBean<E>> iterator = allBeans.iterator();
			while (iterator.hasNext()) {
				return iterator.next().getCategory();
			}
		}

		return null;

	}

	@Override
	public synchronized void clearBeans() {
		allBeans.clear();
	}

}
