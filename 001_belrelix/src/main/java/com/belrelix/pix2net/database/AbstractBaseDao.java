package com.belrelix.pix2net.database;

import java.util.Objects;

/**
 * Ordering and equality depend only on the id; equals also requires the exact same runtime class.
 */
public abstract class AbstractBaseDao implements Comparable<AbstractBaseDao> {
	private Long _id;

	public Long getId() {
		return _id;
	}

	@Override
	public boolean equals(Object that) {
		if(that == null || this.getClass() != that.getClass()) {
			return false;
		}
		return this.getId().equals(((AbstractBaseDao)that).getId());
	}

	@Override
	public int compareTo(AbstractBaseDao that) {
		// The sign of the id difference is reduced to -1, 0 or 1.
		long result = this.getId() - that.getId();
		return result > 0 ? 1 : result < 0 ? -1 : 0;
	}
	
	@Override
	public int hashCode() {
		int hash = 5;
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves; an id not yet set
		// counts as 0.
		hash = 97 * hash + Objects.hashCode(_id);
		return hash;
	}

	protected abstract DatabaseConnection getConn();

	public void setId(Long id) {
		_id = id;
	}
}
