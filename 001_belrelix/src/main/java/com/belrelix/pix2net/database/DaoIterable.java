package com.belrelix.pix2net.database;

import java.util.Iterator;
import java.util.List;

/**
 * Flattens an iterable of chunk lists into one stream of elements.
 */
public class DaoIterable<T> implements Iterable<T> {
	private class DaoIterator implements Iterator<T> {
		private Iterator<List<T>> _chunkIterator;
		private Iterator<T> _daoIterator;
		
		public DaoIterator() {
			_chunkIterator = _chunkIterable.iterator();
			while(_chunkIterator.hasNext() && (_daoIterator == null || !_daoIterator.hasNext())) {
				// The first non-empty chunk is loaded eagerly. With no chunks the iterator stays
				// null and hasNext is false.
				_daoIterator = _chunkIterator.next().iterator();
			}
		}
		
		@Override
		public boolean hasNext() {
			// Empty chunks are skipped as they are reached, so the current one is exhausted only when
			// no element is left.
			return _daoIterator != null && _daoIterator.hasNext();
		}

		@Override
		public T next() {
			T dao = _daoIterator.next();
			// Moves to the next non-empty chunk as soon as the current one is exhausted.
			while(!_daoIterator.hasNext() && _chunkIterator.hasNext()) {
				_daoIterator = _chunkIterator.next().iterator();
			}
			return dao;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException("Remove is not supported for the Chunkifier.");
		}
	}
	
    private final Iterable<List<T>> _chunkIterable;

    public DaoIterable(Iterable<List<T>> chunkIterable) {
    	_chunkIterable = chunkIterable;
    }

	@Override
	public Iterator<T> iterator() {
		return new DaoIterator();
	}

}
