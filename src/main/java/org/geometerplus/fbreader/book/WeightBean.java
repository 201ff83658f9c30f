/*
 * Pairs a category with an integer weight. It does not override equals or hashCode, so every
 * instance is a separate set entry.
 */
package org.geometerplus.fbreader.book;

class WeightBean<E> {
	private E category;
	private Integer weight;
	
	public WeightBean(){};
	
	public WeightBean(E category, Integer weight) {
		this.setCategory(category);
		this.setWeight(weight);
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	public E getCategory() {
		return category;
	}

	public void setCategory(E category) {
		this.category = category;
	}
}
